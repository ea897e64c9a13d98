package com.tencent.mobileqq.qzoneplayer.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.os.Message;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The texture's surface becomes ready: the view's display handler gets message 9 and tells its manager. */
@RunWith(RobolectricTestRunner.class)
public class BaseVideoTest {
    private final HandlerThread managerThread = new HandlerThread("manager");
    private BaseVideoManager manager;

    @After
    public void tearDown() {
        FeedVideoEnv.externalFunc = null;
        FeedVideoEnv.defaultCover = null;
        if (manager != null) {
            PlayerConfig.getInstance().removePlayerCallBack(BaseVideoManager.getPlayerCallBack(manager));
            BaseVideoManager.getManagerHandler(manager).removeCallbacksAndMessages(null);
        }
        managerThread.quit();
    }

    @Test
    public void surfaceReadyPostsMessage9AndManagerGetsSurfaceCreated() throws Exception {
        // the host's hooks: only the manager's thread matters here; it is held paused to see its queue
        FeedVideoEnv.externalFunc = (FeedVideoEnv.FeedVideoExternalFunc) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {FeedVideoEnv.FeedVideoExternalFunc.class}, (proxy, method, args) -> {
                    if (method.getName().equals("createHandlerThread")) {
                        managerThread.start();
                        shadowOf(managerThread.getLooper()).pause();
                        return managerThread;
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == long.class ? (Object) 0L : type == int.class ? (Object) 0 : null;
                });
        Constructor<BaseVideoManager> make = BaseVideoManager.class.getDeclaredConstructor();
        make.setAccessible(true);
        manager = make.newInstance();

        FeedVideoEnv.defaultCover = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888); // given by FeedVideoEnv.init
        final List<Integer> seen = new ArrayList<Integer>();
        BaseVideo video = new BaseVideo(RuntimeEnvironment.getApplication()) {
            @Override
            protected void handleMessage(Message message) {
                seen.add(message.what);
                super.handleMessage(message);
            }
        };
        video.videoManager = manager;
        assertFalse(BaseVideoManager.getManagerHandler(manager).hasMessages(8, video));

        video.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        ShadowLooper.idleMainLooper();

        assertTrue(video.surfaceReady && video.getSurface() != null);
        assertTrue("message 9 reached the view", seen.contains(9));
        assertTrue("manager told: surfaceCreated queued its message 8",
                BaseVideoManager.getManagerHandler(manager).hasMessages(8, video));
    }
}
