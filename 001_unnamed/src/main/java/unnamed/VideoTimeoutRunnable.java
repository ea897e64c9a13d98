package unnamed;

import android.content.Intent;

import com.syteria.publish.task.QZoneUploadShuoShuoTask;

/**
 * Runs when the video of a status upload was not processed within the time allowed: the task is
 * told the processing failed (error code -1), as if the video service had reported the failure.
 */
public class VideoTimeoutRunnable implements Runnable {
    /** The error code a processing timeout is reported with. */
    private static final int ERROR_TIMEOUT = -1;

    final QZoneUploadShuoShuoTask task;

    public VideoTimeoutRunnable(QZoneUploadShuoShuoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Intent result = new Intent();
        result.putExtra("video_handle_result", false);
        result.putExtra("video_error_code", ERROR_TIMEOUT);
        result.putExtra("video_error_msg", "video handle timeout");
        task.handleVideoComplete(result);
    }
}
