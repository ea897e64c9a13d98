/*
 * Runs one test of the third tab of the cover store. It starts the tab as the store does, sets its
 * fromType and setSource fields directly, and asks it to open the preview for a hand-built cover
 * item. It then checks the started intent's request code, target class and extras. Finally it
 * feeds an OK result with a marked intent back through the Robolectric shadow and checks that the
 * tab finishes and passes that same intent on as its own result.
 */
package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;

/** The store's third tab comes up titled; a store cover opens its preview, and the cover set there goes back through this tab, which closes. */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverStoreThirdTabActivityTest {

    @Test
    public void previewOpensAndItsResultPassesThrough() {
        // Started as the cover store starts its tabs: an intent naming the tab, without extras.
        QZoneCoverStoreThirdTabActivity activity = Robolectric.buildActivity(QZoneCoverStoreThirdTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QZoneCoverStoreThirdTabActivity.class)).setup().get();
        // Runs the work queued on the main thread during setup, so the title is read only after
        // that work has run.
        ShadowLooper.idleMainLooper();
        assertEquals("封面商城", activity.getTitle().toString());
        // The tab's values are set after setup and before the preview opens. The assertions below
        // fix this pairing: fromType 2 yields key_from 6, and setSource 1 is copied as set_source
        // 1.
        activity.fromType = 2;
        activity.setSource = 1;
        // Only the id is filled in, because the id is all that is read back from the parcelable
        // extra below.
        CoverCaregoryCacheData.CoverItemCache item = new CoverCaregoryCacheData.CoverItemCache();
        item.id = "cover-9";

        QZoneCoverStoreThirdTabActivity.callOpenCoverPreview(activity, item, true);
        // Returns the most recent start-for-result and removes it from the list. It is null if the
        // tab started nothing, and the asserts below would then fail with a NullPointerException.
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(90331, preview.requestCode);
        assertEquals(QZoneCoverPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        assertEquals(6, preview.intent.getIntExtra("key_from", 0));
        assertEquals(1, preview.intent.getIntExtra("set_source", 0));
        assertEquals("cover-9", ((CoverCaregoryCacheData.CoverItemCache) preview.intent.getParcelableExtra("cover_item")).id);

        Intent chosen = new Intent().putExtra("current_cover", "set");
        // Robolectric matches this result to the request code that was recorded when the preview
        // intent was started, so the preview must be opened before this call.
        shadowOf(activity).receiveResult(preview.intent, Activity.RESULT_OK, chosen);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // assertSame requires the tab to pass on the very intent object it received, not an equal
        // copy.
        assertSame(chosen, shadowOf(activity).getResultIntent());
    }
}
