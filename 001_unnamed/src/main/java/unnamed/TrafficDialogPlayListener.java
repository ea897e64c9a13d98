/*
 * Handles the dialog button that resumes playback: it clears the activity's in-front flag, then
 * starts the video view if one exists.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class TrafficDialogPlayListener implements DialogInterface.OnClickListener {
    final VideoPlayerActivity activity;

    public TrafficDialogPlayListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Dalvik pre-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreciseLogCat_raven logCat = PreciseLogCat_raven.getInstance();
        String msg = "xuHq0qG73HVgCp+3knaD6/aIBnPImr/C7isnjM7CEHCauj7HeGPZUx9ljNtr38U64L/DYxNN8f/B9/Y8yC/P/6wW6YLzjOyIyecHkk39aIWeK8D8/jFUvQ==";
        logCat.log(this, msg);
        // Cleared whichever way playback goes; if it stayed set, the in-front guards would block
        // any later traffic prompt.
        VideoPlayerActivity.setInFront(activity, false);
        if (VideoPlayerActivity.getVideoView(activity) != null) {
            VideoPlayerActivity.getVideoView(activity).start();
        }
    }
}
