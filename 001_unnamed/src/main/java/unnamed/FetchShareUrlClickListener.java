/*
 * Dialog button handler that starts a share-URL request on the detail activity and then shows a
 * loading dialog while the request is pending. Neither the dialog nor the which index is read, so
 * any button wired to this listener triggers both steps.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FetchShareUrlClickListener
  implements DialogInterface.OnClickListener
{
  final QzoneDetailActivity activity;

  public FetchShareUrlClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    // reference MobileQQ so the class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZDe6uRPDrBwB49pFniyPzUhUu4aVhdPOcKdPq+opdGg4ELx2Y16R0lVT8wojUQlkJY9F61qUulj+23GxN6/lN7MH39jzIL8//rBbpgvOM7IjJ5weSTf1ohZ4rwPz+MVS9");
    // The request is issued before the loading dialog appears; both calls are static helpers that
    // take the activity explicitly.
    QzoneDetailActivity.requestShareUrl(this.activity);
    QzoneDetailActivity.showLoadingDialog(this.activity, "正在获取分享url");
  }
}
