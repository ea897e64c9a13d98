/*
 * Opens the album QR-code screen twice through load, which polls until the progress bar is gone.
 * With a url, the code bitmap must be 480 pixels wide, neither blank nor solid along its diagonal,
 * and the hint hidden. Without one, no drawable is set and the hint shows.
 */
package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared album's QR code is drawn from its url off the UI thread and shown; with no url the hint shows. */
@RunWith(RobolectricTestRunner.class)
public class QZoneShareAlbumQRCodeActivityTest {

    @Test
    public void drawsTheAlbumUrlsCodeOrShowsTheHint() throws Exception {
        QZoneShareAlbumQRCodeActivity screen = load(new Intent().putExtra("album_name", "Ours")
                .putExtra("album_url", "http://127.0.0.1/album?id=s1"));
        Bitmap code = ((BitmapDrawable) QZoneShareAlbumQRCodeActivity.getQrCodeView(screen).getDrawable()).getBitmap();
        // The screen draws the code at 480 pixels wide.
        assertEquals(480, code.getWidth());
        int dark = 0;
        // Counts the black pixels on the main diagonal, one per row.
        for (int i = 0; i < 480; i++) {
            dark += code.getPixel(i, i) == Color.BLACK ? 1 : 0;
        }
        // Between 10% and 90% of the 480 diagonal pixels, so the image is a pattern rather than
        // blank or all black.
        assertTrue(dark > 48 && dark < 432);
        assertEquals(View.GONE, QZoneShareAlbumQRCodeActivity.getHintView(screen).getVisibility());
        assertEquals("相册二维码", screen.getTitleText());

        QZoneShareAlbumQRCodeActivity noUrl = load(new Intent().putExtra("album_name", "Ours"));
        // With no url nothing is drawn into the code view.
        assertEquals(null, QZoneShareAlbumQRCodeActivity.getQrCodeView(noUrl).getDrawable());
        assertEquals(View.VISIBLE, QZoneShareAlbumQRCodeActivity.getHintView(noUrl).getVisibility());
    }

    /** Opens the screen as Android would and waits for the code to be drawn on the handler thread. */
    private static QZoneShareAlbumQRCodeActivity load(Intent in) throws Exception {
        QZoneShareAlbumQRCodeActivity screen = Robolectric.buildActivity(QZoneShareAlbumQRCodeActivity.class, in).setup().get();
        // Gives the handler thread at most 10 seconds of uptime.
        long end = SystemClock.uptimeMillis() + 10000;
        while (QZoneShareAlbumQRCodeActivity.getProgressBar(screen).getVisibility() != View.GONE
                && SystemClock.uptimeMillis() < end) {
            // Sleeping lets the handler thread work. Draining the main looper then runs whatever
            // it posted back, which includes hiding the progress bar.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here if the loop ran out of time with the bar still showing.
        assertEquals(View.GONE, QZoneShareAlbumQRCodeActivity.getProgressBar(screen).getVisibility());
        return screen;
    }
}
