package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.common.activities.base.IntentFactory;
import cooperation.qzone.model.CoverCacheData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.CoverStoreCloseClickListener;

/** The cover store as the home page opens it, and its close control ending it. */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverStoreActivityTest {

    @Test
    public void opensForTheCurrentCoverAndCloses() {
        CoverCacheData current = new CoverCacheData();
        current.type = "StaticCover";
        Intent open = IntentFactory.createCoverStoreIntent(Robolectric.buildActivity(android.app.Activity.class).get(),
                current, QZoneCoverStoreActivity.FROM_COVER);
        assertEquals(QZoneCoverStoreActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(QZoneCoverStoreActivity.FROM_COVER, open.getIntExtra("key_from", 0));
        assertFalse(open.getBooleanExtra("showWidgetSet", true));
        assertEquals("StaticCover", ((CoverCacheData) open.getParcelableExtra("current_cover")).type);

        QZoneCoverStoreActivity store = Robolectric.buildActivity(QZoneCoverStoreActivity.class, open).get();
        new CoverStoreCloseClickListener(store).onClick(null);
        assertTrue(store.isFinishing());
    }
}
