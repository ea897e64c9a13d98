/*
 * Handler bound to a supplied looper that turns result messages for a VkeyInfoProcess into calls
 * on that process's callback. The message's what field selects the call: 0 delivers a full result,
 * 1 a section result, and any other value reports arg1 and arg2 with no VideoInfo.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.TVK_SDK.mediaplayer.vodcgi.VideoInfo;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VkeyInfoProcess;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VkeyMessageHandler extends Handler {

	final VkeyInfoProcess process;

	public VkeyMessageHandler(VkeyInfoProcess process, Looper looper) {
		super(looper);
		this.process = process;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}

	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			// msg.obj must be a VideoInfo or null here, or the cast throws.
			VideoInfo info = (VideoInfo) msg.obj;
			VkeyInfoProcess.getCallback(process).onResult(msg.arg1, msg.arg2,
					info);
			break;
		case 1:
			VideoInfo sectionVideoInfo = (VideoInfo) msg.obj;
			VkeyInfoProcess.getCallback(process).onSectionResult(msg.arg1,
					sectionVideoInfo);
			break;
		default:
			VkeyInfoProcess.getCallback(process).onResult(msg.arg1, msg.arg2,
					null);
			break;
		}

	}

}
