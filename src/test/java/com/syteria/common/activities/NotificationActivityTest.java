/*
 * Starts the notice activity with a title, a message and two button labels as extras, then finds
 * the dialog it shows through ShadowDialog. Each button is found by its label in the dialog's view
 * tree and tapped. showNotice checks that the dialog is up and the activity is not finishing
 * before each tap, so the later isFinishing result comes from the tap alone. A fresh activity is
 * built for each button.
 */
package com.syteria.common.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import com.syteria.Tap;
import com.syteria.setting.Shown;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The notice screen shows its dialog with its title and message; either of the dialog's two buttons closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * lButton and rButton supply the labels that button() later searches for, so the buttons are
     * found by label, not by id.
     */
    private static Intent notice() {
        return new Intent().putExtra("title", "Notice").putExtra("msg", "Download the update?")
                .putExtra("lButton", "Later").putExtra("rButton", "OK");
    }

    private static NotificationActivity showNotice() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, notice()).setup().get();
        ShadowLooper.idleMainLooper();
        // Idling ran this activity's start-up, so the latest dialog is the one it just showed; in
        // the second round that is the new activity's dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Shown.shows(dialog.getWindow().getDecorView(), "Notice"));
        assertTrue(Shown.shows(dialog.getWindow().getDecorView(), "Download the update?"));
        assertFalse(activity.isFinishing());
        return activity;
    }

    /**
     * Searches the tree depth-first in child order and returns the first Button whose text equals
     * the label, or null if there is none.
     */
    private static Button button(View view, String label) {
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void eitherButtonClosesTheScreen() {
        NotificationActivity confirmed = showNotice();
        Tap.tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
        // Lets any work the click posted run before finishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed.isFinishing());

        NotificationActivity declined = showNotice();
        Tap.tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Later"));
        ShadowLooper.idleMainLooper();
        assertTrue(declined.isFinishing());
    }
}
