package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.Post;

/** Moods posted on the mood page are drawn in the user's mood list when it is opened, newest first. */
@RunWith(RobolectricTestRunner.class)
public class QzoneMoodListActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void theMoodsPostedAreDrawnNewestFirst() throws Exception {
        final Post apples = FeedRun.publish("bars apples");
        Post pears = FeedRun.publish("bars pears");
        FeedRun.touchMode();
        // As the home page opens the user's mood list (QZoneJumpInternalManager.openMoodList).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneMoodListActivity.class)
                .putExtra("key_uin", Long.parseLong(BaseApplicationImpl.sAccount)).putExtra("refer", "getMainPage");
        final QzoneMoodListActivity list = Robolectric.buildActivity(QzoneMoodListActivity.class, intent).setup().get();
        assertEquals("说说", list.getTitleText());
        FeedRun.await(() -> FeedRun.drawn(list).contains(apples.text));
        List<String> drawn = FeedRun.drawn(list);
        assertEquals(Arrays.asList(pears.text, apples.text), drawn.subList(0, 2));
        assertEquals(1, Collections.frequency(drawn, pears.text));
        assertEquals(1, Collections.frequency(drawn, apples.text));
        // A second after, the screen looks its visible rows over; the moods have no recommendation,
        // so no row shows its bar (an empty one with a follow button).
        for (int i = 0; i < 12; i++) {
            FeedRun.step();
        }
        assertFalse(Shown.shows(list.getPullToRefreshListView(), "关注"));
    }
}
