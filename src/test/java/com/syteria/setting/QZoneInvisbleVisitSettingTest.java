package com.syteria.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import com.syteria.common.account.LoginData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.InvisibleVisitClickListener;

/** The rows of the invisible-visit screen open the visit records and the vip pages of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class QZoneInvisbleVisitSettingTest {

    @Test
    public void rowsOpenTheirPagesForTheUser() {
        QZoneInvisbleVisitSetting setting = Robolectric.buildActivity(QZoneInvisbleVisitSetting.class).get();
        InvisibleVisitClickListener listener = new InvisibleVisitClickListener(setting);
        String uin = String.valueOf(LoginData.getInstance().getUin());

        listener.onClick(row(setting, 2131370120));
        Uri records = shadowOf(setting).getNextStartedActivity().getData();
        assertEquals("/setting/invisiblevisit", records.getPath());
        assertEquals(uin, records.getQueryParameter("uin"));

        listener.onClick(row(setting, 2131370116));
        Intent open = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("/vip/open", open.getData().getPath());
    }

    private static View row(QZoneInvisbleVisitSetting setting, int id) {
        View v = new View(setting);
        v.setId(id);
        return v;
    }
}
