/*
 * Click listener that opens the group share flow from the detail activity, passing the activity's
 * group id. The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.QZoneHelper;

import mqq.app.MobileQQ;

public class ShareClickListener
  implements View.OnClickListener
{
  final QzoneDetailActivity activity;

  public ShareClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    // dalvik pre-verification workaround
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwAwjkOLmxH/Wj9/72yAgr82Py3B9X3PXtcs3MMsDgQwgq+lzXq9F/v0xTCG5mUQNx3bS1whWPeulyJQfx/oAfyL");
    // The remaining arguments are fixed (null, an empty string, false and 0), so every click
    // launches the share with the same options.
    QZoneHelper.launchQunShare(this.activity, null, QzoneDetailActivity.getQunId(this.activity), "", false, 0);
  }
}
