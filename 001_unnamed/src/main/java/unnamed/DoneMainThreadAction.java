package unnamed;

import android.os.Looper;
import android.view.View;

import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.video.activity.RecordActivity;

/**
 * Main-thread step of the recorder's "done": hides the spinner and goes on as "next" does
 * (RecordActivity.goNext): to the trim screen, or the recording is handed back and the recorder
 * closes.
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
        this.activity.goNext();
        return makeDefaultResult(true);
    }
}
