package unnamed;

import android.os.FileObserver;
import android.widget.Toast;

import com.syteria.video.activity.PreviewVideoActivity;

/**
 * Watches the previewed video file: when it is deleted while the preview is open, the user is told
 * and the preview closes on the UI thread.
 */
public class SourceFileWatcher extends FileObserver {
    final PreviewVideoActivity activity;
    final String path;

    public SourceFileWatcher(PreviewVideoActivity activity, String path, int mask) {
        super(path, mask);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onEvent(int event, String name) {
        if ((event & (DELETE | DELETE_SELF)) == 0) {
            return;
        }
        stopWatching();
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                Toast.makeText(activity, "视频文件已被删除", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }
}
