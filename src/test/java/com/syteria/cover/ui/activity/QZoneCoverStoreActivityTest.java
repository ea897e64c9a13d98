package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.common.activities.base.IntentFactory;
import cooperation.qzone.model.CoverCacheData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The cover store as the home page opens it: titled, its three tabs (each showing its tab screen),
 * the first one current; its back label ends it. (The test's tab host keeps the tabs without
 * starting their screens; the tab screens have tests of their own.)
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverStoreActivityTest {

    @Test
    public void opensOnTheFirstTabAndCloses() {
        CoverCacheData current = new CoverCacheData();
        current.type = "StaticCover";
        Intent open = IntentFactory.createCoverStoreIntent(RuntimeEnvironment.getApplication(),
                current, QZoneCoverStoreActivity.FROM_COVER);
        QZoneCoverStoreActivity store = Robolectric.buildActivity(QZoneCoverStoreActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("封面商城", ((TextView) store.findViewById(R.id.title_tip)).getText().toString());
        // The window's title row holds the whole title bar.
        View bar = (View) store.findViewById(R.id.title_tip).getParent();
        assertTrue(bar.getHeight() > 0 && bar.getHeight() == ((View) bar.getParent()).getHeight());
        TabHost tabs = (TabHost) store.findViewById(android.R.id.tabhost);
        assertEquals("first", shadowOf(tabs).getCurrentTabSpec().getTag());
        assertEquals(QZoneCoverStoreSecondTabActivity.class.getName(),
                shadowOf(shadowOf(tabs).getSpecByTag("second")).getContentAsIntent().getComponent().getClassName());
        assertEquals(QZoneCoverStoreThirdTabActivity.class.getName(),
                shadowOf(shadowOf(tabs).getSpecByTag("third")).getContentAsIntent().getComponent().getClassName());

        Tap.tap(store.findViewById(R.id.first_tab_text));
        assertTrue(store.isFinishing());
    }
}
