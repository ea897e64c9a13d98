/*
 * Click handler that ignores the clicked view and always calls JumpDetailUtil.openTodayInHistory
 * with the activity and the fixed argument 4. It keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.util.JumpDetailUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class JumpDetailClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public JumpDetailClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ7v7x+slhglwZlukOM1nHFzXD8OjOQf0hZX8hBZSYvJJaq9hsrRpnQizcwywOBDCCr6XNer0X+/TFMIbmZRA3HdtLXCFY966XIlB/H+gB/Is=", 1);
    JumpDetailUtil.openTodayInHistory(this.activity, 4);
  }
}
