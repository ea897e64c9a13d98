/*
 * Writes a string to the React cache file for a key, as the counterpart of ReactCacheReadTask:
 * same directory and same MD5-of-key plus UIN file name, so a later read with the same key returns
 * this content. Errors are only logged, and nothing is reported back to the caller.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactDataModule;
import com.syteria.util.QZLog;
import com.tencent.open.base.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;

import mqq.app.MobileQQ;

public class ReactCacheWriteTask implements Runnable {
    final QzoneReactDataModule module;
    final String cacheKey;
    final String content;

    public ReactCacheWriteTask(QzoneReactDataModule module, String cacheKey, String content) {
        this.module = module;
        this.cacheKey = cacheKey;
        this.content = content;
        if (!NotDoVerifyClasses.sForceLoadMobileQQ) {
            return;
        }
        MobileQQ.class.getName();
    }

    public void run() {
        File cacheDir = new File(QzoneReactDataModule.REACT_CACHE_DATA_DIR_RELEASE);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String keyHash = MD5Utils.toMD5(this.cacheKey);
        FileOutputStream output = null;
        try {
            File cacheFile = new File(QzoneReactDataModule.REACT_CACHE_DATA_DIR_RELEASE + "/" + keyHash + QzoneReactDataModule.UIN);
            // FileOutputStream truncates an existing file, so each write replaces the previous
            // entry for the key.
            output = new FileOutputStream(cacheFile);
            // A null content throws NullPointerException here, which the catch logs.
            byte[] bytes = this.content.getBytes();
            if (bytes != null) {
                output.write(bytes);
            }
            QZLog.log("QzoneReactDataModule", 1, "setData.suc");
        } catch (Exception exception) {
            QZLog.e("QzoneReactDataModule", "setData.error ", exception);
        } finally {
            QzoneReactDataModule.safeClose(output);
        }
    }
}
