package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import com.syteria.Tap;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.cover.ui.QZoneCoverContainer;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.setting.Shown;
import com.syteria.widget.InProgressDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.Catalogue;

/**
 * A free cover of the store set from its preview is the own home cover, also when the homepage is
 * opened again; a paid one is refused, the preview saying why, and the preview stays.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverPreviewActivityTest {

    /** The preview of the cover of this picture, opened from its cell on the store's second tab. */
    private static QZoneCoverPreviewActivity preview(String url) throws Exception {
        return Robolectric.buildActivity(QZoneCoverPreviewActivity.class, previewIntent(url)).setup().get();
    }

    /** The intent the store's second tab opens the preview of the cover of this picture with. */
    private static Intent previewIntent(String url) throws Exception {
        QZoneCoverStoreSecondTabActivity store = QZoneCoverStoreSecondTabActivityTest.tab(QZoneCoverStoreSecondTabActivity.class);
        Shown.await(() -> QZoneCoverStoreSecondTabActivityTest.draws(store.getWindow().getDecorView(), url));
        AdapterView<?> grid = QZoneCoverStoreSecondTabActivityTest.grid(store.getWindow().getDecorView(), url);
        for (int i = 0; i < grid.getCount(); i++) {
            if (((com.syteria.cover.business.model.CoverCaregoryCacheData.CoverItemCache) grid.getItemAtPosition(i)).imageUrls.contains(url)) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
        return shadowOf(store).getNextStartedActivityForResult().intent;
    }

    /** The own homepage as the program opens it; returns its cover once loaded. */
    private static QZoneCoverContainer homeCover() throws Exception {
        QZoneUserHomeActivity home = Robolectric.buildActivity(QZoneUserHomeActivity.class, IntentFactory.createUserHomeIntent(
                RuntimeEnvironment.getApplication(), LoginData.getInstance().getUin(), 0)).setup().get();
        QZoneCoverContainer cover = (QZoneCoverContainer) home.headerPanel.getCoverContainer();
        Shown.await(cover::isCoverLoaded);
        assertTrue(cover.isShown() && cover.getHeight() > 0);
        return cover;
    }

    @Test
    public void freeCoverIsTheHomeCoverPaidOneRefused() throws Exception {
        String free = Catalogue.find("cover", 101).pictureUrl();
        QZoneCoverPreviewActivity activity = preview(free);
        assertEquals("封面预览", activity.getTitleText());
        Tap.tap(activity.findViewById(com.syteria.R.id.confirm_btn));
        Shown.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        for (int i = 0; i < 2; i++) {
            assertEquals(free, QZoneCoverService.getCoverPath(null, homeCover().getCoverData()));
        }

        QZoneCoverPreviewActivity paid = preview(Catalogue.find("cover", 202).pictureUrl());
        Tap.tap(paid.findViewById(com.syteria.R.id.confirm_btn));
        Shown.await(() -> !InProgressDialog.getDialog(paid.progressDialog).isShowing());
        assertFalse(paid.isFinishing());
        // The refusal says why, and the preview shows it.
        assertEquals("该封面为黄钻专享，开通黄钻后才能使用", Shown.toast());
        assertEquals(free, QZoneCoverService.getCoverPath(null, homeCover().getCoverData()));
    }

    /** A preview opened with a start index past the cover's pictures sets its first picture on confirm. */
    @Test
    public void startIndexPastThePicturesSetsTheFirstOne() throws Exception {
        String free = Catalogue.find("cover", 101).pictureUrl();
        Intent open = previewIntent(free);
        CoverCaregoryCacheData.CoverItemCache item = open.getParcelableExtra(QZoneCoverPreviewActivity.KEY_COVER_ITEM);
        item.initIndex = item.imageUrls.size();
        open.putExtra(QZoneCoverPreviewActivity.KEY_COVER_ITEM, item);
        QZoneCoverPreviewActivity activity = Robolectric.buildActivity(QZoneCoverPreviewActivity.class, open).setup().get();
        Tap.tap(activity.findViewById(com.syteria.R.id.confirm_btn));
        Shown.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(item.imageUrls.get(0), QZoneCoverService.getCoverPath(null, homeCover().getCoverData()));
    }
}
