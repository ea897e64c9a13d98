package com.syteria.Facade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.task.QZoneTask;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.network.LocalHttpServer;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A refresh asks for the changed facades and downloads the preloaded facade pictures into the facade cache. */
@RunWith(RobolectricTestRunner.class)
public class FacadePreloadServiceTest {
    private final QZoneBusinessLooper looper = QZoneBusinessLooper.getInstance();
    private final Handler businessHandler = looper.handler;

    @After
    public void restore() {
        looper.handler = businessHandler;
    }

    @Test
    public void refreshFetchesFacadesAndDownloadsPreloadedPictures() throws Exception {
        final List<String> sent = new ArrayList<String>();
        looper.handler = new Handler(Looper.getMainLooper(), m -> ((QZoneTask) m.obj).request instanceof QZoneGetFacadeRequest
                && sent.add(((QZoneTask) m.obj).request.getCmdString()));
        byte[] body = new byte[5000];
        body[3] = 9;
        LocalHttpServer server = new LocalHttpServer().serve("/facade1.png", body);
        try {
            String url = server.url("/facade1.png");
            File cached = ImageManager.getCacheFile(RuntimeEnvironment.getApplication(), url,
                    QzoneFacadeService.getInstance().getCacheIdentifier());
            FacadePreloadService.getInstance().preload(Collections.singletonList(url));

            FacadePreloadService.getInstance().refresh();
            for (int i = 0; i < 250 && cached.length() < body.length; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertArrayEquals(body, Files.readAllBytes(cached.toPath()));
            Collections.sort(sent);
            assertEquals(2, sent.size());
            assertTrue(sent.get(0).endsWith(QZoneGetFacadeRequest.CMD_INFO));
            assertTrue(sent.get(1).endsWith(QZoneGetFacadeRequest.CMD_LIST));
        } finally {
            server.stop();
        }
    }
}
