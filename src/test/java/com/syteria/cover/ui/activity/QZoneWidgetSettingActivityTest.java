package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.syteria.common.account.LoginData;
import com.syteria.cover.business.QzoneWidgetService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.WidgetItemClickListener;

/** Picking a tile stores that widget for the account; with widgets switched off a tap does nothing. */
@RunWith(RobolectricTestRunner.class)
public class QZoneWidgetSettingActivityTest {

    @Test
    public void pickedTileBecomesTheAccountsWidget() {
        long uin = LoginData.getInstance().getUin();
        QZoneWidgetSettingActivity off = Robolectric.buildActivity(QZoneWidgetSettingActivity.class).get();
        off.shouldShowWidget = false;
        new WidgetItemClickListener(off).onItemClick(null, null, 2, 2);
        assertFalse(off.isFinishing());
        assertEquals(0, QzoneWidgetService.getWidgetType(off, uin));

        QZoneWidgetSettingActivity activity = Robolectric.buildActivity(QZoneWidgetSettingActivity.class).get();
        // The grid's third tile is the almanac (type 1), not type 2.
        new WidgetItemClickListener(activity).onItemClick(null, null, 2, 2);
        assertEquals(1, QzoneWidgetService.getWidgetType(activity, uin));
        assertEquals(2, activity.selectedIndex);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
