package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.VideoPlayerActivity;

import mqq.app.MobileQQ;

/** Dialog button listener: clears the network dialog flag and pauses playback. */
public class VideoDialogClickListener implements DialogInterface.OnClickListener {

    final VideoPlayerActivity activity;


    public VideoDialogClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
        // Class-verification hack: references MobileQQ when the flag is set
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clear the flag before pausing so the activity no longer treats the network dialog as
        // open; the view may already be gone, hence the null check.
        VideoPlayerActivity.setInFront(activity, false);
        if (VideoPlayerActivity.getVideoView(activity) != null)
            VideoPlayerActivity.getVideoView(activity).pause();
    }
}
