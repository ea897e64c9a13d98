package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.ShuoshuoVideoInfo;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.task.QZoneUploadShuoShuoTask;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.Post;
import server.Posts;
import server.space.Space;

/**
 * Test helper: publishes moods through the mood page and lets the feed services ask the server
 * replacement for their lists, running the threads the program uses (the handler threads and the
 * main looper) until what was asked for has come (at most 10 s).
 */
public final class FeedRun {
    private FeedRun() {
    }

    /** Lets every thread the feeds use go on for a moment. */
    public static void step() throws InterruptedException {
        Thread.sleep(20);
        for (String thread : new String[] {"RealTime_HandlerThread", "Business_HandlerThread", "Normal_HandlerThread"}) {
            shadowOf(QzoneHandlerThreadFactory.getHandlerThread(thread).getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Steps until shown holds; fails after 30 s (a busy machine's threads may take that long). */
    public static void await(Callable<Boolean> shown) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!shown.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the answer did not come within 30 s");
            }
            step();
        }
    }

    /** A new friend account opens the host's space, and the server keeps the visit; returns that friend. */
    public static long visitedByAFriend() throws Exception {
        String host = BaseApplicationImpl.sAccount;
        long friend = 30000000L + System.nanoTime() % 1000000L;
        AlbumRun.switchTo(String.valueOf(friend));
        Robolectric.buildActivity(QZoneUserHomeActivity.class, IntentFactory.createUserHomeIntent(
                RuntimeEnvironment.getApplication(), Long.parseLong(host), 0)).setup();
        Shown.await(() -> Space.visitors(Long.parseLong(host)).contains(friend));
        AlbumRun.switchTo(host);
        return friend;
    }

    /**
     * Writes a mood (label and a unique number) on the mood page as the feed's input row opens it,
     * sends it and waits until the server stored it and the publish queue let go of it. Returns the stored post.
     */
    public static Post publish(String label) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZonePublishMoodActivity.class);
        QZonePublishMoodActivity mood = Robolectric.buildActivity(QZonePublishMoodActivity.class, intent).setup().get();
        final String text = label + " " + System.nanoTime();
        mood.contentEditText.setText(text);
        Tap.tap(mood.getRightButton());
        final Post[] stored = new Post[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Post post : Posts.newestFirst()) {
                    if (post.text.endsWith(text)) {
                        stored[0] = post;
                    }
                }
                return stored[0] != null && !queued(text);
            }
        });
        assertNotNull(stored[0]);
        return stored[0];
    }

    /** Whether the publish queue still holds the mood task of text (a sent one is let go). */
    private static boolean queued(String text) {
        for (Object task : QZonePublishQueue.getInstance().getTaskListCopy()) {
            if (task instanceof QZoneUploadShuoShuoTask) {
                String content = ((QZoneUploadShuoShuoTask) task).getContent();
                if (content != null && content.endsWith(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Refreshes the feed service as its screen's pull does and waits for the answer; returns its list. */
    public static List<BusinessFeedData> refresh(final QZoneFeedService service) throws Exception {
        service.refreshFeeds(new Handler(Looper.getMainLooper()), null);
        step();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return service.isRefreshFinished();
            }
        });
        step();
        return (List<BusinessFeedData>) service.getCurrentFeeds();
    }

    /** Starts the launcher (the friends' feed) as Android does: created, shown and its window focused. */
    public static ActivityController<QZoneFriendFeedActivity> launcher() throws InterruptedException {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<QZoneFriendFeedActivity> launcher =
                Robolectric.buildActivity(QZoneFriendFeedActivity.class, launch).setup().windowFocusChanged(true);
        step();
        return launcher;
    }

    /** Pulls the launcher's list to refresh, as a user's pull does, and waits for the answer; returns the feeds its list shows. */
    public static List<BusinessFeedData> pull(final QZoneFriendFeedActivity launcher) throws Exception {
        launcher.getPullToRefreshListView().startRefresh();
        step();
        // The answer came and the list ended the pull's refresh (its header goes back).
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return QZoneFeedService.getInstance().isRefreshFinished()
                        && !launcher.getPullToRefreshListView().isPullRefreshing();
            }
        });
        step();
        return shown(launcher);
    }

    /** The feeds a feed screen's list shows (its adapter's). */
    public static List<BusinessFeedData> shown(QZoneBaseFeedActivity screen) {
        return ((QZoneBaseFeedAdapter) screen.adapter).getFeedList();
    }

    /**
     * Puts the screens opened next in touch mode, as the user's tap that opens them does (out of
     * it, a list keeps a selected row in sight, which rows listed before can push off the top).
     */
    public static void touchMode() {
        new android.app.Instrumentation().setInTouchMode(true);
    }

    /**
     * What the rows a feed screen's list draws show as their content, top to bottom: for each
     * content view (the part of a row that holds the feed's text, in the feed component's rows and
     * in the older rows) shown and measured above 0 high, the text it draws.
     */
    public static List<String> drawn(QZoneBaseFeedActivity screen) {
        return drawn(screen, null);
    }

    /** The same for the rows' parts of the given class (null: the content views). */
    public static List<String> drawn(QZoneBaseFeedActivity screen, Class<? extends View> part) {
        List<String> texts = new ArrayList<>();
        drawn(screen.getPullToRefreshListView().getRefreshableView(), part, texts);
        return texts;
    }

    private static void drawn(View view, Class<? extends View> part, List<String> texts) {
        boolean content = part != null ? part.isInstance(view) : view instanceof FeedContentView
                || view instanceof com.syteria.feed.ui.component.FeedContentView;
        if (content && view.isShown() && view.getMeasuredHeight() > 0) {
            final StringBuilder text = new StringBuilder();
            view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
                @Override
                public void drawText(String part, float x, float y, Paint paint) {
                    text.append(part);
                }
            });
            texts.add(text.toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawn(((ViewGroup) view).getChildAt(i), part, texts);
            }
        }
    }

    /**
     * The first feed of a list that came from the server: a mood still waiting in the publish
     * queue (one an earlier test left unsent) is shown before them; null when there is none.
     */
    public static BusinessFeedData first(List<?> feeds) {
        for (Object feed : feeds) {
            if (!((BusinessFeedData) feed).getLocalInfo().isFake()) {
                return (BusinessFeedData) feed;
            }
        }
        return null;
    }

    /** The text a listed feed shows. */
    public static String text(BusinessFeedData feed) {
        return feed != null && feed.getCellSummary() != null ? feed.getCellSummary().summary : null;
    }

    /** Publishes a short video as a video mood (as the video page does) and waits until the server kept it. */
    public static Post publishVideo(String name) throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip_" + System.nanoTime() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ShuoshuoVideoInfo info = new ShuoshuoVideoInfo();
        info.mVideoPath = video.getAbsolutePath();
        info.mSize = video.length();
        info.mDuration = 3000L;
        info.mDescription = name + " " + System.nanoTime();
        QZoneWriteOperationService.getInstance().publishVideo(info, true, null, null, null, "video_shuoshuo");
        Post[] kept = new Post[1];
        FeedRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            for (Post post : Posts.newestFirst()) {
                if (info.mDescription.equals(post.text) && post.extras.containsKey("video_url")) {
                    kept[0] = post;
                }
            }
            return kept[0] != null;
        });
        return kept[0];
    }
}
