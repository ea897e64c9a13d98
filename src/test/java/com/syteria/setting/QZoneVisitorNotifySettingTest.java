/*
 * Builds the visitor notify setting screen through its full lifecycle from an intent holding a
 * number and a false flag, and reads its public fields back. It then calls the click listener
 * directly with a bare View, which carries only the renew row's id, and checks the intent the
 * screen started.
 */
package com.syteria.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.VisitorNotifyClickListener;

/** The screen takes its owner and mode from the intent; its renew row opens the vip renew page. */
@RunWith(RobolectricTestRunner.class)
public class QZoneVisitorNotifySettingTest {

    @Test
    public void readsItsArgumentsAndOpensRenew() {
        QZoneVisitorNotifySetting setting = Robolectric.buildActivity(QZoneVisitorNotifySetting.class, new Intent()
                .putExtra(QZoneVisitorNotifySetting.EXTRA_UIN, 10001L)
                .putExtra(QZoneVisitorNotifySetting.EXTRA_IS_SETTING, false)).setup().get();
        assertEquals(10001L, setting.uin);
        assertFalse(setting.isSetting);

        // No layout lookup is needed: the listener is given this standalone View, so only its id
        // decides which branch runs.
        View renew = new View(setting);
        renew.setId(2131370118);
        new VisitorNotifyClickListener(setting).onClick(renew);
        // getNextStartedActivity takes the oldest intent the activity started off the queue, and
        // returns null if the click started nothing.
        Intent page = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("/vip/renew", page.getData().getPath());
    }
}
