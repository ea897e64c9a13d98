package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.setting.Shown;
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
 * On the friends' feed the publish button opens the panel: its "视频" opens what the video checks
 * decide on this machine's CPU (read by the native library "cpu"): the video component when
 * recording or trimming is supported, else the mood page, from which a typed mood is sent; its
 * "说说" opens the mood page. A long press on the publish button opens the photo publisher.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPanelMoodTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void theVideoEntryOpensWhatTheVideoChecksDecide() throws Exception {
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        Tap.tap(launcher.loadingView);
        FeedRun.step();
        TextView video = (TextView) launcher.findViewById(2131370183);
        assertEquals("视频", video.getText().toString());
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // what the screen started before the tap
        }
        Tap.tap(video);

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

    @Test
    public void theMoodEntryOpensTheMoodPage() throws Exception {
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        Tap.tap(launcher.loadingView);
        FeedRun.step();
        TextView mood = (TextView) launcher.findViewById(2131370179);
        assertEquals("说说", mood.getText().toString());
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // what the screen started before the tap
        }
        Tap.tap(mood);

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(QZonePublishMoodActivity.class.getName(), started.getComponent().getClassName());
        QZonePublishMoodActivity opened = Robolectric.buildActivity(QZonePublishMoodActivity.class, started).setup().get();
        FeedRun.step();
        assertTrue(Shown.shows(opened.getWindow().getDecorView(), "写说说"));
        String text = "from the mood entry " + System.nanoTime();
        opened.contentEditText.setText(text);
        Tap.tap(opened.getRightButton());
        FeedRun.await(() -> Posts.newestFirst().stream().anyMatch((Post post) -> text.equals(post.text)));
    }

    @Test
    public void aLongPressOnThePublishButtonOpensThePhotoPublisher() throws Exception {
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // what the screen started before the press
        }
        View button = launcher.loadingView;
        assertTrue(button.isShown() && button.isEnabled() && button.isLongClickable());
        assertTrue(button.performLongClick());

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(QZoneUploadPhotoActivity.class.getName(), started.getComponent().getClassName());
        QZoneUploadPhotoActivity opened = Robolectric.buildActivity(QZoneUploadPhotoActivity.class, started).setup().get();
        assertEquals("上传照片", opened.getTitleText());
    }
}
