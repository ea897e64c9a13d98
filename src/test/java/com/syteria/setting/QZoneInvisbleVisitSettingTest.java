/*
 * Starts QZoneInvisbleVisitSetting with an empty intent and checks its title. It then taps two
 * rows by view id and reads the intents they start: a records page for the signed-in uin and a vip
 * page opened with ACTION_VIEW.
 */
package com.syteria.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The invisible-visit screen comes up with its title; its rows open the visit records and the vip pages of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class QZoneInvisbleVisitSettingTest {

    @Test
    public void rowsOpenTheirPagesForTheUser() {
        QZoneInvisbleVisitSetting setting = Robolectric.buildActivity(QZoneInvisbleVisitSetting.class,
                new Intent()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("隐身访问", setting.getTitleText());
        // The uin comes from LoginData, so the records URI must carry the signed-in user's uin as
        // its "uin" query parameter.
        String uin = String.valueOf(LoginData.getInstance().getUin());

        Tap.tap(setting.findViewById(2131370120));
        // getNextStartedActivity removes the intent it returns, so the later call reads only the
        // second row's intent.
        Uri records = shadowOf(setting).getNextStartedActivity().getData();
        assertEquals("/setting/invisiblevisit", records.getPath());
        assertEquals(uin, records.getQueryParameter("uin"));

        Tap.tap(setting.findViewById(2131370116));
        Intent open = shadowOf(setting).getNextStartedActivity();
        // The vip row starts a plain ACTION_VIEW intent whose data path is "/vip/open".
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("/vip/open", open.getData().getPath());
    }
}
