package com.tencent.mobileqq.qzoneplayer.video;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Message;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import java.lang.reflect.Constructor;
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
    private BaseVideoManager manager;

    @After
    public void tearDown() {
        if (manager != null) {
            PlayerConfig.getInstance().removePlayerCallBack(BaseVideoManager.getPlayerCallBack(manager));
            BaseVideoManager.getManagerHandler(manager).removeCallbacksAndMessages(null);
            shadowOf(BaseVideoManager.getManagerHandler(manager).getLooper()).unPause();
        }
    }

    @Test
    public void surfaceReadyPostsMessage9AndManagerGetsSurfaceCreated() throws Exception {
        // the feed video env is the one the program's start set up; the manager's thread is held paused to see its queue
        Constructor<BaseVideoManager> make = BaseVideoManager.class.getDeclaredConstructor();
        make.setAccessible(true);
        manager = make.newInstance();
        shadowOf(BaseVideoManager.getManagerHandler(manager).getLooper()).pause();
        // the cover drawable's numeric id is not in the tree's resources, so init made no bitmap of it
        FeedVideoEnv.defaultCover = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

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
