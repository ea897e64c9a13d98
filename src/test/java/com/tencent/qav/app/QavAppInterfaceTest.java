package com.tencent.qav.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.av.smallscreen.SmallScreenUtils;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.qav.QavSDK;
import com.tencent.qav.channel.VideoChannelImpl;
import java.lang.reflect.Method;
import mqq.app.AppRuntime;
import mqq.app.MobileQQ;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video process runtime: started by the host it sets up the video SDK; at exit it tears it down. */
@RunWith(RobolectricTestRunner.class)
public class QavAppInterfaceTest {

    @Test
    public void startSetsUpTheVideoSdkAndExitTearsItDown() throws Exception {
        BaseApplicationImpl app = (BaseApplicationImpl) RuntimeEnvironment.getApplication();
        QavAppInterface runtime = new QavAppInterface(app, "com.syteria:video");
        // The host hands the video process its runtime for the account.
        Method start = MobileQQ.class.getDeclaredMethod("startRuntime", AppRuntime.class, String.class);
        start.setAccessible(true);
        start.invoke(app, runtime, "20001");
        assertTrue(QavSDK.getInstance().isInitialized());
        assertEquals(20001L, QavSDK.getInstance().getUin());
        assertSame(runtime, VideoChannelImpl.getInstance().getAppInterface());

        // A call screen shows the video.
        SmallScreenUtils.setVideoShowing(app, true);
        app.otherProcessExit(false);
        assertFalse(QavSDK.getInstance().isInitialized());
        assertFalse(SmallScreenUtils.isVideoShowing(app));
    }
}
