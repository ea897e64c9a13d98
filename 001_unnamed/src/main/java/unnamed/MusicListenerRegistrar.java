/*
 * Registers a listener with the service through a list of weak references and prunes cleared
 * entries while scanning. A listener already present is not added twice. Either way the listener
 * may get a state notification posted to the service's handler.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.music.business.QusicService;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import mqq.app.MobileQQ;

public class MusicListenerRegistrar
  implements Runnable
{
  final QusicService service;
  final IQusicListener listener;
  final boolean notifyNow;
  
  public MusicListenerRegistrar(QusicService service, IQusicListener listener, boolean notifyNow)
  {
    this.service = service;
    this.listener = listener;
    this.notifyNow = notifyNow;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void run()
  {
    // The scan removes entries whose referent has been collected, so dead listeners drop out
    // without explicit unregistering.
    Iterator localIterator = QusicService.getListeners(this.service).iterator();
    while (localIterator.hasNext())
    {
      IQusicListener localIQusicListener = (IQusicListener)((WeakReference)localIterator.next()).get();
      if (localIQusicListener == null)
      {
        localIterator.remove();
      }
      else if (localIQusicListener == this.listener)
      {
        // An already registered listener gets the current state posted whatever notifyNow says,
        // and the scan stops there. Cleared entries after it stay in the list until a later scan.
        IQusicListener.StateWrapper localStateWrapper2 = this.service.getStateWrapper();
        QusicService.getHandler(this.service).post(new StateChangeNotifyTask(this, localStateWrapper2));
        return;
      }
    }
    // Reached only when no live entry matched this listener. notifyNow decides whether the new
    // listener hears the state immediately.
    QusicService.getListeners(this.service).add(new WeakReference(this.listener));
    if (this.notifyNow)
    {
      IQusicListener.StateWrapper localStateWrapper1 = this.service.getStateWrapper();
      QusicService.getHandler(this.service).post(new InitialStateNotifyTask(this, localStateWrapper1));
    }
  }
}
