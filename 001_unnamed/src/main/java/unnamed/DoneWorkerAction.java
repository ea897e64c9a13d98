package unnamed;

import android.os.Looper;

import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.video.activity.RecordActivity;
import com.syteria.video.activity.StateManager;

import java.io.File;

/**
 * Worker step of the recorder's "done": saves the first frame of the recording as its cover
 * image and passes the cover's path (null when no frame could be read) to the main-thread step,
 * which goes on with or without a cover.
 */
public class DoneWorkerAction extends HdAsyncAction {

    /** The recorder's frames are square, 480 pixels a side. */
    private static final int FRAME_SIZE = 480;

    final RecordActivity activity;

    public DoneWorkerAction(RecordActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public HdAsyncResult execute(Object arg) {
        StateManager manager = RecordActivity.getStateManager(this.activity);
        if (manager == null || manager.videoPath == null) {
            return makeResult(false, null);
        }
        File video = new File(manager.videoPath);
        String dir = video.isDirectory() ? video.getAbsolutePath() : video.getParent();
        String cover = RecordActivity.extractCover(0, dir, FRAME_SIZE, FRAME_SIZE);
        return makeResult(true, cover);
    }
}
