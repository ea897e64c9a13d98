package com.tencent.common.app;

import com.syteria.common.event.EventCenter;
import java.lang.reflect.Method;
import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's Application as the tests run it. Robolectric drops the main looper's queued messages
 * between tests, while the event center's main dispatcher (EventDispatchHandler) waits for the one
 * message it queued before it queues another: an event posted as a test ends would hold back every
 * later test's events. After each test the event center gets a new main dispatcher.
 */
public class TestApplication extends BaseApplicationImpl implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        ReflectionHelpers.setField(EventCenter.getInstance(), "mainDispatcher", null);
    }
}
