/*
 * Checks where the video resolver sends a feed's video address. Each test builds the activity with
 * a videoUrl extra and then polls. Each poll runs the business handler thread and the main looper,
 * then asks Robolectric for the next started intent. An address ending in .mp4 must come back as
 * an ACTION_VIEW intent that carries the address and a video/mp4 type. A page address must come
 * back as an explicit intent to the browser delegation activity, with the address in its url
 * extra.
 */
package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.tencent.mobileqq.activity.QQBrowserDelegationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The video url is resolved by the server: an mp4 address opens in a video player, a page in the browser. */
@RunWith(RobolectricTestRunner.class)
public class QzoneAdaptVideoActivityTest {
    /** Opens the resolver for url as the feed does and returns what it starts once answered. */
    private static Intent resolve(String url) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so resolving has already
        // begun when the build returns.
        QzoneAdaptVideoActivity activity = Robolectric.buildActivity(QzoneAdaptVideoActivity.class,
                new Intent().putExtra("videoUrl", url)).setup().get();
        Intent started = null;
        // There are at most 250 rounds of 20 ms, about 5 s, and the loop stops at the first
        // started intent.
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            // The business thread runs first, so anything it posts back to the main thread is
            // handled in the same round.
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
            // This returns null until the activity starts something, and it takes the intent off
            // the recorded list.
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        return started;
    }

    @Test
    public void anMp4PlaysInAVideoPlayer() throws Exception {
        String url = "http://127.0.0.1/v/clip.mp4";
        Intent started = resolve(url);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // Uri equality compares the parsed string, so the data must be exactly the address that
        // was passed in.
        assertEquals(Uri.parse(url), started.getData());
        assertEquals("video/mp4", started.getType());
    }

    @Test
    public void aPageOpensInTheBrowser() throws Exception {
        String url = "http://127.0.0.1/page/video1";
        Intent started = resolve(url);
        // The intent must be explicit; a null component would fail here with a
        // NullPointerException.
        assertEquals(QQBrowserDelegationActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
    }
}
