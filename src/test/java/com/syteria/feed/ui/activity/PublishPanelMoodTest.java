package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.util.QZoneVideoUtils;
import cooperation.qzone.QZoneVideoDownloadActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.Post;
import server.Posts;

/**
 * On the friends' feed the publish button opens the panel, and its "说说" opens what the video
 * checks decide on this machine's CPU (read by the native library "cpu"): the video component
 * when recording or trimming is supported, else the mood page, from which a typed mood is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPanelMoodTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void theMoodEntryOpensWhatTheVideoChecksDecide() throws Exception {
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        Tap.tap(launcher.loadingView);
        FeedRun.step();
        TextView mood = (TextView) launcher.findViewById(2131370183);
        assertEquals("说说", mood.getText().toString());
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // what the screen started before the tap (its feed alert's answer may start the client's download jump)
        }
        Tap.tap(mood);

        boolean record = QZoneVideoUtils.getRecordSupport2().isSupported();
        boolean trim = QZoneVideoUtils.getTrimSupport2().isSupported();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        if (record || trim) {
            // the host's download screen of the video component, told what this machine supports
            assertEquals(QZoneVideoDownloadActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(record, started.getBooleanExtra("support_record", !record));
            assertEquals(trim, started.getBooleanExtra("support_trim", !trim));
            return;
        }
        assertEquals(QZonePublishMoodActivity.class.getName(), started.getComponent().getClassName());
        QZonePublishMoodActivity opened = Robolectric.buildActivity(QZonePublishMoodActivity.class, started).setup().get();
        assertFalse(opened.isFinishing());
        String text = "from the panel " + System.nanoTime();
        opened.contentEditText.setText(text);
        Tap.tap(opened.getRightButton());
        FeedRun.await(() -> Posts.newestFirst().stream().anyMatch((Post post) -> text.equals(post.text)));
    }
}
