/*
 * Checks the network when playback starts. On a mobile connection, unless the activity skips the
 * check, it pauses a playing video, sets the activity's in-front flag and shows a
 * continue-or-cancel dialog warning that playing will use mobile data.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;
import com.tencent.mobileqq.utils.DialogUtil;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

/** Pauses playback on a mobile network and asks whether to continue. */
public class VideoMobileDataListener implements QZoneVideoView.PlayListener {

    final VideoPlayerActivity activity;


    public VideoMobileDataListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onStartPlay() {
        // All three conditions must hold: no skip flag, a mobile network, and a view that is
        // already playing. Paused or Wi-Fi playback goes on without a prompt.
        if (!VideoPlayerActivity.isSkipNetworkCheck(activity) && NetworkState.isMobileNetwork() && VideoPlayerActivity.getVideoView(activity).isPlaying()) {
            // The flag is set before the dialog shows. A dialog click listener such as
            // VideoDialogClickListener clears it again.
            VideoPlayerActivity.setInFront(activity, true);
            VideoPlayerActivity.getVideoView(activity).pause();
            // The button actions come from the activity's continue and cancel listeners. The
            // Chinese title and text ask whether to keep playing off Wi-Fi.
            DialogUtil.createCustomDialog(
                    activity,
                    230,
                    "流量提示",
                    "你正处于非WiFi环境，继续播放将会消耗流量，运营商可能会收取费用，是否继续\n",
                    "继续",
                    "取消",
                    VideoPlayerActivity.getContinueClickListener(activity),
                    VideoPlayerActivity.getCancelClickListener(activity)).show();
        }

        // Returns false whether or not the dialog was shown.
        return false;
    }
}
