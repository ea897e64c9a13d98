package unnamed;

import android.text.TextUtils;

import com.syteria.util.QZLog;
import com.syteria.video.activity.StateManager;

import java.io.File;

/**
 * Polls the file the encoder writes the clip to, every half second on the background thread,
 * until it exists and stops growing; then the finished size is logged and polling ends.
 */
public class StatePollRunnable implements Runnable {
    private static final String TAG = "StatePollRunnable";

    final StateManager manager;
    private long lastLength = -1L;

    public StatePollRunnable(StateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        String path = this.manager.videoPath;
        if (TextUtils.isEmpty(path)) {
            this.lastLength = -1L;
            return;
        }
        File file = new File(path);
        long length = file.exists() ? file.length() : 0L;
        if (length == 0L || length != this.lastLength) {
            this.lastLength = length;
            this.manager.schedulePoll();
            return;
        }
        QZLog.i(TAG, "video file complete, " + length + " bytes");
        this.lastLength = -1L;
    }
}
