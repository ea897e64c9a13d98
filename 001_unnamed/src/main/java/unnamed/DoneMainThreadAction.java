package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.video.activity.RecordActivity;
import com.syteria.video.activity.StateManager;

/**
 * Main-thread step of the recorder's "done": hides the spinner and hands the recording back to
 * the screen that opened the recorder (its path and the cover saved by the worker step), then
 * closes the recorder.
 */
public class DoneMainThreadAction extends HdAsyncAction {

    final RecordActivity activity;

    public DoneMainThreadAction(RecordActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        if (RecordActivity.getProgressBar(this.activity) != null) {
            RecordActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        }
        StateManager manager = RecordActivity.getStateManager(this.activity);
        Intent result = new Intent();
        if (manager != null) {
            result.putExtra("video_path", manager.videoPath);
        }
        if (arg instanceof String) {
            result.putExtra("cover_path", (String) arg);
        }
        this.activity.setResult(Activity.RESULT_OK, result);
        this.activity.quitRecording();
        return makeDefaultResult(true);
    }
}
