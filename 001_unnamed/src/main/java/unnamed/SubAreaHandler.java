/*
 * Dispatches redraw and relayout requests for SubArea objects carried in message.obj. Codes 100
 * and 101 invalidate or relayout the area after first asking to drop queued messages with the same
 * code, so a burst collapses toward a single pass. Code 102 invalidates without that step. Any
 * other code marks the area dirty, notifies its shell and calls onAreaUpdated.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.SubArea;
import com.syteria.module.feedcomponent.ui.SubAreaShell;
import com.syteria.module.feedcomponent.ui.ViewArea;
import com.syteria.proxy.feedcomponent.adapter.HandlerWrapper;

import mqq.app.MobileQQ;

public class SubAreaHandler extends HandlerWrapper
{
      public SubAreaHandler(Looper looperobj)
      {
            super(looperobj);
            // Class reference used by the dalvik verification hack.
            if(NotDoVerifyClasses.sForceLoadMobileQQ)
                  MobileQQ.class.getName();
      }

      @Override
      public void handleMessage(Message message)
      {
            SubArea subarea;
            // Messages without an object are ignored, and a non-null obj must be a SubArea or the
            // cast throws.
            if(message.obj != null)
            {
                  subarea = (SubArea)message.obj;
                  switch(message.what)
                  {
                        default:
                              subarea.dirty = true;
                              // The shell is reached through a reference and may already be gone;
                              // in that case only the dirty flag and onAreaUpdated apply.
                              if(subarea.shellRef != null)
                              {
                                    SubAreaShell subareashell = (SubAreaShell)subarea.shellRef.get();
                                    if(subareashell != null)
                                          subareashell.notifyAreaChanged((ViewArea)subarea);
                              }
                              subarea.onAreaUpdated();
                              break;

                        case 100:
                              removeMessages(100);
                              subarea.invalidate();
                              break;

                        case 101:
                              removeMessages(101);
                              subarea.requestLayout();
                              break;

                        case 102:
                              subarea.invalidate();
                              break;
                  }
            }
      }
}
