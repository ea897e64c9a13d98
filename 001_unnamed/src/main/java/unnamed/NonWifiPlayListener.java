/*
 * Pauses playback and asks for confirmation when it starts on a mobile network and no traffic
 * prompt is showing. The in-front flag on the activity keeps a second prompt from stacking, and
 * the activity's continue and cancel listeners handle the choice.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.qzoneplayer.ui.common.QZoneVideoView;
import com.tencent.mobileqq.utils.DialogUtil;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

public class NonWifiPlayListener implements QZoneVideoView.PlayListener {
    final VideoPlayerActivity activity;

    public NonWifiPlayListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Dalvik pre-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean onStartPlay() {
        PreciseLogCat_raven logCat = PreciseLogCat_raven.getInstance();
        String msg = "xuHq0qG73HVgCp+3knaD6/aIBnPImr/C7isnjM7CEHCauj7HeGPZUwukv+3Obo45XXtR8IN6p9SctDJMEXnjTS+a8U/IkWvK+G6hLvV0s6ixwKnneNv3osuLwNfszg27";
        logCat.log(this, msg);
        // All three must hold: no prompt showing, a mobile network, and the view already playing;
        // otherwise the call only logs.
        if (!VideoPlayerActivity.isInFront(activity) && NetworkState.isMobileNetwork() && VideoPlayerActivity.getVideoView(activity).isPlaying()) {
            // The flag is set before the dialog opens, so a repeated start callback skips.
            VideoPlayerActivity.setInFront(activity, true);
            VideoPlayerActivity.getVideoView(activity).pause();
            DialogUtil.createDialog(activity, 230, "流量提示", "你正处于非WiFi环境，继续播放将会消耗流量，运营商可能会收取费用，是否继续\n", "继续", "取消", VideoPlayerActivity.getContinueClickListener(activity), VideoPlayerActivity.getCancelClickListener(activity)).show();
        }
        // Returns false whether or not playback was paused.
        return false;
    }
}
