package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.protocol.QZoneGetFriendFeedsRequest;
import com.syteria.feed.business.service.QZoneFeedService;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The relation feed screen, opened from the relation row of the "about me" list, comes up and asks
 * the relation feed service for the newest feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneRelationFeedActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void startingAsksTheRelationServiceForFeeds() throws Exception {
        QZoneRelationFeedActivity activity =
                Robolectric.buildActivity(QZoneRelationFeedActivity.class, new Intent()).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("好友关系动态", activity.getTitleText());

        for (int i = 0; i < 50 && sent.tasks.stream().noneMatch(t -> t.request instanceof QZoneGetFriendFeedsRequest); i++) {
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper()).idle();
        }
        List<QZoneTask> feeds = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneGetFriendFeedsRequest).collect(Collectors.toList());
        assertEquals(1, feeds.size());
        assertSame(QZoneFeedService.getRelationFeedService(), feeds.get(0).listener);
    }
}
