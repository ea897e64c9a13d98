package unnamed;

import android.os.Looper;

import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.video.activity.RecordActivity;
import com.syteria.video.activity.StateManager;

import java.io.File;

/**
 * Second worker step of opening the recorder: makes sure the folder the recording's pieces are
 * written to exists (in the app's cache, unless a folder was set already) and remembers it.
 */
public class CreateWorkerFollowAction extends HdAsyncAction {
    /** Folder of the recording's pieces under the app's cache. */
    private static final String TEMP_DIR = "qzone_video_record";

    final RecordActivity activity;

    public CreateWorkerFollowAction(RecordActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        StateManager manager = RecordActivity.getStateManager(activity);
        if (manager == null) {
            return makeDefaultResult(false);
        }
        if (manager.tempPath == null) {
            manager.tempPath = new File(activity.getCacheDir(), TEMP_DIR).getAbsolutePath();
        }
        File dir = new File(manager.tempPath);
        boolean ready = dir.isDirectory() || dir.mkdirs();
        return makeResult(ready, manager.tempPath);
    }
}
