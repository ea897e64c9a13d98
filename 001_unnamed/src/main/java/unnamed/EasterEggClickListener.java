/*
 * Click handler shared by two views on the mood screen that opens a configured web page, unless
 * the photo limit is reached. It builds the URL from a config entry with a built-in default, fills
 * in placeholders, jumps there with request code 200, then sends a report chosen by which view was
 * tapped.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.util.jump.QZoneUrlCommUtils;

import common.config.service.QzoneConfig;

import cooperation.qzone.QUA;

public class EasterEggClickListener implements View.OnClickListener {
    final QZonePublishMoodActivity activity;

    public EasterEggClickListener(QZonePublishMoodActivity qzonePublishMoodActivity) {
        this.activity = qzonePublishMoodActivity;
    }

    @Override
    public void onClick(View view) {
        // A full selection stops here with a toast formatted with the maximum, e.g. 9 of 9 photos
        // shows the limit message and opens nothing.
        if (this.activity.getSelectedImages().size() >= this.activity.getMaxPhotoCount()) {
            this.activity.showToast(String.format(this.activity.getString(2131365098), new Object[]{Integer.valueOf(this.activity.getMaxPhotoCount())}));
            return;
        }
        // normalizeUrl runs first, then "{sid}" becomes the login sid and "{qua}" the QUA string.
        String url = QZoneUrlCommUtils.replaceParam(QZoneUrlCommUtils.replaceParam(QZoneUrlCommUtils.normalizeUrl(QzoneConfig.getInstance().getConfig("H5Url", "EasterEgg", "https://mood.photo.example/mood/photoselector?_wv=2097155&_bid=295&qua={qua}&sid={sid}")), "{sid}", LoginData.getInstance().getSid()), "{qua}", QUA.getQUA());
        QZoneJumpUrlManager.jumpToUrl(this.activity, url, 200, null, new Object[0]);
        // Views are compared by identity; any other view still opens the page but sends no report,
        // and only the red-dot view hides its "first_run_egg_image" dot.
        if (view == QZonePublishMoodActivity.getEasterEggEntry(this.activity)) {
            ClickReport.report(333, "getMainPage", new int[]{347, 2, 2});
        } else if (view == QZonePublishMoodActivity.getEggRedDotView(this.activity)) {
            QZonePublishMoodActivity.getEggRedDotView(this.activity).hideRedDot("first_run_egg_image");
            ClickReport.report(333, "getMainPage", new int[]{347, 1});
        }
    }
}
