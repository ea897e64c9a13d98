/*
 * Dialog button listener that asks the activity for a share URL and then shows a loading dialog.
 * Its message says the share URL is being fetched. Any button index triggers this.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;

import mqq.app.MobileQQ;

public class ShareUrlClickListener
  implements DialogInterface.OnClickListener
{
  final QzoneDetailActivity activity;

  public ShareUrlClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    QzoneDetailActivity.requestShareUrl(this.activity);
    QzoneDetailActivity.showLoadingDialog(this.activity, "正在获取分享url");
  }
}
