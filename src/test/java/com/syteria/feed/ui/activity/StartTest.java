package com.syteria.feed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.ClickedPoint;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail.ui.activity.QzoneDetailActivityTest;
import com.syteria.module.feedcomponent.ui.CellCommentView;
import com.syteria.module.feedcomponent.ui.FeedContentView;
import com.syteria.setting.Shown;
import com.syteria.widget.EmoEditPanel;
import com.tencent.common.app.BaseApplicationImpl;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import server.Post;
import server.Posts;

/**
 * The program's start: the host's Application has started the runtime, and the launcher (the
 * friends' feed) comes up as Android starts it, with its title, list and header. Saves what it
 * shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherComesUp() throws Exception {
        assertTrue(BaseApplicationImpl.getApplication().getRuntime() != null);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        QZoneFriendFeedActivity activity =
                Robolectric.buildActivity(QZoneFriendFeedActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertEquals("好友动态", activity.getTitleText());
        assertTrue(activity.getPullToRefreshListView().getRefreshableView().getHeaderViewsCount() > 0);
        // Over the cover the title is white with a 25% black shadow.
        TextView title = (TextView) activity.findViewById(com.syteria.R.id.title_text);
        assertEquals(0xFFFFFFFF, title.getCurrentTextColor());
        assertEquals(0x40000000, title.getShadowColor());
        // The publish button's placeholder picture carries the word its description says.
        TextView publish = (TextView) activity.findViewById(com.syteria.R.id.loading_stub_text);
        assertEquals("打开发表面板", publish.getText().toString());

        View screen = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // Behind the white title the title bar's shadow is dark enough for white text (4.5:1).
        assertTrue(1.05f / (Color.luminance(shot.getPixel(title.getLeft() - 2, title.getHeight() / 2)) + 0.05f) >= 4.5f);
        File out = new File("target/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /**
     * Opened and pulled without network, the launcher stays up (its requests end with their reason,
     * on the threads that sent them) and says the network is off; back online, it lists a new mood.
     */
    @Test
    public void launcherOfflineStaysUpAndSaysTheNetworkIsOff() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        QZoneFriendFeedActivity launcher;
        try {
            launcher = FeedRun.launcher().get();
            FeedRun.pull(launcher);
            assertFalse(launcher.isFinishing());
            assertTrue(Shown.shows(launcher.getWindow().getDecorView(), "当前网络不可用"));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
        Post post = FeedRun.publish("back online");
        assertEquals(post.text, FeedRun.text(FeedRun.first(FeedRun.pull(launcher))));
    }

    /**
     * The launcher's first refresh asks for the feed alert, whose answer checks for the standalone
     * space app: the running program (whose package bears that app's name) is not it, so nothing
     * is started.
     */
    @Test
    public void theLauncherStartsNothingAfterItsAlert() throws Exception {
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        FeedRun.await(() -> ShadowLog.getLogsForTag("FeedAlert").stream().anyMatch(log -> log.msg.contains("onGetFeedAlertResponse")));
        FeedRun.step();
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").getLooper()).idle();
        FeedRun.step();
        assertFalse(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    /** A tap on a post's text in the friends' feed shows the post's sheet; its forward button opens the forward panel. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aTapOnAPostsTextShowsItsSheetWhoseButtonRuns() throws Exception {
        Post post = FeedRun.publish("tapped text");
        FeedRun.touchMode();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        Dialog sheet = sheet(launcher, post.text);
        View shown = sheet.getWindow().getDecorView();
        assertTrue(Shown.shows(shown, "转发"));
        assertTrue(Shown.shows(shown, "删除")); // the post is the user's own
        while (shadowOf(launcher).getNextStartedActivity() != null) {
            // what the screen started before the tap
        }
        Tap.tap(Shown.button(shown, "转发"));
        FeedRun.step();
        assertFalse(sheet.isShowing());
        assertEquals(FeedActionPanelActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A friend's mood forwarded from the friends' feed (转发, words written in the panel, sent):
     * the server keeps the forward, and the feed's handler takes the forward's answer without a
     * throw; the feed stays up and its pull lists the forward.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aFriendsMoodForwardedFromTheFeedReachesTheServerAndTheFeedStaysUp() throws Exception {
        String owner = BaseApplicationImpl.sAccount;
        com.syteria.album.AlbumRun.switchTo("20003");
        Post post;
        try {
            post = FeedRun.publish("forwarded mood");
        } finally {
            com.syteria.album.AlbumRun.switchTo(owner);
        }
        FeedRun.touchMode();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        Dialog sheet = sheet(launcher, post.text);
        Tap.tap(Shown.button(sheet.getWindow().getDecorView(), "转发"));
        FeedRun.step();
        String words = "v9 forward note " + System.nanoTime();
        com.syteria.detail.ui.activity.QzoneDetailActivityTest.send(launcher, words);
        FeedRun.await(() -> words.equals(Posts.newestFirst().get(0).text));
        Post forward = Posts.newestFirst().get(0);
        assertEquals(Long.parseLong(owner), forward.owner);
        assertEquals(post.id, forward.extras.get("forward_of"));
        // The pull's answer comes through the same threads after the forward's, which the
        // feed's handler took on the main looper (a throw there would end the test).
        FeedRun.pull(launcher);
        assertFalse(launcher.isFinishing());
        assertTrue(FeedRun.drawn(launcher).stream().anyMatch(text -> text.contains(words)));
    }

    /** "删除" on one's own post shows its confirm dialog, and "确定" removes the post from the feed and the server. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void deletingOnesOwnPostAsksAndRemovesIt() throws Exception {
        Post post = FeedRun.publish("deleted text");
        FeedRun.touchMode();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        Dialog sheet = sheet(launcher, post.text);
        Tap.tap(Shown.button(sheet.getWindow().getDecorView(), "删除"));
        FeedRun.step();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != sheet && confirm.isShowing());
        assertNotNull(Shown.button(confirm.getWindow().getDecorView(), "取消"));
        Tap.tap(Shown.button(confirm.getWindow().getDecorView(), "确定"));
        FeedRun.await(() -> Posts.get(post.id) == null && !FeedRun.drawn(launcher).contains(post.text));
        assertFalse(FeedRun.pull(launcher).stream().anyMatch(feed -> post.text.equals(FeedRun.text(feed))));
    }

    /** Taps the middle of the text of the post whose text is text in the screen's list; returns the sheet that shows. */
    static Dialog sheet(QZoneBaseFeedActivity screen, String text) throws Exception {
        FeedContentView row = row(screen.getPullToRefreshListView().getRefreshableView(), text);
        assertNotNull("the post's row", row);
        long now = SystemClock.uptimeMillis();
        float x = row.getWidth() / 2f;
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        FeedRun.step();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    /**
     * A friend's post's drop-down menu in the friends' feed (what its arrow button opens) offers
     * to report it; a tap on that row reports it.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aFriendsPostsMenuOffersAReportThatRuns() throws Exception {
        String owner = BaseApplicationImpl.sAccount;
        Post post = FeedRun.publish("a friend's post");
        com.syteria.album.AlbumRun.switchTo("20003");
        try {
            QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
            BusinessFeedData listed = null;
            for (BusinessFeedData feed : FeedRun.pull(launcher)) {
                listed = post.text.equals(FeedRun.text(feed)) ? feed : listed;
            }
            FeedContentView row = row(launcher.getPullToRefreshListView().getRefreshableView(), post.text);
            launcher.showFeedPopup(row, listed, FeedRun.shown(launcher).indexOf(listed), new ClickedPoint(300, 10, 0, 0, 40, 40));
            FeedRun.step();

            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            ListView rows = (ListView) menu.getContentView().findViewById(2131370652);
            View report = null;
            for (int i = 0; i < rows.getChildCount(); i++) {
                report = Shown.shows(rows.getChildAt(i), "举报") ? rows.getChildAt(i) : report;
            }
            assertNotNull("the menu's report row", report);
            Tap.tap(report);
            FeedRun.step();
            assertEquals("已举报", Shown.toast());
        } finally {
            com.syteria.album.AlbumRun.switchTo(owner);
        }
    }

    /**
     * A tap on a friend's comment in a friend's mood's row opens the reply panel, its field empty
     * and its hint "回复" and the comment's writer; the reply sent there is drawn in the row as my
     * name, 回复, the writer and the words. The row's like button shows, with a size; a touch on it
     * marks it liked and the row draws its like list naming me, a second undoes both.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aTapOnAFriendsCommentInARowOpensTheReplyPanelAndTheRowDrawsTheReply() throws Exception {
        String me = BaseApplicationImpl.sAccount;
        Post post = commented("commented mood", false);
        FeedRun.touchMode();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        View feed = (View) row(launcher.getPullToRefreshListView().getRefreshableView(), post.text).getParent();
        View like = feed.findViewById(2131370735);
        assertTrue(like.isShown() && like.getWidth() > 0 && like.getHeight() > 0);
        // A finger on it: its look changes and the row draws its like list naming me; a second
        // (the button takes one a second) changes both back.
        Drawable unliked = ((ImageView) like).getDrawable().getCurrent();
        for (boolean liked : new boolean[] {true, false}) {
            Tap.touch(like, like.getWidth() / 2f, like.getHeight() / 2f);
            FeedRun.await(() -> post.likes.contains(Long.parseLong(me)) == liked);
            assertEquals(liked, ((ImageView) like).getDrawable().getCurrent() != unliked);
            assertEquals(liked ? me : null, QzoneDetailActivityTest.likes(feed));
            Thread.sleep(1100);
        }

        touchLine(feed.findViewById(2131370719), "from Y");
        EmoEditPanel panel = QzoneDetailActivityTest.panel(launcher);
        assertEquals("", panel.getEditText().getText().toString());
        assertEquals("回复20004:", panel.getEditText().getHint().toString());
        QzoneDetailActivityTest.send(launcher, panel, "launcher answer");
        FeedRun.await(() -> FeedRun.drawn(launcher, CellCommentView.class).stream()
                .anyMatch(text -> text.contains(me + "回复20004: launcher answer")));
    }

    /**
     * A reply to Z's reply on Y's comment, from a finger on Z's line in a launcher row, is kept by
     * the server addressed to Z, and after a pull the row still names Z.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aReplyToAReplyInARowStaysAddressedToItsWriterAfterAPull() throws Exception {
        String me = BaseApplicationImpl.sAccount;
        Post post = commented("replied mood", true);
        FeedRun.touchMode();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        View feed = (View) row(launcher.getPullToRefreshListView().getRefreshableView(), post.text).getParent();
        touchLine(feed.findViewById(2131370719), "from Z");
        EmoEditPanel panel = QzoneDetailActivityTest.panel(launcher);
        assertEquals("回复20005:", panel.getEditText().getHint().toString());
        QzoneDetailActivityTest.send(launcher, panel, "answer to Z");
        FeedRun.await(() -> post.comments.get(0).replies.size() == 2);
        assertEquals(20005L, post.comments.get(0).replies.get(1).target);
        FeedRun.pull(launcher);
        assertTrue(FeedRun.drawn(launcher, CellCommentView.class).stream()
                .anyMatch(text -> text.contains(me + "回复20005: answer to Z")));
    }

    /**
     * A like on a friend's mood in its detail, opened from the launcher's row, shows on that row
     * back on the launcher with no pull: its like list names me and its like button is selected;
     * an unlike there takes me off the row's list. The detail's own like button is
     * selected at once and after the answer, and unselected by the unlike.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aLikeAndUnlikeInADetailShowOnTheLaunchersRow() throws Exception {
        String me = BaseApplicationImpl.sAccount;
        Post post = commented("liked in detail", false);
        FeedRun.touchMode();
        ActivityController<QZoneFriendFeedActivity> started = FeedRun.launcher();
        QZoneFriendFeedActivity launcher = started.get();
        QzoneDetailActivity detail = QzoneDetailActivityTest.open(launcher, listed(FeedRun.pull(launcher), post));
        started.pause().stop();
        View like = detail.findViewById(2131370735);
        assertFalse(like.isSelected());
        for (boolean liked : new boolean[] {true, false}) {
            Tap.touch(like, like.getWidth() / 2f, like.getHeight() / 2f);
            assertEquals(liked, like.isSelected());
            FeedRun.await(() -> post.likes.contains(Long.parseLong(me)) == liked);
            FeedRun.step();
            assertEquals(liked, like.isSelected());
            started.restart().resume();
            FeedRun.step();
            View feed = (View) row(launcher.getPullToRefreshListView().getRefreshableView(), post.text).getParent();
            assertEquals(liked ? me : null, QzoneDetailActivityTest.likes(feed));
            assertEquals(liked, feed.findViewById(2131370735).isSelected());
            started.pause().stop();
            Thread.sleep(1100);
        }
    }

    /** A detail opened from the launcher on a friend's mood I liked on its row shows its like button selected. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aDetailOpenedOnAMoodILikedShowsItsLikeButtonSelected() throws Exception {
        long me = Long.parseLong(BaseApplicationImpl.sAccount);
        Post post = friends("liked before its detail");
        FeedRun.touchMode();
        QZoneFriendFeedActivity launcher = FeedRun.launcher().get();
        FeedRun.pull(launcher);
        View rowLike = ((View) row(launcher.getPullToRefreshListView().getRefreshableView(), post.text).getParent())
                .findViewById(2131370735);
        Tap.touch(rowLike, rowLike.getWidth() / 2f, rowLike.getHeight() / 2f);
        FeedRun.await(() -> post.likes.contains(me));
        QzoneDetailActivity detail = QzoneDetailActivityTest.open(launcher, listed(FeedRun.shown(launcher), post));
        View like = detail.findViewById(2131370735);
        assertTrue(like.isShown() && like.getWidth() > 0 && like.getHeight() > 0);
        assertTrue(like.isSelected());
    }

    /** The feed of those listed whose text is the post's. */
    private static BusinessFeedData listed(java.util.List<BusinessFeedData> feeds, Post post) {
        BusinessFeedData listed = null;
        for (BusinessFeedData feed : feeds) {
            listed = post.text.equals(FeedRun.text(feed)) ? feed : listed;
        }
        return listed;
    }

    /** A mood 20003 published. */
    private static Post friends(String text) throws Exception {
        String me = BaseApplicationImpl.sAccount;
        com.syteria.album.AlbumRun.switchTo("20003");
        try {
            return FeedRun.publish(text);
        } finally {
            com.syteria.album.AlbumRun.switchTo(me);
        }
    }

    /**
     * 20003's mood, commented "from Y" by 20004 in its detail and, with z, that comment replied
     * "from Z" by 20005 (the comment row's reply button).
     */
    private static Post commented(String text, boolean z) throws Exception {
        String me = BaseApplicationImpl.sAccount;
        try {
            com.syteria.album.AlbumRun.switchTo("20003");
            Post post = FeedRun.publish(text);
            com.syteria.album.AlbumRun.switchTo("20004");
            QzoneDetailActivity y = QzoneDetailActivityTest.open(post);
            y.onReplyToFeed();
            QzoneDetailActivityTest.send(y, "from Y");
            FeedRun.await(() -> post.comments.size() == 1);
            if (z) {
                com.syteria.album.AlbumRun.switchTo("20005");
                QzoneDetailActivity detail = QzoneDetailActivityTest.open(post);
                FeedRun.await(() -> QzoneDetailActivityTest.commentRow(detail, "from Y") != null);
                Tap.tap(QzoneDetailActivityTest.commentRow(detail, "from Y").findViewById(2131370609));
                QzoneDetailActivityTest.send(detail, "from Z");
                FeedRun.await(() -> post.comments.get(0).replies.size() == 1);
            }
            return post;
        } finally {
            com.syteria.album.AlbumRun.switchTo(me);
        }
    }

    /** Touches the middle of the line the view draws ending with end, as a finger does. */
    private static void touchLine(View view, String end) throws InterruptedException {
        float[] at = new float[2];
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                float[] matrix = new float[9];
                getMatrix().getValues(matrix);
                if (text.endsWith(end)) {
                    at[0] = matrix[Matrix.MTRANS_X] + x + paint.measureText(text) / 2;
                    at[1] = matrix[Matrix.MTRANS_Y] + y - paint.getTextSize() / 2;
                }
            }
        });
        Tap.touch(view, at[0], at[1]);
        FeedRun.step();
    }

    /** The shown content view of the list whose feed's text is text. */
    private static FeedContentView row(View view, String text) {
        if (view instanceof FeedContentView && view.isShown() && ((FeedContentView) view).feedData != null
                && text.equals(FeedRun.text(((FeedContentView) view).feedData))) {
            return (FeedContentView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FeedContentView found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
