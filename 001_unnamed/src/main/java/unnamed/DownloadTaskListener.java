package unnamed;

import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.DownloadImageTask;

/**
 * The downloader listener of DownloadImageTask: finds the task registered under the url the
 * downloader reports and tells it the download's state (0 start, 1 failed, 2 done with the local
 * path, 3 progress). A finished or failed url leaves the pending map.
 */
public final class DownloadTaskListener implements ImageManagerEnv.ImageDownloaderListener {

    @Override
    public void onDownloadStart(String url) {
        DownloadImageTask task = (DownloadImageTask) DownloadImageTask.getPendingTasks().get(url);
        if (task != null) {
            task.notifyState(0, new Object[] { url });
        }
    }

    @Override
    public void onDownloadProgress(String url, long totalBytes, float progress) {
        DownloadImageTask task = (DownloadImageTask) DownloadImageTask.getPendingTasks().get(url);
        if (task != null) {
            task.notifyState(3, new Object[] { url, Long.valueOf(totalBytes), Float.valueOf(progress) });
        }
    }

    @Override
    public void onDownloadComplete(String url, String path, boolean success) {
        DownloadImageTask task = (DownloadImageTask) DownloadImageTask.getPendingTasks().remove(url);
        if (task == null) {
            return;
        }
        if (success) {
            task.notifyState(2, new Object[] { url, path, Boolean.TRUE });
        } else {
            task.notifyState(1, new Object[] { url });
        }
    }

    @Override
    public void onDownloadFailed(String url) {
        DownloadImageTask task = (DownloadImageTask) DownloadImageTask.getPendingTasks().remove(url);
        if (task != null) {
            task.notifyState(1, new Object[] { url });
        }
    }
}
