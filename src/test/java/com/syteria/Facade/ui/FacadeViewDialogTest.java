package com.syteria.Facade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;

import com.syteria.R;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The facade splash a home page shows over itself: closes and gives the screen back its status bar. */
@RunWith(RobolectricTestRunner.class)
public class FacadeViewDialogTest {

    private static final int FULLSCREEN = WindowManager.LayoutParams.FLAG_FULLSCREEN;

    @Test
    public void withoutAKeptFacadeTheDialogClosesOnEitherHomePage() {
        for (Class<? extends Activity> page : new Class[] {QZoneUserHomeActivity.class, QZoneFamousSpaceHomePageActivity.class}) {
            Activity home = Robolectric.buildActivity(page).get();
            home.getWindow().addFlags(FULLSCREEN);
            // As the home pages do: a guest's uin that has no facade kept.
            FacadeViewDialog dialog = new FacadeViewDialog(home);
            dialog.setUserId(424242L);
            dialog.show();
            assertFalse(page.getSimpleName(), dialog.isShowing());
            assertEquals(page.getSimpleName(), 0, home.getWindow().getAttributes().flags & FULLSCREEN);
        }
    }

    @Test
    public void skipLeavesTheVisitedHomeTheOtherArrowKeepsIt() {
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class).get();
        new FacadeViewDialog(home).findViewById(R.id.to_facade_home_button).performClick();
        assertFalse(home.isFinishing());
        new FacadeViewDialog(home).findViewById(R.id.skip_pic_button).performClick();
        assertTrue(home.isFinishing());
    }
}
