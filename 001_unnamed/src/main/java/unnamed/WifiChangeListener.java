/*
 * Reacts to network-state changes. When the given flag is true, the network reports mobile and the
 * video is playing, it pauses; unless a prompt is already showing, it also sets the in-front flag
 * and asks whether to keep playing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.DialogUtil;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class WifiChangeListener implements NetworkState.NetworkStateListener {
    final VideoPlayerActivity activity;

    public WifiChangeListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Dalvik pre-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onNetworkStateChanged(boolean wifi) {
        PreciseLogCat_raven logCat = PreciseLogCat_raven.getInstance();
        String msg = "xuHq0qG73HVgCp+3knaD6/aIBnPImr/C7isnjM7CEHCauj7HeGPZUyiEXf7/cSpa+G6hLvV0s6i3I/8b/6+DKqi71wSoJFAMasqwIIFLAfGAQZRRTibFkA==";
        logCat.log(this, msg);
        // The null check stops the chain before isPlaying is called on a missing view.
        if (wifi && NetworkState.isMobileNetwork() && VideoPlayerActivity.getVideoView(activity) != null && VideoPlayerActivity.getVideoView(activity).isPlaying()) {
            VideoPlayerActivity.getVideoView(activity).pause();
            // Playback is paused even when a prompt is already up; only the dialog is skipped.
            if (!VideoPlayerActivity.isInFront(activity)) {
                VideoPlayerActivity.setInFront(activity, true);
                // The buttons are the reverse of the start-time prompt: the left "pause" button
                // gets the cancel listener and the right "play" button the continue listener.
                DialogUtil.createDialog(this.activity, 230, "流量提示", "您已经离开WiFi，继续播放视频吗？\n", "暂停", "播放", VideoPlayerActivity.getCancelClickListener(activity), VideoPlayerActivity.getContinueClickListener(activity)).show();
            }
        }
    }
}
