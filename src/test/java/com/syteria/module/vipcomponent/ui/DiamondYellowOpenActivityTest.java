package com.syteria.module.vipcomponent.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import com.syteria.Tap;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The membership offer screen (nothing in the program names it; it is opened by its manifest entry
 * with the extras it documents): it shows the offer with the intent's text, and "open" hands the
 * open page with the request values to the browser and closes; nothing is granted here.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondYellowOpenActivityTest {
    @Test
    public void showsTheOfferAndOpensThePageWithTheRequestValues() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), DiamondYellowOpenActivity.class)
                .putExtra(DiamondYellowOpenActivity.EXTRA_URL, "https://pay.example.com/open")
                .putExtra(DiamondYellowOpenActivity.EXTRA_MESSAGE, "开通黄钻，使用闪烁昵称")
                .putExtra(DiamondYellowOpenActivity.EXTRA_SOURCE, 3)
                .putExtra(DiamondYellowOpenActivity.EXTRA_INDEX, 1)
                .putExtra(DiamondYellowOpenActivity.EXTRA_COUNT, 12)
                .putExtra(DiamondYellowOpenActivity.EXTRA_TYPE, 2);
        ActivityController<DiamondYellowOpenActivity> controller =
                Robolectric.buildActivity(DiamondYellowOpenActivity.class, in).setup();
        DiamondYellowOpenActivity screen = controller.get();
        // the offer waits for the window's focus, which Android gives the screen once it shows
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        assertTrue(DiamondYellowOpenActivity.dialogShowing);
        assertEquals("开通黄钻，使用闪烁昵称",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());

        Tap.tap(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        Uri url = page.getData();
        assertEquals("pay.example.com", url.getHost());
        assertEquals("3", url.getQueryParameter("source"));
        assertEquals("1", url.getQueryParameter("index"));
        assertEquals("12", url.getQueryParameter("count"));
        assertEquals("2", url.getQueryParameter("type"));
        assertTrue(screen.isFinishing());

        // the offer's wait for the screen runs out and finds it closing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VipBusinessManager.SHOW_TIMEOUT_MS));
    }
}
