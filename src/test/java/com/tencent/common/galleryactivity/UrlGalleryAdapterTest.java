package com.tencent.common.galleryactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.sun.net.httpserver.HttpServer;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.R;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gallery pages of url pictures: each page loads its picture and reports when it is done. */
@RunWith(RobolectricTestRunner.class)
public class UrlGalleryAdapterTest {

    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private final UrlGalleryAdapter adapter = new UrlGalleryAdapter();
    private final FrameLayout gallery = new FrameLayout(RuntimeEnvironment.getApplication());

    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/p.png", exchange -> {
            requests.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void show(final String... paths) throws Exception {
        final URL[] urls = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) {
            urls[i] = new URL("http://127.0.0.1:" + server.getAddress().getPort() + paths[i]);
        }
        adapter.setListModel(new AbstractImageListModel() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public Object getItem(int position) {
                return new URLGalleryImage(urls[position]);
            }
        });
    }

    /** Waits for the page's picture to finish loading and its listener to run on the main thread. */
    private static void loaded(View page) throws InterruptedException {
        URLDrawable drawable = (URLDrawable) ((URLImageView) page).getDrawable();
        for (int i = 0; i < 500 && drawable.getStatus() == URLDrawable.STATUS_LOADING; i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test(timeout = 30000)
    public void pageLoadsItsPictureAndIsDone() throws Exception {
        show("/p.png");
        View page = adapter.getView(0, null, gallery);
        loaded(page);
        assertTrue(adapter.isDone(0));
        assertTrue(adapter.isSucceeded(0));
        assertEquals(Boolean.TRUE, page.getTag(R.id.gallery_page_number));
        assertEquals(0, page.getTag(R.id.gallery_image_degree));
    }

    @Test(timeout = 30000)
    public void pictureAlreadyShownIsReusedWithoutLoadingAgain() throws Exception {
        show("/p.png", "/p.png");
        View first = adapter.getView(0, null, gallery);
        loaded(first);
        gallery.addView(first);
        View second = adapter.getView(1, null, gallery);
        assertTrue(adapter.isSucceeded(1));
        assertEquals(URLDrawable.STATUS_SUCCESSED, ((URLDrawable) ((URLImageView) second).getDrawable()).getStatus());
        assertEquals(1, requests.get());
    }

    @Test(timeout = 30000)
    public void missingPictureMarksThePageFailed() throws Exception {
        show("/missing.png");
        loaded(adapter.getView(0, null, gallery));
        assertTrue(adapter.isDone(0));
        assertFalse(adapter.isSucceeded(0));
    }
}
