/*
 * Posted by MusicListenerRegistrar after it adds a new listener with notifyNow set. It gives that
 * listener the state captured at registration time.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

class InitialStateNotifyTask
  implements Runnable
{
  final MusicListenerRegistrar registrar;
  final IQusicListener.StateWrapper state;
  
  InitialStateNotifyTask(MusicListenerRegistrar paramMusicListenerRegistrar, IQusicListener.StateWrapper paramStateWrapper)
  {
    this.registrar = paramMusicListenerRegistrar;
    this.state = paramStateWrapper;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void run()
  {
    try
    {
      // Exceptions from the listener are caught and logged, so they do not propagate out of run
      // into the looper that runs this task.
      this.registrar.listener.onStateChanged(this.state);
      return;
    }
    catch (Exception localException)
    {
      QZLog.logException(localException);
    }
  }
}
