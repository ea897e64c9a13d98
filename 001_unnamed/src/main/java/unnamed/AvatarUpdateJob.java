/*
 * Thread-pool job that handles one head-response Intent. It pairs each id in "uinList" with the
 * file at the same index in "headPathList". For each file present, it clears that id's retry
 * record and reports completion under the id's avatar URL.
 */
package unnamed;

import android.content.Intent;

import com.syteria.app.ImageEnvImpl;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.network.utils.thread.ThreadPool;

import java.io.File;
import java.util.ArrayList;

import mqq.app.MobileQQ;

public class AvatarUpdateJob implements ThreadPool.Job<Object> {
    final ImageEnvImpl imageEnv;
    final Intent intent;

    public AvatarUpdateJob(ImageEnvImpl imageEnv, Intent intent) {
        this.imageEnv = imageEnv;
        this.intent = intent;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public Object run(ThreadPool.JobContext jobContext) {
        ArrayList uinList = intent.getStringArrayListExtra("uinList");
        ArrayList headPathList = intent.getStringArrayListExtra("headPathList");
        // Both lists must be non-empty and of equal length, or nothing is reported. A count
        // mismatch would make index pairing wrong.
        if (uinList != null && !uinList.isEmpty() && headPathList != null && !headPathList.isEmpty() && uinList.size() == headPathList.size()) {
            int size = uinList.size();
            for (int i = 0; i < size; i++) {
                String uin = (String) uinList.get(i);
                File headFile = new File((String) headPathList.get(i));
                // Only an existing, non-empty regular file counts. For example, with ids
                // ["100","200"] and paths ["/h/100.png", a missing path], only "100" is reported.
                if (headFile != null && headFile.isFile() && headFile.length() > 0) {
                    imageEnv.avatarRetryInfos.remove(uin);
                    if (imageEnv.imageDownloaderListener != null) {
                        imageEnv.imageDownloaderListener.onDownloadComplete("avatar://" + uin, headFile.getAbsolutePath(), false);
                    }
                }
            }
        }
        return null;
    }

}
