package com.syteria.descriptionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import unnamed.PayButtonClickListener;

/** A member who is not vip is offered the vip page, once at a time: a second tap waits for the first to come back. */
@RunWith(RobolectricTestRunner.class)
public class QZoneDescriptionSettingVipTest {

    @Test
    public void payButtonOpensTheVipPageOnceAtATime() {
        QZoneDescriptionSettingVip activity = Robolectric.buildActivity(QZoneDescriptionSettingVip.class).get();
        PayButtonClickListener pay = new PayButtonClickListener(activity); // the guest view's pay button

        pay.onClick(new View(activity));
        ShadowActivity.IntentForResult vipPage = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(vipPage);
        assertEquals(2, vipPage.requestCode);
        pay.onClick(new View(activity));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The vip page comes back without paying: the button may open it again.
        activity.onActivityResult(2, Activity.RESULT_CANCELED, null);
        pay.onClick(new View(activity));
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
