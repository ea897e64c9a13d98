/*
 * Serves a generated 4x4 PNG from a local HTTP server and has a url gallery adapter build pages
 * for it. Each test lists its urls through show, asks for a page view, then polls with
 * firstPageLoaded. The tests check that a page records when its load ends and whether it
 * succeeded. They also check that a second page for an already shown url is ready at once without
 * a second request, and that a missing file marks the page failed.
 */
package com.tencent.common.galleryactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.tencent.component.network.LocalHttpServer;
import com.tencent.image.URLDrawable;
import com.tencent.image.URLImageView;
import com.tencent.mobileqq.R;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gallery pages of url pictures: each page loads its picture and reports when it is done. */
@RunWith(RobolectricTestRunner.class)
public class UrlGalleryAdapterTest {

    private LocalHttpServer server;
    private final UrlGalleryAdapter adapter = new UrlGalleryAdapter();
    /**
     * The parent passed to getView; the reuse test also attaches the first page to it.
     */
    private final FrameLayout gallery = new FrameLayout(RuntimeEnvironment.getApplication());

    @Before
    public void serve() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encodes an empty 4x4 bitmap as PNG, so the server has real image bytes to return for
        // /p.png.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server = new LocalHttpServer().serve("/p.png", png.toByteArray(), "image/png");
    }

    @After
    public void stop() {
        // Shuts down the server this test's @Before started.
        server.stop();
    }

    private void show(final String... paths) throws Exception {
        // Turns each path into a full url on the local server, then installs a model whose count
        // is the number of paths and whose items wrap those urls.
        final URL[] urls = new URL[paths.length];
        for (int i = 0; i < paths.length; i++) {
            urls[i] = new URL(server.url(paths[i]));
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

    /**
     * Waits until the first page's picture has finished loading and its listener has run on the main
     * thread (the loader sets the status before it posts the listener, so the status alone is not enough).
     */
    private void firstPageLoaded() throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds, each one draining the main looper so
        // posted listeners run. On timeout it returns quietly and leaves the failure to the
        // caller's asserts.
        for (int i = 0; i < 500 && !adapter.isDone(0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test(timeout = 30000)
    public void pageLoadsItsPictureAndIsDone() throws Exception {
        show("/p.png");
        View page = adapter.getView(0, null, gallery);
        firstPageLoaded();
        assertTrue(adapter.isDone(0));
        assertTrue(adapter.isSucceeded(0));
        // A loaded page carries Boolean.TRUE under the gallery_page_number tag and a rotation of 0
        // under gallery_image_degree.
        assertEquals(Boolean.TRUE, page.getTag(R.id.gallery_page_number));
        assertEquals(0, page.getTag(R.id.gallery_image_degree));
    }

    @Test(timeout = 30000)
    public void pictureAlreadyShownIsReusedWithoutLoadingAgain() throws Exception {
        show("/p.png", "/p.png");
        View first = adapter.getView(0, null, gallery);
        firstPageLoaded();
        // The first page is attached to the gallery before the second one is built.
        gallery.addView(first);
        View second = adapter.getView(1, null, gallery);
        // There is no wait here: the second page must already count as succeeded when getView
        // returns.
        assertTrue(adapter.isSucceeded(1));
        assertEquals(URLDrawable.STATUS_SUCCESSED, ((URLDrawable) ((URLImageView) second).getDrawable()).getStatus());
        // The server answered only one request for the two pages.
        assertEquals(1, server.served.get());
    }

    @Test(timeout = 30000)
    public void missingPictureMarksThePageFailed() throws Exception {
        show("/missing.png");
        adapter.getView(0, null, gallery);
        firstPageLoaded();
        assertTrue(adapter.isDone(0));
        // The page is done but not succeeded, so a failed load still ends the wait.
        assertFalse(adapter.isSucceeded(0));
    }
}
