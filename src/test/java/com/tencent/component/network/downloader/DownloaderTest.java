package com.tencent.component.network.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.tencent.component.network.DownloaderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Download entry checks and url rewriting of the shared downloader. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    @Test
    public void invalidRequestsStartNothing() {
        DownloaderFactory.getInstance(RuntimeEnvironment.getApplication());
        Downloader downloader = DownloaderFactory.newDownloader("entry");
        String path = RuntimeEnvironment.getApplication().getCacheDir() + "/x.bin";
        assertFalse(downloader.download("not a url", path, null));
        assertFalse(downloader.download("http://127.0.0.1:1/a", "", null));
        assertFalse(downloader.download("http://127.0.0.1:1/a", (String[]) null, true, null));
    }

    @Test
    public void rewriterDecidesUrlAndCacheKey() {
        DownloaderFactory.getInstance(RuntimeEnvironment.getApplication());
        Downloader downloader = DownloaderFactory.newDownloader("rewrite");
        downloader.setUrlRewriter(new StringTransformer() {
            public String apply(String url) {
                return url.contains("empty") ? "" : url.replace("http://a.", "http://b.");
            }
        });
        assertEquals("http://b.test/p.jpg", downloader.rewriteUrl("http://a.test/p.jpg"));
        assertEquals("http://empty.test/p.jpg", downloader.rewriteUrl("http://empty.test/p.jpg"));
        assertEquals(downloader.buildCacheKey("http://a.test/p.jpg"), downloader.buildCacheKey("http://b.test/p.jpg"));
        assertNotEquals(downloader.buildCacheKey(""), downloader.buildCacheKey(""));
    }

    @Test
    public void imageUrlsWhoseQueryFollowsTheHostKeepTheirCase() {
        Downloader downloader = DownloaderFactory.getInstance(RuntimeEnvironment.getApplication()).getImageDownloader();
        assertEquals("http://img.test?id=AbC", downloader.rewriteUrl("http://IMG.test?id=AbC"));
        assertNotEquals(downloader.buildCacheKey("http://img.test?id=A"), downloader.buildCacheKey("http://img.test?id=a"));
    }
}
