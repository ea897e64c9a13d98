/*
 * Drives the category-covers screen: it is started with a category's extras, and the SentTasks
 * rule captures the requests it sends. The cover-list request's id and attach info are checked for
 * the opening load and for a load-more. A tapped cover cell must then start the preview activity
 * for result, passing on the screen's origin and set source. The main looper is idled after each
 * step so that posted work runs before the checks.
 */
package com.syteria.cover.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import NS_MOBILE_MAIN_PAGE.mobile_sub_get_setcover_list_req;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.SentTasks;
import com.syteria.cover.business.model.CoverCaregoryCacheData;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowActivity;
import unnamed.CoverItemClickHandler;
import unnamed.CoverRefreshListener;

/** A category's covers: opening asks for the first page; a pull up asks for the next page after the last one; a tapped cover opens its preview. */
@RunWith(RobolectricTestRunner.class)
public class QZoneCoverMoreActivityTest {
    /**
     * Collects each task sent through the business layer so the test can inspect its request.
     */
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void nextPageAndPreviewFollowTheCategory() throws Exception {
        // As a store tab opens a category: its name, type, paging info and where the screen came from.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), QZoneCoverMoreActivity.class)
                .putExtra("CategoryName", "风景").putExtra("CategoryType", "5").putExtra("attachinfo", "after-12")
                .putExtra("hasMore", true).putExtra("key_from", 2).putExtra("set_source", 1)
                .putExtra("CoverCateDescription", "山川湖海");
        QZoneCoverMoreActivity activity = Robolectric.buildActivity(QZoneCoverMoreActivity.class, start).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("风景", activity.getTitleText());
        // Opening asks for the category's first page.
        assertEquals(1, sent.tasks.size());
        assertEquals("5", ((mobile_sub_get_setcover_list_req) sent.tasks.get(0).request.getJceRequest()).id);
        // Cleared so that the next count covers only the load-more request.
        sent.tasks.clear();

        new CoverRefreshListener(activity).onLoadMore(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.tasks.size());
        mobile_sub_get_setcover_list_req req = (mobile_sub_get_setcover_list_req) sent.tasks.get(0).request.getJceRequest();
        // The next page is asked for with the attach info the screen was started with, after-12.
        assertEquals("after-12", req.attachInfo);
        assertEquals("5", req.id);

        CoverCaregoryCacheData.CoverItemCache item = new CoverCaregoryCacheData.CoverItemCache();
        item.id = "cover-3";
        View cell = new View(activity);
        // The cover is attached as the cell's tag, where the click handler is given it.
        cell.setTag(item);
        new CoverItemClickHandler(activity).onCoverItemClick(cell);
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(90331, preview.requestCode);
        assertEquals(QZoneCoverPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        // The origin and set source from the starting intent, 2 and 1, are passed on to the
        // preview.
        assertEquals(2, preview.intent.getIntExtra("key_from", 0));
        assertEquals(1, preview.intent.getIntExtra("set_source", 0));
    }
}
