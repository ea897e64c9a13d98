/*
 * Called when a composed picture is ready. Saves the bitmap as a JPEG in the share helper's image
 * directory and passes that file path to the share helper's shareImage.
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

public class SignInPictureCallback implements MoodComposer.ComposeListener {
	final WebPluginHandleLogic logic;

	public SignInPictureCallback(WebPluginHandleLogic logic) {
		this.logic = logic;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onComposeFinished(Bitmap bitmap) {
		// The file is named from the current time in milliseconds, giving a name such as
		// 123456789.jpeg.
		String fileName = String.valueOf(System.currentTimeMillis()) + ".jpeg";
		String path = WXShareFromQZHelper.shareImageDir + fileName;
		// A failure to create the directory is only logged. The save and share below still run.
		try {
			File dir = new File(WXShareFromQZHelper.shareImageDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Throwable e) {
			QZLog.log(WebPluginHandleLogic.getLogTag(), e.getMessage());
		}
		ImageUtil.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG, 100, true);
		WXShareFromQZHelper.getInstance().shareImage(path, null, 1);
	}
}
