/*
 * Thread pool job that turns a head-image response intent into download-success callbacks. For
 * each uin it checks the matching head file on disk and reports it to the environment's download
 * listener under an avatar URL.
 */
package unnamed;

import android.content.Intent;

import com.syteria.app.ImageEnvImpl;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.utils.thread.ThreadPool;

import java.io.File;
import java.util.ArrayList;

public class AvatarBatchSaveJob implements ThreadPool.Job {
    final ImageEnvImpl envImpl;
    final Intent intent;

    public AvatarBatchSaveJob(ImageEnvImpl imageEnvImpl, Intent intent) {
        this.envImpl = imageEnvImpl;
        this.intent = intent;
    }

    @Override
    public Object run(ThreadPool.JobContext jobContext) {
        ArrayList<String> uinList = this.intent.getStringArrayListExtra("uinList");
        ArrayList<String> headPathList = this.intent.getStringArrayListExtra("headPathList");
        // Uins and head paths are paired by index
        if (!(uinList == null || uinList.isEmpty() || headPathList == null || headPathList.isEmpty() || uinList.size() != headPathList.size())) {
            // Reached only when both lists are non-null, non-empty and equal in size; otherwise
            // nothing is reported.
            int size = uinList.size();
            for (int i = 0; i < size; i++) {
                String uin = uinList.get(i);
                String headPath = headPathList.get(i);
                File file = new File(headPath);
                // Missing files, directories and zero-length files are skipped, and every pair is
                // skipped when no listener is set.
                if (file != null && file.isFile() && file.length() > 0 && this.envImpl.downloaderListener != null) {
                    DownloadResult result = new DownloadResult("avatar://" + uin);
                    result.getContent().filePath = file.getAbsolutePath();
                    this.envImpl.downloaderListener.onDownloadSucceed("avatar://" + uin, result);
                }
            }
        }
        return null;
    }
}
