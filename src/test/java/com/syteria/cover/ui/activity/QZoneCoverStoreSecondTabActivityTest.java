package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.component.cache.CacheManager;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import cooperation.qzone.model.CoverCacheData;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.Catalogue;

/**
 * The store's second tab comes up titled; a picked photo is uploaded as the custom cover, the
 * server sets it, and it becomes the account's cover, its picture cached under the url the server
 * gave.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverStoreSecondTabActivityTest {

    /** A tab of the cover store, started as the store starts its tabs: an intent naming the tab, without extras. */
    static <T extends Activity> T tab(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Whether a cover grid in the view's tree holds the cover of this picture and draws its cell. */
    static boolean draws(View view, String url) {
        return grid(view, url) != null;
    }

    /** The cover grid of the view's tree that holds the cover of this picture and draws its cell, or null. */
    static AdapterView<?> grid(View view, String url) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() instanceof QZoneCoverListAdapter) {
            AdapterView<?> grid = (AdapterView<?>) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object item = grid.getAdapter().getItem(i);
                if (item instanceof CoverCaregoryCacheData.CoverItemCache
                        && ((CoverCaregoryCacheData.CoverItemCache) item).imageUrls.contains(url)) {
                    return grid.isShown() && grid.getChildCount() > i && grid.getChildAt(i).getHeight() > 0 ? grid : null;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = grid(((ViewGroup) view).getChildAt(i), url);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void uploadedCoverIsSavedAndCached() throws Exception {
        File photo = PublishRun.png("cover", 5);
        QZoneCoverStoreSecondTabActivity activity = tab(QZoneCoverStoreSecondTabActivity.class);
        assertEquals("封面商城", activity.getTitle().toString());
        // As the photo picker hands the picked photo back to the tab.
        activity.onNewIntent(new Intent().putExtra("PhotoConst.SINGLE_PHOTO_PATH", photo.getPath()));
        Shown.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        CoverCacheData saved = QZoneBusinessService.getInstance().getCoverService()
                .getCachedCover(LoginData.getInstance().getUin());
        assertEquals("CustomCover", saved.coverType);
        String url = (String) saved.urls.get("LowResolutionCover");
        File cached = new File(CacheManager.getCachedImagePath(activity, url));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(cached.toPath()));
    }

    /** A shown view of the tree whose tag is the cover of that id (the category screen's cells), or null. */
    static View cell(View view, String id) {
        if (view.isShown() && view.getTag() instanceof CoverCaregoryCacheData.CoverItemCache
                && id.equals(((CoverCaregoryCacheData.CoverItemCache) view.getTag()).id) && view.getHeight() > 0) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The tab lists the catalogue's categories, each with its first covers; the "all" cell opens the category, which draws all its covers. */
    @Test
    public void categoriesListedAndOneOpensAllItsCovers() throws Exception {
        QZoneCoverStoreSecondTabActivity store = tab(QZoneCoverStoreSecondTabActivity.class);
        Shown.await(() -> draws(store.getWindow().getDecorView(), Catalogue.find("cover", 101).pictureUrl()));
        assertTrue(Shown.shows(store.getWindow().getDecorView(), "风景"));
        assertTrue(draws(store.getWindow().getDecorView(), Catalogue.find("cover", 201).pictureUrl()));
        AdapterView<?> grid = grid(store.getWindow().getDecorView(), Catalogue.find("cover", 101).pictureUrl());
        grid.performItemClick(grid.getChildAt(2), 2, 2);

        Intent all = shadowOf(store).getNextStartedActivityForResult().intent;
        QZoneCoverMoreActivity category = Robolectric.buildActivity(QZoneCoverMoreActivity.class, all).setup().get();
        assertEquals("风景", category.getTitleText());
        Shown.await(() -> cell(category.getWindow().getDecorView(), "104") != null);
        assertNotNull(cell(category.getWindow().getDecorView(), "101"));
    }

    /** A cover list reply that carries an ad banner shows the banner below the categories. */
    @Test
    public void adBannerOfTheReplyIsShown() throws Exception {
        QZoneCoverStoreSecondTabActivity store = tab(QZoneCoverStoreSecondTabActivity.class);
        Shown.await(() -> draws(store.getWindow().getDecorView(), Catalogue.find("cover", 101).pictureUrl()));
        BusinessADBannerData ad = new BusinessADBannerData();
        ad.imageUrl = Catalogue.find("cover", 201).pictureUrl();
        store.showAdBanner(new ArrayList<>(Collections.singletonList(ad)));
        assertEquals(View.VISIBLE, store.findViewById(2131299471).getVisibility());
    }
}
