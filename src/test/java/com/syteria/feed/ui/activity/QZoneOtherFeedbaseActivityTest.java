package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.business.service.QZoneFeedService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A feed list event of the screen's own service reaches the screen's list state on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class QZoneOtherFeedbaseActivityTest {

    @Test
    public void feedListEventsOfItsServiceShowOrHideTheEmptyView() {
        QZoneOtherFeedbaseActivity activity = Robolectric.buildActivity(QZoneOtherFeedbaseActivity.class).get();
        activity.feedService = new QZoneFeedService("key_other_feed_test", 0);
        activity.emptyView = new View(activity);
        activity.reqType = QZoneOtherFeedbaseActivity.TYPE_REFRESH;
        List<BusinessFeedData> feeds = new ArrayList<BusinessFeedData>();
        feeds.add(new BusinessFeedData());

        activity.onEvent(activity.feedService, 26, feeds, Integer.valueOf(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Another sender's list, and a load-more answer while refreshing, leave the screen as it is.
        activity.onEvent(new Object(), 26, new ArrayList<BusinessFeedData>(), Integer.valueOf(1));
        activity.onEvent(activity.feedService, 26, new ArrayList<BusinessFeedData>(), Integer.valueOf(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        activity.onEvent(activity.feedService, 26, new ArrayList<BusinessFeedData>(), Integer.valueOf(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}
