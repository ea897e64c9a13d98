/*
 * Fills the launcher's feed cache through real use, then reads it back offline. Two moods are
 * published, a fresh account forwards the text mood with unique words, and the host account pulls
 * its launcher so both reach the cache. After a restart with no active network, the test waits
 * until the launcher draws the forward's line and a shown video view plays the published url. The
 * finally block and the After method restore the network and the account for the tests that
 * follow.
 */
package com.syteria.feed.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.album.AlbumRun;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.module.feedcomponent.ui.FeedAutoVideo;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.Post;
import server.Posts;

/**
 * Feeds the launcher listed are kept in its cache: after a restart, offline, it draws them from
 * there as they came, a friend's forward with its title and a video mood with its video.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedFeedsRestartTest {
    /**
     * Each test starts with an empty publish queue.
     */
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();
    /**
     * Read when the test object is built, before any account switch, so the After method can
     * return to it.
     */
    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aForwardKeepsItsTitleAndAVideoMoodItsVideo() throws Exception {
        Post post = FeedRun.publish("kept forward");
        String url = FeedRun.publishVideo("kept video").extras.get("video_url");
        String words = "kept words " + System.nanoTime();
        // A new account for each run: 50000000 plus nanoTime mod 1000000, e.g. nanoTime 123456789
        // gives 50456789.
        AlbumRun.switchTo(String.valueOf(50000000L + System.nanoTime() % 1000000L));
        // Only the feed whose text matches the published post is forwarded, with the unique words.
        for (BusinessFeedData feed : FeedRun.refresh(QZoneFeedService.getInstance())) {
            if (post.text.equals(FeedRun.text(feed))) {
                QZoneFeedUtil.forwardFeed(feed, words, 1, null, null, null, false);
            }
        }
        // Waits until the forward is the newest post, so the host's pull below can list it.
        FeedRun.await(() -> Posts.newestFirst().get(0).text.equals(words));
        AlbumRun.switchTo(host);
        FeedRun.touchMode();
        // Touch mode and a pull make the host's launcher fetch and list the feeds, which is what
        // fills the cache.
        FeedRun.pull(FeedRun.launcher().get());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the finally block can put the network back.
        NetworkInfo online = cm.getActiveNetworkInfo();
        PublishRun.restart();
        // No active network after the restart, so anything drawn must come from the cache.
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
            // The forward's line must hold the forward marker and the words, and a shown video
            // view must play the url from the video publish.
            FeedRun.await(() -> FeedRun.drawn(launcher).stream().anyMatch(text -> text.contains("转发了") && text.contains(words))
                    && video(launcher.getPullToRefreshListView().getRefreshableView(), url) != null);
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    /** The shown video view of the list that plays url, or null. */
    private static FeedAutoVideo video(View view, String url) {
        // Depth-first search over the view tree: a match is a shown FeedAutoVideo whose play info
        // has this url.
        if (view instanceof FeedAutoVideo && view.isShown() && ((FeedAutoVideo) view).getVideoPlayInfo() != null
                && url.equals(((FeedAutoVideo) view).getVideoPlayInfo().playUrl)) {
            return (FeedAutoVideo) view;
        }
        // The ViewGroup check sits in the loop condition, so a leaf view skips the loop and
        // returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FeedAutoVideo found = video(((ViewGroup) view).getChildAt(i), url);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
