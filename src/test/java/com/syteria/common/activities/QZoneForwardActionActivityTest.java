package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syteria.Tap;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.common.app.TestApplication;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import server.Post;

/**
 * The forward editor comes up for a posted mood with its title bar buttons and the mood shown under
 * the words; a confirmed forward goes back to the feed screen with the words, the feed and its
 * draft key.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneForwardActionActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void confirmReturnsTheForwardToTheCaller() throws Exception {
        // A mood posted and listed in the friends' feed.
        Post post = FeedRun.publish("worth forwarding");
        BusinessFeedData feed = FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance()));
        assertEquals(post.text, FeedRun.text(feed));
        Intent intent = new Intent().putExtra("extraRequestCode", 20121206).putExtra("extraIntentKeyParcelable", feed);
        QZoneForwardActionActivity activity = Robolectric.buildActivity(QZoneForwardActionActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("转发", activity.rightButton.getText().toString());
        // The forwarded feed is shown under the words: its writer and text.
        CellTextView summary = activity.findViewById(2131370051);
        assertTrue(summary.isShown() && summary.getHeight() > 0);
        assertTrue(CellTextView.getTextLayout(summary).getText().toString().endsWith(post.text));
        activity.inputView.setText("worth a read");

        Tap.tap(activity.rightButton);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("worth a read", result.getStringExtra("contentIntentKey"));
        assertSame(feed, result.getParcelableExtra("extraIntentKeyParcelable"));
        // A forward's draft is kept under the feed's key with the forward suffix.
        assertEquals(feed.getFeedCommInfo().ugcKey + "_FORWARD", result.getStringExtra("extraCacheKey"));
    }

    @Test
    public void friendsWhoseNamesShareAStartAreBothTagged() throws Exception {
        Post post = FeedRun.publish("forward to two friends");
        BusinessFeedData feed = FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance()));
        assertEquals(post.text, FeedRun.text(feed));
        QZoneForwardActionActivity activity = Robolectric.buildActivity(QZoneForwardActionActivity.class, forward(feed))
                .setup().get();
        ShadowLooper.idleMainLooper();
        activity.inputView.setText("hi ");
        activity.inputView.setSelection(3);
        // The member picker returns "Al" and then "Alice", put in the words as "@Al@Alice".
        activity.onActivityResult(20110905, Activity.RESULT_OK, picked("Al", "Alice"));
        assertEquals("hi @Al@Alice", activity.inputView.getText().toString());

        Tap.tap(activity.rightButton);

        assertEquals("hi @{uin:10002,nick:Al}@{uin:10003,nick:Alice}",
                shadowOf(activity).getResultIntent().getStringExtra("contentIntentKey"));
    }

    @Test
    public void aCancelledForwardComesBackWithItsFriendsTagged() throws Exception {
        Post post = FeedRun.publish("forward later");
        BusinessFeedData feed = FeedRun.first(FeedRun.refresh(QZoneFeedService.getInstance()));
        assertEquals(post.text, FeedRun.text(feed));
        QZoneForwardActionActivity first = Robolectric.buildActivity(QZoneForwardActionActivity.class, forward(feed))
                .setup().get();
        ShadowLooper.idleMainLooper();
        first.inputView.setText("see ");
        first.inputView.setSelection(4);
        first.onActivityResult(20110905, Activity.RESULT_OK, picked("Alice"));
        // Cancel keeps the words and the friend as the forward's draft.
        Tap.tap(first.leftButton);
        assertTrue(first.isFinishing());
        TestApplication.settle();

        QZoneForwardActionActivity second = Robolectric.buildActivity(QZoneForwardActionActivity.class, forward(feed))
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("see @Alice", second.inputView.getText().toString());
        Tap.tap(second.rightButton);

        assertEquals("see @{uin:10002,nick:Alice}",
                shadowOf(second).getResultIntent().getStringExtra("contentIntentKey"));
    }

    private static Intent forward(BusinessFeedData feed) {
        return new Intent().putExtra("extraRequestCode", 20121206).putExtra("extraIntentKeyParcelable", feed);
    }

    /** The member picker's answer: the named friends, uins from 10002 on in the order given. */
    private static Intent picked(String... names) {
        ArrayList<ResultRecord> records = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ResultRecord record = new ResultRecord();
            record.uin = String.valueOf(10002 + i);
            record.name = names[i];
            records.add(record);
        }
        return new Intent().putParcelableArrayListExtra("result_set", records);
    }
}
