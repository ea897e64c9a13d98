package com.syteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import com.tencent.common.app.BaseApplicationImpl;
import cooperation.qzone.QzonePluginProxyService;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
}
