/*
 * Handler on a supplied looper that dispatches VodInfoProcess messages by their what field. 0
 * delivers a result, 1 a section result unless the process is cancelled, and 2 starts a retry
 * task. Any other value reports a result with no VideoInfo, and every message is logged first.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.TVK_SDK.mediaplayer.utils.LogUtil;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VideoInfo;
import com.syteria.TVK_SDK.mediaplayer.vodcgi.VodInfoProcess;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class VodMessageHandler extends Handler {

	final VodInfoProcess process;

	public VodMessageHandler(VodInfoProcess process, Looper looper) {

		super(looper);
		this.process = process;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}

	}

	@Override
	public void handleMessage(Message msg) {
		LogUtil.log("VodInfoProcess.java", 0, 40, "MediaPlayerMgr",
				"msg.what: " + msg.what + "msg.arg1:" + msg.arg1 + "msg.arg2:"
						+ msg.arg2);

		switch (msg.what) {
		case 0:

			VideoInfo info = (VideoInfo) msg.obj;
			VodInfoProcess.getCallback(process).onResult(msg.arg1, msg.arg2,
					info);
			break;

		case 1: {
			// Section results that arrive after cancellation are dropped silently, while a what of
			// 0 is delivered whatever the cancel state.
			if (!VodInfoProcess.isCancelled(process)) {
				VideoInfo sectionVideoInfo = (VideoInfo) msg.obj;
				VodInfoProcess.getCallback(process).onSectionResult(msg.arg1,
						sectionVideoInfo);
			}
			break;
		}

		case 2: {
			VideoInfo videoInfoError = (VideoInfo) msg.obj;
			// The retry task is given this handler, the process's response handler and callback,
			// arg1, and the failed VideoInfo from obj.
			VodInfoRetryTask vodInfoRetryTask = new VodInfoRetryTask(
					process, msg.arg1, VodMessageHandler.this,
					VodInfoProcess.getResponseHandler(process),
					videoInfoError, VodInfoProcess.getCallback(process));
			vodInfoRetryTask.execute();
			break;
		}
		default:
			VodInfoProcess.getCallback(process).onResult(msg.arg1, msg.arg2,
					null);
			break;
		}

	}

}
