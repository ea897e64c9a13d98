package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.feed.business.protocol.QZoneGetFriendFeedsRequest;
import com.syteria.feed.business.service.QZoneFeedService;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The special-care feed, opened from its banner, comes up with its header, refreshes through the
 * shared feed service and, once loaded, clears its unread count.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneSpecialActiveFeedsActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void startingAsksForTheFeedsAndALoadedListClearsTheUnreadCount() throws Exception {
        QZoneSpecialActiveFeedsActivity activity =
                Robolectric.buildActivity(QZoneSpecialActiveFeedsActivity.class, new Intent()).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals("特别关心", activity.getTitleText());
        assertEquals(1, activity.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount());

        for (int i = 0; i < 50 && sent.tasks.stream().noneMatch(t -> t.request instanceof QZoneGetFriendFeedsRequest); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").getLooper()).idle();
        }
        List<QZoneTask> feeds = sent.tasks.stream()
                .filter(t -> t.request instanceof QZoneGetFriendFeedsRequest).collect(Collectors.toList());
        assertSame(QZoneFeedService.getInstance(), activity.getBaseFeedService());
        assertEquals(1, feeds.size());
        assertSame(QZoneFeedService.getInstance(), feeds.get(0).listener);

        QZoneResult failed = new QZoneResult(1);
        failed.setSucceed(false);
        activity.onFeedResultHandled(failed);
        QZoneResult loaded = new QZoneResult(1);
        loaded.setSucceed(true);
        activity.onFeedResultHandled(loaded);
        List<Intent> sentBroadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        List<Intent> cleared = new ArrayList<Intent>();
        for (Intent intent : sentBroadcasts) {
            if ("com.tencent.qzone.cleanunreadcount".equals(intent.getAction())) {
                cleared.add(intent);
            }
        }
        assertEquals(1, cleared.size());
        assertEquals(2, cleared.get(0).getIntExtra("clean_unread_feed_type", 0));
    }
}
