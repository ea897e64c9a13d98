package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.Tap;
import com.syteria.module.feedcomponent.ui.FeedAutoVideo;
import com.syteria.preview.VideoPlayerActivity;
import com.syteria.publish.business.EmptyPublishQueue;
import com.tencent.mobileqq.qzoneplayer.model.VideoInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.Post;

/**
 * A video mood's video in the friends' feed: shown in its row once the server answered, and
 * clicked, it opens the full player with that video.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedVideoClickTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aClickedFeedVideoOpensThePlayerWithIt() throws Exception {
        Post post = FeedRun.publishVideo("clicked video");
        String url = post.extras.get("video_url");
        FeedRun.touchMode();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        FeedAutoVideo video = find(launcher.getPullToRefreshListView().getRefreshableView(), url);
        assertNotNull("the row's video view", video);

        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // what the screen started before the click
        }
        Tap.tap(video);
        FeedRun.step();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        VideoInfo played = started.getParcelableExtra(VideoPlayerActivity.VIDEO_INFO_KEY);
        assertEquals(url, played.getVideoUrl());
    }

    /** A video mood's row, drawn before the answer without its video, shows the video once the server answered, with no pull. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aVideoMoodsRowShowsItsVideoRightAfterTheAnswer() throws Exception {
        FeedRun.touchMode();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        // The list loaded, with no refresh of its own still to come (message 87, posted as it opened).
        FeedRun.pull(launcher);
        FeedRun.await(() -> !launcher.getHandler().hasMessages(87));
        String url = FeedRun.publishVideo("answered video").extras.get("video_url");
        FeedRun.await(() -> find(launcher.getPullToRefreshListView().getRefreshableView(), url) != null);
    }

    /** The shown video view of the list that plays url. */
    private static FeedAutoVideo find(View view, String url) {
        if (view instanceof FeedAutoVideo && view.isShown() && ((FeedAutoVideo) view).getVideoPlayInfo() != null
                && url.equals(((FeedAutoVideo) view).getVideoPlayInfo().playUrl)) {
            return (FeedAutoVideo) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FeedAutoVideo found = find(((ViewGroup) view).getChildAt(i), url);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
