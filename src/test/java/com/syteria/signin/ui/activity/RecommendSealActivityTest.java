package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import NS_MOBILE_OPERATION.GeoInfo;
import NS_MOBILE_OPERATION.operation_getrecommendseallist_req;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.SentTasks;
import com.syteria.signin.ui.widget.BannerView;
import com.syteria.signin.ui.widget.SealRecommendHeader;
import com.syteria.widget.WorkSpaceView;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Once located, the recommend tab asks for recommended seals, naming the seals the user signed with. */
@RunWith(RobolectricTestRunner.class)
public class RecommendSealActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @After
    public void restore() {
        QZoneBusinessService.getInstance().getSealService().setGeoInfo(null);
    }

    @Test
    public void locationAsksForRecommendations() {
        // The seal picker's first tab, started as its tab host starts it.
        RecommendSealActivity activity = Robolectric.buildActivity(RecommendSealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendSealActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        sent.tasks.clear();
        // The user's seal and the ids of the recent seals onCreate read from the cache.
        activity.sealId = 31L;
        activity.sealIdList = new ArrayList<Integer>(Arrays.asList(31, 32));
        GeoInfo geo = new GeoInfo();
        activity.sealService.setGeoInfo(geo);

        activity.onGeoInfoResult(geo);
        ShadowLooper.idleMainLooper();

        assertEquals(1, sent.tasks.size());
        assertEquals(4, sent.tasks.get(0).taskType);
        operation_getrecommendseallist_req req = (operation_getrecommendseallist_req) sent.tasks.get(0).request.req;
        assertSame(geo, req.geo_info);
        assertEquals(8, req.businessSealType);
        assertEquals(Arrays.asList(31, 32), req.manual_signin_seals);
    }

    private static int pagers(View view) {
        int count = view instanceof WorkSpaceView ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += pagers(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /** The tab's ad banner, built from code as the tab builds it, holds one picture pager. */
    @Test
    public void theBannerHoldsOnePager() {
        RecommendSealActivity activity = Robolectric.buildActivity(RecommendSealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendSealActivity.class)).setup().get();
        BannerView banner = new BannerView(activity);
        banner.setImageUrls(new ArrayList<String>(Arrays.asList("http://img/1.jpg", "http://img/2.jpg")), null);
        assertEquals(1, pagers(banner));
    }

    /** The daily-seal header, shown in its frame without a background, draws its border in the frame colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHeaderDrawsItsBorderWithoutABackground() {
        SealRecommendHeader header = new SealRecommendHeader(RuntimeEnvironment.getApplication());
        header.setFrameColor(0xFFFF0000);
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        frame.addView(header);
        frame.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 300, 100);
        Bitmap shot = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(shot));
        // the 1 px stroke on the header's left edge, half covered
        assertEquals(0xFF0000, shot.getPixel(header.getLeft(), 50) & 0xFFFFFF);
    }
}
