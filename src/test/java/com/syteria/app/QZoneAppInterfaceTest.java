package com.syteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.common.app.TestApplication;
import cooperation.qzone.QzonePluginProxyService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** The runtime the host starts: shared through GlobalRuntime; 5 s in the background ends the plug-in process. */
@RunWith(RobolectricTestRunner.class)
public class QZoneAppInterfaceTest {

    @Test
    public void startedRuntimeIsSharedAndServesTheApp() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        QZoneAppInterface runtime = (QZoneAppInterface) app.getRuntime();
        assertSame(runtime, GlobalRuntime.getInstance().getAppRuntime());
        assertSame(app, QZoneAppInterface.getCurrent());
    }

    @Test
    public void backgroundExitsAfterFiveSecondsUnlessBackInFront() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        QZoneAppInterface runtime = (QZoneAppInterface) app.getRuntime();
        // The start's work is done before the exit closes the caches it reads.
        TestApplication.settle();
        runtime.onRunningBackground(new Bundle());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        runtime.onRunningForeground();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStoppedService());

        runtime.onRunningBackground(new Bundle());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(QzonePluginProxyService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        runtime.onRunningForeground();
    }

    /**
     * The background exit sends the exit message to the main process once and ends the runtime;
     * the plug-in does not take its own message and exit again (main looper tasks run one by one,
     * a bounded number, so a loop shows as more than one exit).
     */
    @Test
    public void backgroundExitRunsOnceAndEndsTheRuntime() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        QZoneAppInterface runtime = (QZoneAppInterface) app.getRuntime();
        TestApplication.settle();
        runtime.onRunningBackground(new Bundle());
        ShadowSystemClock.advanceBy(5, TimeUnit.SECONDS);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50 && !main.isIdle(); i++) {
            main.runOneTask();
        }

        int stops = 0;
        while (shadowOf(app).getNextStoppedService() != null) {
            stops++;
        }
        assertEquals(1, stops);
        List<ArrayList<String>> exitMessages = new ArrayList<ArrayList<String>>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.tencent.process.exit".equals(intent.getAction())) {
                exitMessages.add(intent.getStringArrayListExtra("procNameList"));
            }
        }
        assertEquals(Collections.singletonList(Collections.singletonList(app.getPackageName())), exitMessages);
        assertNull(app.getRuntime());
    }
}
