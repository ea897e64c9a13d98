/*
 * Reads the cached string for a key from a file under the React cache directory and reports it
 * through a React bridge Callback. The file name is the MD5 hash of the key followed by
 * QzoneReactDataModule.UIN, the same name ReactCacheWriteTask writes, so entries are kept per key
 * and per UIN value.
 */
package unnamed;

import com.facebook.react.bridge.Callback;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactDataModule;
import com.syteria.util.QZLog;
import com.tencent.open.base.MD5Utils;

import java.io.File;
import java.io.FileInputStream;

import mqq.app.MobileQQ;

import org.apache.http.util.EncodingUtils;

public class ReactCacheReadTask implements Runnable {
    final QzoneReactDataModule module;
    final String cacheKey;
    final Callback callback;

    public ReactCacheReadTask(QzoneReactDataModule module, String cacheKey, Callback callback) {
        this.module = module;
        this.cacheKey = cacheKey;
        this.callback = callback;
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
        File cacheFile = new File(QzoneReactDataModule.REACT_CACHE_DATA_DIR_RELEASE + "/" + keyHash + QzoneReactDataModule.UIN);
        // A missing file with a null callback does not return here; it falls through to the open,
        // which throws FileNotFoundException and is only logged by the catch.
        if (!cacheFile.exists() && this.callback != null) {
            this.callback.invoke(new Object[]{this.module.getResult(-1, "ERROR", keyHash + " cache not exists.")});
            QZLog.e("QzoneReactDataModule", "getData.error cahce file not exists.");
            return;
        }
        FileInputStream input = null;
        try {
            input = new FileInputStream(cacheFile);
            byte[] bytes = new byte[input.available()];
            input.read(bytes);
            // The bytes are decoded as UTF-8 and returned with code 0 and "SUCCESS"; any exception
            // instead returns code -1, "ERROR" and an empty message.
            String s = EncodingUtils.getString(bytes, "UTF-8");
            if (this.callback != null) {
                this.callback.invoke(new Object[]{this.module.getResult(0, "SUCCESS", s)});
            }
        } catch (Exception exception) {
            if (this.callback != null) {
                this.callback.invoke(new Object[]{this.module.getResult(-1, "ERROR", "")});
            }
            QZLog.e("QzoneReactDataModule", "getData.error", exception);
        } finally {
            // input is still null here when the open failed.
            QzoneReactDataModule.safeClose(input);
        }
    }
}
