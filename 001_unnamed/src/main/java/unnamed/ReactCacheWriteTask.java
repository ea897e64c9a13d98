package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactDataModule;
import com.syteria.util.QZLog;
import com.tencent.open.base.MD5Utils;

import java.io.File;
import java.io.FileOutputStream;

import mqq.app.MobileQQ;

/**
 * Writes content to the cache file for a key, using the same MD5-plus-UIN name the read task uses.
 */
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
        File localFile = new File(QzoneReactDataModule.REACT_CACHE_DATA_DIR_RELEASE);
        // The directory must exist before FileOutputStream can create the file inside it.
        if (!localFile.exists()) {
            localFile.mkdirs();
        }
        String str = MD5Utils.toMD5(this.cacheKey);
        FileOutputStream localFileOutputStream = null;
        try {
            File localCacheFile = new File(QzoneReactDataModule.REACT_CACHE_DATA_DIR_RELEASE + "/" + str + QzoneReactDataModule.UIN);
            // Opening truncates any existing entry, so a failed write can leave an empty or
            // partial file.
            localFileOutputStream = new FileOutputStream(localCacheFile);
            // getBytes uses the platform default charset, while the reader decodes UTF-8; a null
            // content throws and is only logged.
            byte[] arrayOfByte = this.content.getBytes();
            if (arrayOfByte != null) {
                localFileOutputStream.write(arrayOfByte);
            }
            // Logged after any write, including when no bytes were written.
            QZLog.log("QzoneReactDataModule", 1, "setData.suc");
        } catch (Exception localException) {
            QZLog.e("QzoneReactDataModule", "setData.error ", localException);
        } finally {
            QzoneReactDataModule.safeClose(localFileOutputStream);
        }
    }
}
