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
import android.widget.ImageView;
import android.widget.ProgressBar;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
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
        assertEquals(480, code.getWidth());
        int dark = 0;
        for (int i = 0; i < 480; i++) {
            dark += code.getPixel(i, i) == Color.BLACK ? 1 : 0;
        }
        assertTrue(dark > 48 && dark < 432);
        assertEquals(View.GONE, QZoneShareAlbumQRCodeActivity.getHintView(screen).getVisibility());

        QZoneShareAlbumQRCodeActivity noUrl = load(new Intent().putExtra("album_name", "Ours"));
        assertEquals(null, QZoneShareAlbumQRCodeActivity.getQrCodeView(noUrl).getDrawable());
        assertEquals(View.VISIBLE, QZoneShareAlbumQRCodeActivity.getHintView(noUrl).getVisibility());
    }

    /** onCreate's steps: the extras, the views initViews finds (its layout is the host's), then loadQrCode. */
    private static QZoneShareAlbumQRCodeActivity load(Intent in) throws Exception {
        QZoneShareAlbumQRCodeActivity screen = Robolectric.buildActivity(QZoneShareAlbumQRCodeActivity.class, in).get();
        call(screen, "readIntentExtras");
        set(screen, "qrCodeView", new ImageView(screen));
        set(screen, "progressBar", new ProgressBar(screen));
        set(screen, "hintView", new View(screen));
        call(screen, "loadQrCode");
        long end = SystemClock.uptimeMillis() + 10000;
        while (QZoneShareAlbumQRCodeActivity.getProgressBar(screen).getVisibility() != View.GONE
                && SystemClock.uptimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, QZoneShareAlbumQRCodeActivity.getProgressBar(screen).getVisibility());
        return screen;
    }

    private static void call(Object target, String name) throws Exception {
        Method m = target.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(target);
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
