/*
 * Opens the VIP page through IntentFactory and finds its confirm dialog, whose labels are located
 * by resource id with a recursive text search. Tapping the open label must start the pay bridge
 * for a result with the expected service code and aid. A failed, refused result is then delivered
 * back, and the page must finish with RESULT_CANCELED and a false VIP-recheck extra.
 */
package com.syteria.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syteria.Tap;
import com.syteria.common.activities.base.IntentFactory;
import com.tencent.mobileqq.activity.PayBridgeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The VIP page opens on its dialog asking whether to open VIP; "open" hands the purchase to the
 * host's pay bridge, and a payment that does not go through closes the page cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneOpenVIPActivityTest {

    /**
     * Searches depth-first and returns the first TextView whose text equals the label, or null if
     * none matches. contentEquals compares characters, so a styled CharSequence still matches.
     */
    private static TextView text(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void asksToOpenVipAndHandsThePurchaseToThePayBridge() {
        // The last argument is null, so the intent carries only the aid constant that is checked
        // later on the pay intent.
        Intent intent = IntentFactory.getOpenVipIntent(RuntimeEnvironment.getApplication(), QZoneOpenVIPActivity.KEY_CUIFEI, null);
        QZoneOpenVIPActivity activity = Robolectric.buildActivity(QZoneOpenVIPActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View decor = dialog.getWindow().getDecorView();
        // The dialog is searched through its decor view because it has its own window, separate
        // from the activity's content.
        assertNotNull(text(decor, activity.getString(2131365432)));
        assertNotNull(text(decor, activity.getString(2131365090)));

        // If this label is missing, text() returns null and the tap fails immediately.
        Tap.tap(text(decor, activity.getString(2131365431)));
        ShadowLooper.idleMainLooper();
        // The purchase is started for a result, so the page stays open (checked just below) until
        // the bridge answers.
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PayBridgeActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("xxjzgw", pay.intent.getStringExtra("serviceCode"));
        assertEquals(QZoneOpenVIPActivity.KEY_CUIFEI, pay.intent.getStringExtra("aid"));
        assertFalse(activity.isFinishing());

        // The stand-in host's pay bridge refuses the payment: the page closes cancelled, nothing bought.
        Intent refused = new Intent().putExtra("payState", PayBridgeActivity.PAY_STATE_FAILED)
                .putExtra("provideState", PayBridgeActivity.PROVIDE_STATE_NONE).putExtra("msg", PayBridgeActivity.MSG_REFUSED);
        // The reply pairs the refused result code with a failed pay state, no provide state and
        // the refusal message.
        shadowOf(activity).receiveResult(pay.intent, PayBridgeActivity.RESULT_PAY_REFUSED, refused);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The default is true, so this assertion only passes if the page explicitly put false in
        // the result intent.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra(QZoneOpenVIPActivity.KEY_CHECK_VIP_INFO_ON_BACK, true));
    }
}
