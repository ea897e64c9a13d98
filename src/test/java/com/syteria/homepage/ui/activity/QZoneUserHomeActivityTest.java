package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_MAIN_PAGE.mobile_main_page_req;
import android.content.Intent;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.SentTasks;
import com.syteria.homepage.business.protocol.QZoneGetUserInfoRequest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Another user's home page comes up as the program opens it: titled with the user's number until
 * the user's info arrives, the feed list under its header, and the user's info asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneUserHomeActivityTest {
    @Rule public SentTasks sent = new SentTasks();

    @Test
    public void guestHomeAsksForTheUsersInfo() {
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(), 8008L, 0);
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(home.isFinishing());
        assertEquals("8008", home.getTitleText());
        assertTrue(home.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount() > 0);
        assertEquals(1, sent.tasks.size());
        assertTrue(sent.tasks.get(0).request instanceof QZoneGetUserInfoRequest);
        assertEquals(8008L, ((mobile_main_page_req) sent.tasks.get(0).request.req).uin);
    }
}
