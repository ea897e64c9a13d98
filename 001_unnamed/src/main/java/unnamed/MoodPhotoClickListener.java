/*
 * Click listener for a view tagged with an ImageSummary: it registers that image as a PicInfo
 * keyed by its URL, adds the URL to the activity's photos, refreshes and hides the egg layout,
 * then reports the click.
 */
package unnamed;

import NS_MOBILE_OPERATION.ImageSummary;
import NS_MOBILE_OPERATION.PicInfo;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class MoodPhotoClickListener implements android.view.View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public MoodPhotoClickListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view) {
        ImageSummary imagesummary = (ImageSummary) view.getTag();
        // Views without a tag are ignored, so a click does nothing if the tag was never set.
        if (imagesummary != null) {
            PicInfo picInfo = new PicInfo();
            picInfo.imageId = imagesummary.imageId;
            picInfo.pic_url = imagesummary.url;
            picInfo.sourceType = 1;
            // Keyed by URL, so adding the same image twice replaces the earlier PicInfo.
            QZonePublishMoodActivity.getPicInfoMap(activity).put(picInfo.pic_url, picInfo);
            activity.addPhoto(imagesummary.url);
            activity.refreshPhotoAdapter();
            activity.hideEggLayoutNow();
            ClickReport.report(347, 2, String.valueOf(1), true, new String[] {
                    "", QZonePublishMoodActivity.getPermissionText(activity), imagesummary.imageId
            });
            if (activity.photoAdapter != null) {
                activity.photoAdapter.notifyDataSetChanged();
            }
        }
    }
}
