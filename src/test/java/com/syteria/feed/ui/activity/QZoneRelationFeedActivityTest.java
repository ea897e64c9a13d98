package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.protocol.QZoneGetFriendFeedsRequest;
import com.syteria.feed.business.service.QZoneFeedService;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.RelationFeedRefreshTask;

/** The relation feed screen's refresh task asks the relation feed service for the newest feeds. */
@RunWith(RobolectricTestRunner.class)
public class QZoneRelationFeedActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void refreshTaskAsksTheRelationServiceForFeeds() throws Exception {
        QZoneRelationFeedActivity activity = Robolectric.buildActivity(QZoneRelationFeedActivity.class).get();

        // As onCreate does: the screen follows the network state, takes the relation feed service,
        // then posts this task.
        activity.setNetworkListening(true);
        Field service = QZoneRelationFeedActivity.class.getDeclaredField("feedService");
        service.setAccessible(true);
        service.set(activity, QZoneFeedService.getRelationFeedService());
        new RelationFeedRefreshTask(activity).run();
        for (int i = 0; i < 50 && sent.tasks.stream().noneMatch(t -> t.request instanceof QZoneGetFriendFeedsRequest); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper()).idle();
        }
        List<QZoneTask> feeds = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneGetFriendFeedsRequest).collect(Collectors.toList());
        assertEquals(1, feeds.size());
        assertSame(QZoneFeedService.getRelationFeedService(), feeds.get(0).listener);
    }
}
