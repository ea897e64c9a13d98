/*
 * Opens the qun feed screen for the qun shown in the detail activity. Each click builds an
 * explicit Intent to QzoneQunFeedActivity carrying the activity's qun id and starts it from that
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.qun.ui.activity.QzoneQunFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class QunFeedClickListener3
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public QunFeedClickListener3(QzoneDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwAwjkOLmxH/Wj9/72yAgr82Py3B9X3PXtcs3MMsDgQwgq+lzXq9F/v0xTCG5mUQNx3bS1whWPeulyJQfx/oAfyL", 1);
    Intent intent = new Intent(this.activity, QzoneQunFeedActivity.class);
    // The id travels under the extra key key_qun_id, so whatever reads this extra has to use that
    // same key.
    intent.putExtra("key_qun_id", QzoneDetailActivity.getQunId(this.activity));
    this.activity.startActivity(intent);
  }
}
