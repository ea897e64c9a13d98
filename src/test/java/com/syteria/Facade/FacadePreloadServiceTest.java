package com.syteria.Facade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syteria.common.business.SentTasks;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.network.LocalHttpServer;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A refresh asks for the changed facades and downloads the preloaded facade pictures into the facade cache. */
@RunWith(RobolectricTestRunner.class)
public class FacadePreloadServiceTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void refreshFetchesFacadesAndDownloadsPreloadedPictures() throws Exception {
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
            List<String> commands = sent.tasks.stream().filter(t -> t.request instanceof QZoneGetFacadeRequest)
                    .map(t -> t.request.getCmdString()).sorted().collect(Collectors.toList());
            assertEquals(2, commands.size());
            assertTrue(commands.get(0).endsWith(QZoneGetFacadeRequest.CMD_INFO));
            assertTrue(commands.get(1).endsWith(QZoneGetFacadeRequest.CMD_LIST));
        } finally {
            server.stop();
        }
    }
}
