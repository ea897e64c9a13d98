package unnamed;

import android.os.Bundle;

import com.syteria.common.webplugin.WebPluginHandleService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.ui.FeedLeftThumbElement;
import com.syteria.music.IQusicListener;

import cooperation.qzone.remote.RecvMsg;

import mqq.app.MobileQQ;

/**
 * Music player state listener. Built with the web plug-in service, it sends each state to the web
 * client; built with a detail page's left thumb, it redraws the thumb, whose play mark follows the
 * song now playing.
 */
public class MusicStateListener implements IQusicListener {
	final WebPluginHandleService service;
	final FeedLeftThumbElement element;

	public MusicStateListener(WebPluginHandleService service) {
		this.service = service;
		this.element = null;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	/** The tag carries nothing; callers pass null. */
	public MusicStateListener(FeedLeftThumbElement element, AccessTag tag) {
		this.service = null;
		this.element = element;
	}

	@Override
	public void onStateChanged(StateWrapper wrapper) {
		if (this.element != null) {
			if (FeedLeftThumbElement.getThumbView(this.element) != null) {
				FeedLeftThumbElement.getThumbView(this.element).postInvalidate();
			}
			return;
		}
		if ((wrapper != null) && (!wrapper.skipNotify)) {
			Bundle bundle = new Bundle();
			bundle.putParcelable("param.song", wrapper.song);
			bundle.putInt("param.currentTime", wrapper.currentTime);
			bundle.putInt("param.duration", wrapper.duration);
			bundle.putInt("param.playModeRandom", wrapper.playModeRandom);
			bundle.putInt("param.state", wrapper.state);
			bundle.putBoolean("param.needPlayTips", wrapper.needPlayTips);
			RecvMsg recvMsg = new RecvMsg(WebPluginHandleService.getSequence(service).incrementAndGet(), "cmd.notifyStateCallback");
			recvMsg.extraData.putParcelable("data", bundle);
			WebPluginHandleService.sendToClient(service, recvMsg);
		}
	}
}
