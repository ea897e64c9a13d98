package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.publish.business.EmptyPublishQueue;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.Post;

/** A mood posted on the mood page is listed in the user's mood list when it is opened. */
@RunWith(RobolectricTestRunner.class)
public class QzoneMoodListActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    /** Whether the mood list holds a mood of that text and draws its row (scrolled to it first). */
    private static boolean lists(QzoneMoodListActivity list, String text) {
        ListView rows = list.findViewById(android.R.id.list);
        for (int p = 0; p < rows.getAdapter().getCount(); p++) {
            Object item = rows.getAdapter().getItem(p);
            if (item instanceof BusinessFeedData && text.equals(FeedRun.text((BusinessFeedData) item))) {
                if (p < rows.getFirstVisiblePosition() || p > rows.getLastVisiblePosition()) {
                    rows.setSelection(p);
                    return false;
                }
                View row = rows.getChildAt(p - rows.getFirstVisiblePosition());
                return row != null && row.isShown() && row.getHeight() > 0;
            }
        }
        return false;
    }

    @Test
    public void aMoodPostedIsListed() throws Exception {
        final Post post = FeedRun.publish("mood list");
        // As the home page opens the user's mood list (QZoneJumpInternalManager.openMoodList).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneMoodListActivity.class)
                .putExtra("key_uin", Long.parseLong(BaseApplicationImpl.sAccount)).putExtra("refer", "getMainPage");
        final QzoneMoodListActivity list = Robolectric.buildActivity(QzoneMoodListActivity.class, intent).setup().get();
        assertEquals("说说", list.getTitleText());
        FeedRun.await(() -> lists(list, post.text));
    }
}
