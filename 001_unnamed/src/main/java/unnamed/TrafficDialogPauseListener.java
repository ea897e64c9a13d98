/*
 * Handles the dialog button that stops playback: it clears the activity's in-front flag, so a
 * later start or network change can prompt again, then pauses the video view if one exists.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class TrafficDialogPauseListener implements DialogInterface.OnClickListener {
    final VideoPlayerActivity activity;

    public TrafficDialogPauseListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Dalvik pre-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreciseLogCat_raven logCat = PreciseLogCat_raven.getInstance();
        String msg = "xuHq0qG73HVgCp+3knaD6/aIBnPImr/C7isnjM7CEHCauj7HeGPZU/iLpzj3s9vBgS7lvnNA3d2rc6PYSaTVUsTCmQeCbUHOHtVMpS/ZYGkuwhqtYI6VRw==";
        logCat.log(this, msg);
        VideoPlayerActivity.setInFront(activity, false);
        // The view may be gone by the time the button is pressed.
        if (VideoPlayerActivity.getVideoView(activity) != null) {
            VideoPlayerActivity.getVideoView(activity).pause();
        }
    }
}
