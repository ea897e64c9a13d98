/*
 * Starts the card preview with an empty intent under the SentTasks rule, drains the main looper,
 * and checks that the screen did not finish, reports itself running, and has given its
 * pull-to-refresh list an adapter.
 */
package com.syteria.personalize;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.common.business.SentTasks;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The card preview comes up with the user's feeds list, whose adapter is the preview's. */
@RunWith(RobolectricTestRunner.class)
public class QZoneCardApplyPreviewActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void previewShowsTheFeedList() {
        QZoneCardApplyPreviewActivity activity = Robolectric.buildActivity(QZoneCardApplyPreviewActivity.class,
                new Intent()).setup().get();
        // Runs the tasks posted during setup before the checks read the screen's state.
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertTrue(activity.isRunning);
        assertTrue(activity.getPullToRefreshListView().getRefreshableView().getAdapter() != null);
    }
}
