package com.syteria.common.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.NotificationCancelListener;
import unnamed.NotificationDismissListener;

/**
 * The notice dialog's two buttons (the listeners createDialog gives it) each close the screen.
 * The dialog itself needs the screen's numeric text-size resource, which the tree does not hold.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void eitherButtonClosesTheScreen() {
        Intent intent = new Intent().putExtra("title", "Notice").putExtra("msg", "Download the update?")
                .putExtra("lButton", "Later").putExtra("rButton", "OK");
        NotificationActivity confirmed = Robolectric.buildActivity(NotificationActivity.class, intent).get();
        NotificationActivity declined = Robolectric.buildActivity(NotificationActivity.class, intent).get();
        assertFalse(confirmed.isFinishing());

        new NotificationDismissListener(confirmed).onClick(null, DialogInterface.BUTTON_POSITIVE);
        new NotificationCancelListener(declined).onClick(null, DialogInterface.BUTTON_NEGATIVE);

        assertTrue(confirmed.isFinishing());
        assertTrue(declined.isFinishing());
    }
}
