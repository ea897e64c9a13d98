package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_MAIN_PAGE.mobile_main_page_req;
import android.content.Intent;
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
 * A famous space's home page comes up as the jump to a special famous space opens it (its number
 * and web cover address): the feed list under its header, and the space's info asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneFamousSpaceHomePageActivityTest {
    @Rule public SentTasks sent = new SentTasks();

    @Test
    public void famousSpaceAsksForItsInfo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneFamousSpaceHomePageActivity.class)
                .putExtra("qqid", 9009L)
                .putExtra("famous_space_webview_url", "http://h5.space.example/famous?uin={uin}&w={screenWidth}&b={bottom}")
                .putExtra("click_time", System.currentTimeMillis());
        QZoneFamousSpaceHomePageActivity home =
                Robolectric.buildActivity(QZoneFamousSpaceHomePageActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(home.isFinishing());
        assertTrue(home.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount() > 0);
        assertEquals(1, sent.tasks.size());
        assertTrue(sent.tasks.get(0).request instanceof QZoneGetUserInfoRequest);
        assertEquals(9009L, ((mobile_main_page_req) sent.tasks.get(0).request.req).uin);
    }
}
