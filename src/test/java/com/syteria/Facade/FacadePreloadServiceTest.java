/*
 * Both tests drive singletons reached through getInstance, namely FacadePreloadService,
 * QzoneFacadeService and the login's uin, so they share that state. The first test serves one
 * picture from a local HTTP server and checks that it lands byte for byte in the image cache file.
 * It then checks the two server answers delivered to a main-looper handler. The second test checks
 * the preload table's size bound and which rows it drops.
 */
package com.syteria.Facade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import com.syteria.Facade.model.FacadeCacheData;
import com.syteria.Facade.model.FacadePreloadData;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.setting.Shown;
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.network.LocalHttpServer;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A refresh asks the server for the changed facades and downloads the pictures waiting for
 * preload into the facade cache; the server's answer for a user is the catalogue's free facade
 * (a paid one is bought, which is refused here), in its style.
 */
@RunWith(RobolectricTestRunner.class)
public class FacadePreloadServiceTest {
    @Test
    public void refreshFetchesFacadesAndDownloadsPreloadedPictures() throws Exception {
        byte[] body = new byte[5000];
        // One non-zero byte, so a zero-filled file of the right length cannot pass the byte
        // comparison.
        body[3] = 9;
        LocalHttpServer server = new LocalHttpServer().serve("/facade1.png", body);
        try {
            String url = server.url("/facade1.png");
            // The cache path is computed up front with the facade service's cache identifier, so
            // the test can watch the file the download writes.
            File cached = ImageManager.getCacheFile(RuntimeEnvironment.getApplication(), url,
                    QzoneFacadeService.getInstance().getCacheIdentifier());
            FacadePreloadService.getInstance().preload(Collections.singletonList(url));

            FacadePreloadService.getInstance().refresh();
            // Polls at most 250 times at 20 ms, about five seconds, idling the main looper each
            // round so callbacks posted there get to run. The loop stops as soon as the file
            // reaches the body's length.
            for (int i = 0; i < 250 && cached.length() < body.length; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertArrayEquals(body, Files.readAllBytes(cached.toPath()));

            List<QZoneResult> answers = new ArrayList<QZoneResult>();
            // The handler runs on the main looper and turns each message into a QZoneResult; await
            // then waits until both requests have answered.
            Handler handler = new Handler(Looper.getMainLooper(), m -> answers.add(QZoneResult.fromMessage(m)));
            QzoneFacadeService.getInstance().fetchFacadeInfo(handler, LoginData.getInstance().getUin());
            QzoneFacadeService.getInstance().fetchFacadeList(handler, 0L);
            Shown.await(() -> answers.size() == 2);
            for (QZoneResult answer : answers) {
                assertTrue(answer.getSucceed());
                if (answer.what == QzoneFacadeService.MSG_FACADE_INFO) {
                    FacadeCacheData worn = (FacadeCacheData) answer.getData();
                    assertEquals(1, worn.mFacadeStyle);
                    assertEquals(1, worn.mFacadeViewDatas.size());
                } else {
                    assertEquals(QzoneFacadeService.MSG_FACADE_LIST, answer.what);
                    // Since no time: the pictures of each facade of the catalogue, to preload.
                    assertEquals(2, ((List<?>) answer.getData()).size());
                }
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void preloadKeepsTheNewestHundredPictures() throws Exception {
        List<String> urls = new ArrayList<String>();
        for (int i = 0; i < 103; i++) {
            urls.add("http://example.com/facade/" + i + ".png");
        }
        FacadePreloadService.getInstance().preload(urls.subList(0, 3));
        // The pause gives the second batch later timestamps than the first three urls.
        Thread.sleep(5);
        FacadePreloadService.getInstance().preload(urls.subList(3, 103));

        List<FacadePreloadData> rows = DbCacheService.getInstance().getCacheManager(FacadePreloadData.class,
                LoginData.getInstance().getUin(), "FacadePreload").query(null, "timestamp asc", 0, 0);
        // There are 100 rows out of 103, and the oldest one left is the fourth url, so the three
        // from the first batch were the ones dropped.
        assertEquals(100, rows.size());
        assertEquals(urls.get(3), rows.get(0).imageUrl);
    }
}
