package unnamed;

import android.os.Bundle;

import com.syteria.common.webplugin.WebPluginHandleService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;

import cooperation.qzone.remote.RecvMsg;

import mqq.app.MobileQQ;

public class MusicStateListener implements IQusicListener {
	final WebPluginHandleService service;

	public MusicStateListener(WebPluginHandleService service) {
		this.service = service;
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
			MobileQQ.class.getName();
	}

	@Override
	public void onStateChanged(StateWrapper wrapper) {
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
