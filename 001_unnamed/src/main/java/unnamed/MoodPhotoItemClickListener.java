/*
 * Adds a tapped recent photo to the post. The tapped path goes through addPhoto only when the grid
 * has room and the recent-photo adapter exists. Only when addPhoto succeeds are the photo adapter,
 * grid and send button refreshed, the strip redrawn and a click reported.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.image.ImageInfo;
import android.widget.AdapterView;

import mqq.app.MobileQQ;

public class MoodPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final QZonePublishMoodActivity parent;
    public MoodPhotoItemClickListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void onItemClick(AdapterView<?> parent2, View view, int position, long id) {
        // The comparison is strict: with a limit of 9, a tap at 8 photos still adds one and a tap
        // at 9 is ignored.
        if (parent.photoAdapter != null && parent.photoAdapter.getPhotoCount() < parent.getMaxPhotoCount() && QZonePublishMoodActivity.getRecentPhotoAdapter(parent) != null) {
            ImageInfo info = QZonePublishMoodActivity.getRecentPhotoAdapter(parent).getImageInfo(position);
            // A null info or a false result from addPhoto leaves every view and report untouched.
            if (info != null && parent.addPhoto(info.path)) {
                parent.refreshPhotoAdapter();
                QZonePublishMoodActivity.refreshPhotoGridFor(parent);
                parent.refreshSendEnabled();
                if (QZonePublishMoodActivity.getRecentPhotoAdapter(parent) != null) {
                    // The recent-photo strip is optional; the grid is refreshed either way.
                    QZonePublishMoodActivity.getRecentPhotoAdapter(parent).refresh();
                }
                ClickReport.reportClick(String.valueOf(309), String.valueOf(2), String.valueOf(11));
            }
        }
    }
}
