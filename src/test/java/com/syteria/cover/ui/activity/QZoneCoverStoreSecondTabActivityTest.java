package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.component.cache.CacheManager;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import cooperation.qzone.model.CoverCacheData;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The store's second tab comes up titled; a picked photo is uploaded as the custom cover, the
 * server sets it, and it becomes the account's cover, its picture cached under the url the server
 * gave; the tab opened again draws it among the covers set.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverStoreSecondTabActivityTest {

    /** A tab of the cover store, started as the store starts its tabs: an intent naming the tab, without extras. */
    static <T extends Activity> T tab(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Whether a cover grid in the view's tree holds the cover of this picture and draws its cell. */
    static boolean draws(View view, String url) {
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() instanceof QZoneCoverListAdapter) {
            AdapterView<?> grid = (AdapterView<?>) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                Object item = grid.getAdapter().getItem(i);
                if (item instanceof CoverCaregoryCacheData.CoverItemCache
                        && ((CoverCaregoryCacheData.CoverItemCache) item).imageUrls.contains(url)) {
                    return grid.isShown() && grid.getChildCount() > i && grid.getChildAt(i).getHeight() > 0;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (draws(((ViewGroup) view).getChildAt(i), url)) {
                    return true;
                }
            }
        }
        return false;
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
        String url = (String) saved.extras.get("LowResolutionCover");
        File cached = new File(CacheManager.getCachedImagePath(activity, url));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(cached.toPath()));

        QZoneCoverStoreSecondTabActivity again = tab(QZoneCoverStoreSecondTabActivity.class);
        Shown.await(() -> draws(again.getWindow().getDecorView(), url));
    }
}
