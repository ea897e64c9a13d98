/*
 * Button handler for an action sheet on the photo upload screen. The button at index 0 saves a
 * cover URL for the logged-in account, reports the cancel and finishes the activity. Every click,
 * whichever button, then dismisses the sheet.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class UploadPhotoActionSheetListener
  implements ActionSheet.OnButtonClickListener
{
  final QZoneUploadPhotoActivity activity;
  final ActionSheet actionSheet;
  
  public UploadPhotoActionSheetListener(QZoneUploadPhotoActivity activity, ActionSheet actionSheet)
  {
    this.activity = activity;
    this.actionSheet = actionSheet;
  }
  
  public void OnClick(View view, int which)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg6CcJjZzGKl5NcIZTNQaRpa3Dyp58vp64vKYFNxIvG5szCG0s6vmOIm71/L9OruCf0btlMGQuLW8GMxDvjehXEOy5SOXtdQMRtaTd6azFwMDURrV5rZc8WmG6NuuPp4/516GgNdoDbX3g==", 1);
    if (which == 0)
    {
      // The album's cover URL is used before the activity's own cover URL. When both are empty
      // nothing is stored, but the cancel report and finish still happen.
      if ((this.activity.albumInfo != null) && (!TextUtils.isEmpty(this.activity.albumInfo.coverUrl))) {
        LocalConfig.putStringForUin("key_upload_photo_albun_cover", this.activity.albumInfo.coverUrl, LoginData.getInstance().getUin());
      } else if (!TextUtils.isEmpty(this.activity.coverUrl)) {
        LocalConfig.putStringForUin("key_upload_photo_albun_cover", this.activity.coverUrl, LoginData.getInstance().getUin());
      }
      QZoneUploadPhotoActivity.accessReportCancel(this.activity);
      this.activity.finish();
    }
    // Dismiss runs on every path, including after finish, so the sheet never stays open.
    this.actionSheet.dismiss();
  }
}
