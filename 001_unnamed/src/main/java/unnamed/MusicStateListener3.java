/*
 * Forwards music player state changes to the web plugin side. Each non-silent state is copied into
 * a Bundle under param.* keys and sent through the plugin service as a cmd.notifyStateCallback
 * RecvMsg. Each notification takes a fresh request number from the service's counter.
 */
package unnamed;

import android.os.Bundle;

import com.syteria.common.webplugin.WebPluginHandleService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;

import cooperation.qzone.remote.RecvMsg;

import mqq.app.MobileQQ;

public class MusicStateListener3
  implements IQusicListener
{
  public MusicStateListener3(WebPluginHandleService pluginService)
  {
    this.pluginService = pluginService;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onStateChanged(IQusicListener.StateWrapper paramStateWrapper)
  {
    // Null states and states marked silent produce no message at all.
    if ((paramStateWrapper == null) || (paramStateWrapper.silent)) {
      return;
    }
    Bundle localBundle = new Bundle();
    localBundle.putParcelable("param.song", paramStateWrapper.song);
    localBundle.putInt("param.currentTime", paramStateWrapper.currentTime);
    localBundle.putInt("param.duration", paramStateWrapper.duration);
    localBundle.putInt("param.playModeRandom", paramStateWrapper.playModeRandom);
    localBundle.putInt("param.state", paramStateWrapper.state);
    localBundle.putBoolean("param.needPlayTips", paramStateWrapper.needPlayTips);
    // incrementAndGet gives each notification a new id; a counter at 41 yields 42, so consecutive
    // notifications carry distinct ids.
    RecvMsg localRecvMsg = new RecvMsg(WebPluginHandleService.getRequestSeq(this.pluginService).incrementAndGet(), "cmd.notifyStateCallback");
    localRecvMsg.extraData.putParcelable("data", localBundle);
    // The send result is ignored, and there is no fallback listener for these notifications.
    WebPluginHandleService.sendRecvMsg(this.pluginService, localRecvMsg);
  }

  final WebPluginHandleService pluginService;
}
