package com.syteria.descriptionsetting.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.syteria.R;
import com.syteria.Tap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/**
 * A member who is not vip gets the vip offer; its pay button opens the vip page once at a time: a
 * second tap waits for the first to come back.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneDescriptionSettingVipTest {

    @Test
    public void payButtonOpensTheVipPageOnceAtATime() {
        QZoneDescriptionSettingVip activity = Robolectric.buildActivity(QZoneDescriptionSettingVip.class,
                new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("个人描述", activity.getTitleText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vip_desc_layout).getVisibility());
        View pay = activity.findViewById(R.id.descrip_pay_confirmButton);

        Tap.tap(pay);
        ShadowActivity.IntentForResult vipPage = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(vipPage);
        assertEquals(2, vipPage.requestCode);
        Tap.tap(pay);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The vip page comes back without paying: the button may open it again.
        shadowOf(activity).receiveResult(vipPage.intent, Activity.RESULT_CANCELED, null);
        Tap.tap(pay);
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
