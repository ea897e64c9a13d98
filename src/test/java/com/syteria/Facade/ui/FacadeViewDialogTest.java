package com.syteria.Facade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syteria.Facade.QzoneFacadeInfoDownloadService;
import com.syteria.Facade.QzoneFacadeService;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.component.media.image.ImageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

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

    /**
     * The own home page fetches the facade the server says the user wears (the catalogue's free
     * one) and downloads its picture from the server's picture host; the next visit opens with it.
     */
    @Test
    public void theNextVisitOfTheOwnHomeShowsTheWornFacade() throws Exception {
        visitOwnHome();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FacadeViewDialog && dialog.isShowing());
        FacadeView facade = dialog.findViewById(R.id.facade_view_dialog);
        assertEquals(View.VISIBLE, facade.getVisibility());
        // The catalogue's picture, 64 pixels square, fills the view.
        Drawable picture = ((ImageView) facade.getChildAt(0)).getDrawable();
        assertEquals(64, picture.getIntrinsicWidth());
    }

    @Test
    public void skipLeavesTheVisitedHomeTheOtherArrowKeepsIt() throws Exception {
        QZoneUserHomeActivity home = visitOwnHome();
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.to_facade_home_button));
        assertFalse(home.isFinishing());
        home = visitOwnHome();
        Tap.tap(ShadowDialog.getLatestDialog().findViewById(R.id.skip_pic_button));
        assertTrue(home.isFinishing());
    }

    /** Visits the own home once its worn facade is kept, so that the visit opens with the facade's dialog. */
    private static QZoneUserHomeActivity visitOwnHome() throws Exception {
        // Room on the disk, so the image library does not refuse to download for lack of space.
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        ImageManager.reloadStorage(ImageManager.getInstance());
        long uin = LoginData.getInstance().getUin();
        Intent intent = IntentFactory.createUserHomeIntent(RuntimeEnvironment.getApplication(), uin, 0);
        Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup();
        QzoneFacadeService facades = QzoneFacadeService.getInstance();
        FeedRun.await(() -> facades.getCacheData(uin) != null && QzoneFacadeInfoDownloadService.areImagesReady(
                facades.getCacheData(uin).getImageWithoutAvatarUrls(), facades.getImageCache()));

        return Robolectric.buildActivity(QZoneUserHomeActivity.class, intent).setup().get();
    }
}
