/*
 * On each compose callback it makes sure the share directory exists, writes the bitmap there, and
 * then passes the resulting path to the share helper, in that order.
 */
package unnamed;

import android.graphics.Bitmap;

import com.syteria.common.webplugin.WebPluginHandleLogic;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.wcsync.MoodComposer;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageUtil;

import cooperation.qzone.share.WXShareFromQZHelper;

import java.io.File;

import mqq.app.MobileQQ;

/**
 * Saves the composed bitmap as a JPEG in the {@link WXShareFromQZHelper} share
 * directory and shares the file through {@link WXShareFromQZHelper}.
 */
public class ShareBitmapListener implements MoodComposer.ComposeListener {

    public ShareBitmapListener(WebPluginHandleLogic logic) {
        this.logic = logic;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCompose(Bitmap bitmap) {
        // The file is named after the current time in milliseconds, e.g. 12345 gives 12345.jpeg.
        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpeg";
        // The path is built by plain concatenation, so shareDir must already end with a path
        // separator for the file to land inside it.
        String filePath = WXShareFromQZHelper.shareDir + fileName;
        // A failure while checking or creating the directory is only logged; saving and sharing
        // still go ahead.
        try {
            File shareDirFile = new File(WXShareFromQZHelper.shareDir);
            if (!shareDirFile.exists()) {
                shareDirFile.mkdirs();
            }
        } catch (Throwable th) {
            QZLog.error(WebPluginHandleLogic.getLogTag(), th.getMessage());
        }
        ImageUtil.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG, 100, true);
        WXShareFromQZHelper.getInstance().shareImage(filePath, null, 1);
    }

    final WebPluginHandleLogic logic;
}
