/*
 * Runnable that passes one state, captured when the task is built, to one listener when it runs.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.IQusicListener;
import com.syteria.music.business.QusicService;

import mqq.app.MobileQQ;

public class ListenerStateDispatchTask
  implements Runnable
{
  final QusicService service;
  final IQusicListener listener;
  final IQusicListener.StateWrapper state;
  
  public ListenerStateDispatchTask(QusicService service, IQusicListener listener, IQusicListener.StateWrapper state)
  {
    this.service = service;
    this.listener = listener;
    this.state = state;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void run()
  {
    // There is no try/catch here, unlike the registrar's notify tasks. An exception from the
    // listener propagates to whatever runs this task.
    this.listener.onStateChanged(this.state);
  }
}
