package unnamed;

import android.os.Bundle;

import com.syteria.common.account.LoginData;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.QZoneVideoUtils;

/**
 * Takes in a video picked on the upload screen, off the UI thread: builds its upload info (with a
 * cover made from the video), switches the screen to video mode, and, when the video's expected
 * size is over the user's limit, asks for the VIP service (if it would lift the limit) or for
 * another video.
 */
public class UploadPhotoVideoSelectedTask implements Runnable {
    /** Video type of a video picked from the device. */
    private static final int VIDEO_TYPE_LOCAL = 1;

    final QZoneUploadPhotoActivity activity;
    final String path;
    final int width;
    final int height;
    final long duration;
    final long size;
    final long estimateSize;
    final boolean isOrigin;
    final Bundle extras;

    public UploadPhotoVideoSelectedTask(QZoneUploadPhotoActivity activity, String path, int width, int height, long duration,
                                        long size, long estimateSize, boolean isOrigin, Bundle extras) {
        this.activity = activity;
        this.path = path;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.size = size;
        this.estimateSize = estimateSize;
        this.isOrigin = isOrigin;
        this.extras = extras;
    }

    @Override
    public void run() {
        ShuoshuoVideoInfo info = QZoneVideoUtils.createVideoInfo(path, size, VIDEO_TYPE_LOCAL, null, height, width, 0L,
                duration, duration, false, extras);
        if (info == null) {
            return;
        }
        if (estimateSize > 0) {
            info.mEstimateSize = estimateSize;
        }
        info.mIsUploadOrigin = isOrigin;
        activity.videoInfo = info;
        activity.videoPath = path;
        activity.isVideoMode = true;
        activity.uploadOrigin = isOrigin;
        QZoneUploadPhotoActivity.accessFillVideoCover(activity);

        long vipLimit = QZoneUploadPhotoActivity.accessVipSizeLimit(activity);
        long limit = LoginData.getInstance().isVip() ? vipLimit : QZoneUploadPhotoActivity.accessNonVipSizeLimit(activity);
        final boolean overLimit = info.mEstimateSize > limit;
        final boolean vipWouldFit = !LoginData.getInstance().isVip() && info.mEstimateSize <= vipLimit;
        activity.refreshVideoView();
        if (overLimit) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (vipWouldFit) {
                        QZoneUploadPhotoActivity.accessShowSizeLimitDialog(activity);
                    } else {
                        QZoneUploadPhotoActivity.accessShowVideoTooLargeDialog(activity);
                    }
                }
            });
        }
    }
}
