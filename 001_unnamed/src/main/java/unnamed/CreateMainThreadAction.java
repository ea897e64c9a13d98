package unnamed;

import android.os.Looper;
import android.view.View;

import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.video.activity.RecordActivity;
import com.syteria.video.activity.StateManager;

/**
 * Main-thread step that ends opening the recorder: the recorder starts in its first state (nothing
 * recorded yet), which sets up its screen, and the spinner goes away.
 */
public class CreateMainThreadAction extends HdAsyncAction {
    final RecordActivity activity;

    public CreateMainThreadAction(RecordActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        if (activity.isFinishing()) {
            return makeDefaultResult(false);
        }
        StateManager manager = RecordActivity.getStateManager(activity);
        if (manager != null) {
            if (manager.getCurrentState() == null) {
                manager.setState(manager.getNoneState());
            }
            manager.getCurrentState().init();
        }
        if (RecordActivity.getProgressBar(activity) != null) {
            RecordActivity.getProgressBar(activity).setVisibility(View.GONE);
        }
        return makeDefaultResult(true);
    }
}
