package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.detail.ui.activity.QzoneDetailActivityTest;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.homepage.ui.component.AppListMsgbData;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.setting.Shown;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.publish.ui.activity.QZonePublishMsgActivity;
import com.syteria.album.AlbumRun;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.tencent.common.app.BaseApplicationImpl;
import server.Post;
import server.Posts;
import server.publish.Publish;

/**
 * A user's message board comes up titled, with the write entry under the messages; a message a
 * visitor writes from that entry is kept by the server and listed on the board when its owner
 * opens it; a pull on the board asks again and shows a later one. Its owner deletes, replies to and
 * visits the writer of a message from the message's row.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneMsgbListActivityTest {

    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    /** The board of owner as the home page opens it. */
    public static QzoneMsgbListActivity open(long owner) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneMsgbListActivity.class)
                .putExtra("key_uin", owner).putExtra("refer", "getMainPage");
        return Robolectric.buildActivity(QzoneMsgbListActivity.class, intent).setup().get();
    }

    /** Whether the board's list shows a message of that text. */
    public static boolean lists(QzoneMsgbListActivity board, String text) {
        for (BusinessFeedData feed : ((QzoneMsgblistAdapter) board.adapter).getFeedList()) {
            if (text.equals(FeedRun.text(feed))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the server keeps a message of that text on the board of owner. */
    public static boolean stored(long owner, String text) {
        for (Post post : Posts.newestFirst()) {
            if (text.equals(post.text) && String.valueOf(owner).equals(post.extras.get(Publish.EXTRA_HOST_UIN))) {
                return true;
            }
        }
        return false;
    }

    /** The rows the board's list draws for the message of that text. */
    private static List<AppListMsgbData> rows(QzoneMsgbListActivity board, String text) {
        List<AppListMsgbData> found = new ArrayList<>();
        ListView rows = board.listView.getListView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof AppListMsgbData && row.getHeight() > 0
                    && text.equals(CellTextView.getTextLayout((CellTextView) row.findViewById(R_CONTENT)).getText())) {
                found.add((AppListMsgbData) row);
            }
        }
        return found;
    }

    /** The row the board's list draws for the message of that text, or null. */
    private static AppListMsgbData drawn(QzoneMsgbListActivity board, String text) {
        List<AppListMsgbData> found = rows(board, text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Whether one of the replies drawn under the row ends with that text. */
    private static boolean repliedUnder(AppListMsgbData row, String text) {
        ViewGroup replies = row.findViewById(com.syteria.R.id.qz_item_replylayout);
        for (int i = 0; i < replies.getChildCount(); i++) {
            View reply = replies.getChildAt(i);
            if (reply.isShown() && reply instanceof CellTextView && CellTextView.getTextLayout((CellTextView) reply).getText().endsWith(text)) {
                return true;
            }
        }
        return false;
    }

    /** The ids a row gives its writer's avatar, its reply button and its text. */
    private static final int R_AVATAR = 2131233980;
    private static final int R_REPLY = 2131233985;
    private static final int R_CONTENT = 2131233986;

    /** Writes a message from the board's write entry: the editor opens, and what it hands back the board posts. */
    public static String write(QzoneMsgbListActivity board, String prefix) {
        Tap.tap(board.findViewById(com.syteria.R.id.qz_blog_comment_write_layout_text_entry));
        ShadowActivity.IntentForResult write = shadowOf(board).getNextStartedActivityForResult();
        QZonePublishMsgActivity editor = Robolectric.buildActivity(QZonePublishMsgActivity.class, write.intent).setup().get();
        String text = prefix + System.nanoTime();
        editor.contentEditText.setText(text);
        Tap.tap(editor.getRightButton());
        shadowOf(board).receiveResult(write.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return text;
    }

    @Test
    public void aMessageWrittenIsListedOnTheBoard() throws Exception {
        final long owner = 40000000L + System.nanoTime() % 1000000L;
        QzoneMsgbListActivity board = open(owner);
        assertEquals("留言板", board.getTitleText());
        // The write entry under the list shows on the empty board too.
        final String text = write(board, "留言 ");
        FeedRun.await(() -> stored(owner, text));

        // The owner opens the board: it asks the server for its messages as it comes up.
        AlbumRun.switchTo(String.valueOf(owner));
        final QzoneMsgbListActivity own = open(owner);
        FeedRun.await(() -> lists(own, text));

        // A pull asks again: the answer ends it, and a later message shows.
        AlbumRun.switchTo(host);
        final String later = write(board, "又一条 ");
        FeedRun.await(() -> stored(owner, later));
        AlbumRun.switchTo(String.valueOf(owner));
        own.listView.setRefreshing(true);
        FeedRun.await(() -> !own.listView.isRefreshing() && lists(own, later));
    }

    /** A quick pull down, past the header's height in one move, refreshes the board as a slow one does. */
    @Test
    public void aQuickPullDownRefreshesTheBoard() throws Exception {
        final long owner = 41000000L + System.nanoTime() % 1000000L;
        AlbumRun.switchTo(String.valueOf(owner));
        final QzoneMsgbListActivity board = open(owner);
        FeedRun.await(() -> !board.listView.isRefreshing());
        board.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        board.listView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 40, 0));
        board.listView.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 610, 0));
        board.listView.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 100, 610, 0));
        assertTrue(Shown.shows(board.getWindow().getDecorView(), "正在刷新..."));
        FeedRun.await(() -> !board.listView.isRefreshing());
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void theOwnerDeletesRepliesAndVisitsFromTheRows() throws Exception {
        final long owner = 42000000L + System.nanoTime() % 1000000L;
        AlbumRun.switchTo(String.valueOf(owner));
        final QzoneMsgbListActivity board = open(owner);
        AlbumRun.switchTo(host);
        final String again = write(open(owner), "bars again ");
        FeedRun.await(() -> stored(owner, again));
        // The owner pulls his board, and writes on it too.
        AlbumRun.switchTo(String.valueOf(owner));
        board.listView.setRefreshing(true);
        FeedRun.await(() -> !board.listView.isRefreshing() && drawn(board, again) != null);
        final String hello = write(board, "bars hello ");
        FeedRun.await(() -> stored(owner, hello) && drawn(board, hello) != null);
        // Pulled again, the board draws his message once (the server's copy takes the local one's place).
        board.listView.setRefreshing(true);
        FeedRun.await(() -> !board.listView.isRefreshing());
        FeedRun.step();
        assertEquals(1, rows(board, hello).size());

        // The text of the visitor's message opens the reply; the text of his own, the menu with 删除.
        Tap.tap(drawn(board, again).findViewById(R_CONTENT));
        FeedRun.step();
        assertEquals(20121207, shadowOf(board).getNextStartedActivityForResult().requestCode);
        Tap.tap(drawn(board, hello).findViewById(R_CONTENT));
        FeedRun.step();
        Tap.tap(Shown.button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        FeedRun.await(() -> drawn(board, hello) == null && drawn(board, again) != null);
        final QzoneMsgbListActivity reopened = open(owner);
        FeedRun.await(() -> !stored(owner, hello) && !reopened.listView.isRefreshing() && drawn(reopened, again) != null);
        assertNull(drawn(reopened, hello));

        // The reply button of the visitor's message: the reply shows under it.
        TextView reply = drawn(board, again).findViewById(R_REPLY);
        assertEquals("回复", reply.getText().toString());
        Tap.tap(reply);
        FeedRun.step();
        QzoneDetailActivityTest.send(board, "thanks");
        FeedRun.await(() -> drawn(board, again) != null && repliedUnder(drawn(board, again), "thanks"));

        // The writer's avatar opens the writer's homepage (the screens started before are let go;
        // the homepages other tests opened, never closed, would count toward the five open at once).
        while (shadowOf(board).getNextStartedActivity() != null) {
        }
        UserHomeDepthHelper.resetDepth();
        Tap.tap(drawn(board, again).findViewById(R_AVATAR));
        FeedRun.step();
        Intent home = shadowOf(board).getNextStartedActivity();
        assertEquals(QZoneUserHomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Long.parseLong(host), home.getLongExtra("qqid", 0L));
    }

    /**
     * A board of 12 messages shows the server's first page of 10; a pull up at the list's end asks
     * for the next page and shows all 12, and the footer then offers no more; one more pull up,
     * with nothing more to load, ends at once.
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void aPullUpShowsTheNextPage() throws Exception {
        final long owner = 43000000L + System.nanoTime() % 1000000L;
        for (int i = 0; i < 12; i++) {
            QZoneWriteOperationService.getInstance().publishMessage(Long.parseLong(host), owner, "page " + i,
                    0, new Handler(Looper.getMainLooper()));
        }
        FeedRun.await(() -> stored(owner, "page 11") && stored(owner, "page 0"));
        AlbumRun.switchTo(String.valueOf(owner));
        final QzoneMsgbListActivity board = open(owner);
        final ListView rows = board.listView.getListView();
        FeedRun.await(() -> !board.listView.isRefreshing() && board.adapter.getCount() == 10);
        assertTrue(lists(board, "page 11") && !lists(board, "page 0"));

        // A finger pulls the list up at its end.
        rows.setSelection(rows.getCount() - 1);
        FeedRun.step();
        pullUp(board);
        FeedRun.await(() -> board.adapter.getCount() == 12);
        assertTrue(lists(board, "page 0"));
        assertFalse(board.footerTips.isShown());

        rows.setSelection(rows.getCount() - 1);
        FeedRun.step();
        pullUp(board);
        FeedRun.step();
        assertFalse(board.listView.isRefreshing());
        assertFalse(Shown.shows(board.getWindow().getDecorView(), "正在加载..."));
        assertEquals(12, board.adapter.getCount());
    }

    /** A finger pulls the board's list up at its end. */
    private static void pullUp(QzoneMsgbListActivity board) {
        float y = board.listView.getHeight() / 2;
        board.listView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 40; i++) {
            board.listView.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, MotionEvent.ACTION_MOVE, 100, y - 15 * i, 0));
        }
        board.listView.dispatchTouchEvent(MotionEvent.obtain(0, 410, MotionEvent.ACTION_UP, 100, y - 600, 0));
    }
}
