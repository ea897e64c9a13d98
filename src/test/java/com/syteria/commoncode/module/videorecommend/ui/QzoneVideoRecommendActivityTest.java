package com.syteria.commoncode.module.videorecommend.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A feed's video opens the recommend list with the feed it starts from. (The list itself is built
 * in onCreate on the screen's numeric layout, which the tree's resources do not hold.)
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneVideoRecommendActivityTest {

    @Test
    public void feedVideoOpensTheRecommendListWithTheFeed() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BusinessFeedData feed = new BusinessFeedData();
        feed.getUser().uin = 50005L;
        feed.getFeedCommInfo().ugcKey = "ugc_5";

        QzoneVideoRecommendActivity.launchFeedDetail(from, QzoneVideoRecommendActivity.MODE_FEED, 3, feed);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(QzoneVideoRecommendActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(QzoneVideoRecommendActivity.MODE_FEED, started.getIntExtra("mode", 0));
        assertEquals(3, started.getIntExtra("enter_refer", -1));
        BusinessFeedData passed = (BusinessFeedData) ParcelableWrapper.getParcelableExtra(started, "key_feeddata");
        assertEquals(50005L, passed.getUser().uin);
        assertEquals("ugc_5", passed.getFeedCommInfo().ugcKey);
    }
}
