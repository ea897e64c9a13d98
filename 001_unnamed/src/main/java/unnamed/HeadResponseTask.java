package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.syteria.app.ImageEnvImpl;
import com.tencent.component.network.utils.thread.ThreadPool;

import java.util.ArrayList;

/**
 * Handles, off the main thread, the host's answer to avatar requests: for each account in the
 * answer the avatar load ("avatar://" + uin) is told it completed with the file the host wrote,
 * or failed when the host gave no file.
 */
public class HeadResponseTask implements ThreadPool.Job<Object> {

    final ImageEnvImpl env;

    final Intent intent;

    public HeadResponseTask(ImageEnvImpl env, Intent intent) {
        this.env = env;
        this.intent = intent;
    }

    @Override
    public Object run(ThreadPool.JobContext jobContext) {
        if (this.env.imageDownloaderListener == null) {
            return null;
        }
        ArrayList<String> uins = this.intent.getStringArrayListExtra("uinList");
        ArrayList<String> paths = this.intent.getStringArrayListExtra("headPathList");
        if (uins == null) {
            return null;
        }
        for (int i = 0; i < uins.size(); i++) {
            String url = "avatar://" + uins.get(i);
            String path = (paths != null && i < paths.size()) ? paths.get(i) : null;
            if (TextUtils.isEmpty(path)) {
                this.env.imageDownloaderListener.onDownloadFailed(url);
            } else {
                this.env.imageDownloaderListener.onDownloadComplete(url, path, true);
            }
        }
        return null;
    }
}
