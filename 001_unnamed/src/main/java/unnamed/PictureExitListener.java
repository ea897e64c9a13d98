/*
 * Shuts down the picture process when the broadcast manager signals exit. It destroys the picture
 * manager reached through the start runnable, stops the picture viewer proxy service, and then
 * schedules a process kill.
 */
package unnamed;

import android.content.Intent;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.qzone.QzonePictureViewerProxyService;

import mqq.app.MobileQQ;

class PictureExitListener
  implements BroadcastManager.OnExitProcessListener
{
  final PictureManagerStartRunnable startRunnable;

  PictureExitListener(PictureManagerStartRunnable paramPictureManagerStartRunnable)
  {
    this.startRunnable = paramPictureManagerStartRunnable;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onExitProcess()
  {
    this.startRunnable.manager.destroy();
    Intent localIntent = new Intent(BaseApplicationImpl.getContext(), QzonePictureViewerProxyService.class);
    BaseApplicationImpl.getContext().stopService(localIntent);
    // The kill runs 900 ms later on the normal handler thread, so it comes after the destroy and
    // stopService calls rather than during them.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").postDelayed(new ProcessKillRunnable(this), 900L);
  }
}
