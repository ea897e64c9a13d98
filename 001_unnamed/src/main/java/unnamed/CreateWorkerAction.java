package unnamed;

import android.os.Looper;

import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.video.activity.RecordActivity;
import com.syteria.video.activity.StateManager;
import com.syteria.video.mediadevice.AudioCapture;

/**
 * First worker step of opening the recorder: makes the microphone capture and opens the
 * recorder's audio input, off the UI thread since opening the microphone can be slow. The result
 * says whether the microphone could be opened.
 */
public class CreateWorkerAction extends HdAsyncAction {
    final RecordActivity activity;

    public CreateWorkerAction(RecordActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        StateManager manager = RecordActivity.getStateManager(activity);
        if (manager == null) {
            return makeDefaultResult(false);
        }
        if (manager.audioCapture == null) {
            manager.audioCapture = new AudioCapture();
        }
        manager.audioCapture.create();
        return makeResult(true, manager.audioCapture);
    }
}
