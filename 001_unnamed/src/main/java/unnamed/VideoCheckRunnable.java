/*
 * Checks the activity's chosen video. An empty path does nothing, and a missing file shows a
 * toast. Otherwise a missing cover goes through checkVideoCover, the cover and formatted duration
 * are shown, and the video layout is reset. When forceCheck is false, the estimated size is then
 * compared with two limits to choose a dialog.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.ToastUtil;

import java.io.File;

import mqq.app.MobileQQ;

public class VideoCheckRunnable implements Runnable{
    final QZonePublishMoodActivity parent;
    final boolean forceCheck;
    public VideoCheckRunnable(QZonePublishMoodActivity aa,boolean bb){
        parent=aa;
        forceCheck=bb;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    public void run(){
        String s = parent.videoInfo.mVideoPath;
        // An empty path returns silently, while a missing file shows a toast.
        if(TextUtils.isEmpty(s)) {
            return;
        } else {
            File file = new File(s);
            if(!file.exists())
            {
                ToastUtil.show(2131564595);
                return;
            }
            // checkVideoCover runs for an empty cover path or a cover file that no longer exists.
            // The preview below is then set from mCoverUrl either way.
            if(TextUtils.isEmpty(parent.videoInfo.mCoverUrl)) {
                QZonePublishMoodActivity.checkVideoCover(parent);
            } else {
                File file1 = new File(parent.videoInfo.mCoverUrl);
                if(!file1.exists())
                {
                    QZonePublishMoodActivity.checkVideoCover(parent);
                }
            }
            QZonePublishMoodActivity.getCoverPreview(parent).setAsyncImage(parent.videoInfo.mCoverUrl);
            String s1 = QZoneVideoUtils.formatDuration(parent.videoInfo.mDuration);
            (QZonePublishMoodActivity.getCountTextView(parent)).setText("" + s1);
            parent.resetVideoLayout();
            // When forceCheck is true, the method ends after the layout reset and no size dialog
            // can appear.
            if(!forceCheck) {
                // A size above the maximum shows the too-large dialog and stops. A size at or
                // below it falls through: with a maximum of 100 and a large limit of 50, a size of
                // 80 gets the large-video dialog unless large videos are allowed.
                if(parent.videoInfo.mEstimateSize <= QZonePublishMoodActivity.getMaxVideoSize(parent))
                    ;
                else {
                    QZonePublishMoodActivity.showVideoTooLargeDialog(parent);
                    return;
                }
            } else {
                return;
            }
            if(!QZonePublishMoodActivity.isLargeVideoAllowed(parent)
                    && parent.videoInfo.mEstimateSize > QZonePublishMoodActivity.getLargeVideoSize(parent))
                QZonePublishMoodActivity.showLargeVideoDialog(parent);
            return;
        }
    }
}
