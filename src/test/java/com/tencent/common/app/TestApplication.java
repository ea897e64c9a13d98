package com.tencent.common.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.ObserverBean;
import java.lang.reflect.Method;
import java.util.List;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's Application as the tests run it. Robolectric drops the main looper's queued messages
 * between tests, while the event center's main dispatcher (EventDispatchHandler) waits for the one
 * message it queued before it queues another: an event posted as a test ends would hold back every
 * later test's events. After each test the event center gets a new main dispatcher; one that a late
 * answer made between that and the drop has lost its message, which each test sends it again, as it
 * does to the background dispatcher (its event thread's queue is dropped too, the dispatcher kept). The screens a
 * test started stay alive (Robolectric destroys none), and their observers would answer later
 * tests' events with loads of their own: they are taken off the event center too.
 */
public class TestApplication extends BaseApplicationImpl implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
        for (String name : new String[] {"mainDispatcher", "backgroundDispatcher"}) {
            Handler dispatcher = ReflectionHelpers.getField(EventCenter.getInstance(), name);
            if (dispatcher != null && !dispatcher.hasMessages(0)) {
                dispatcher.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Runs what the program's handler threads were given, the start's work (which asks the publish
     * queue to restore its tasks on the real-time thread) before the threads it hands on to.
     */
    public static void settle() {
        for (String name : new String[] {"Normal_HandlerThread", "Business_HandlerThread",
                "RealTime_HandlerThread", "BackGround_HandlerThread"}) {
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread(name).getLooper()).idle();
        }
    }

    @Override
    public void afterTest(Method method) {
        // The program's handler threads finish what they were given before Robolectric resets the
        // process's state: a task that ran during that reset found the shared preferences gone and
        // its thread died, while the publish queue kept that thread's looper (later tests' uploads
        // and publishes then waited for ever).
        settle();
        EventCenter center = EventCenter.getInstance();
        ReflectionHelpers.setField(center, "mainDispatcher", null);
        List<ObserverBean> beans = ReflectionHelpers.getField(center, "beans");
        for (ObserverBean bean : beans) {
            if (bean.getObserver() instanceof Activity) {
                center.removeObserver(bean.getObserver());
            }
        }
    }
}
