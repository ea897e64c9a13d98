package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.publish.ui.activity.QZonePublishMsgActivity;
import com.syteria.album.AlbumRun;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import com.tencent.common.app.BaseApplicationImpl;
import server.Post;
import server.Posts;
import server.publish.Publish;
import unnamed.ReplyClickListener;

/**
 * A user's message board comes up titled, with the write entry under the messages; a message a
 * visitor writes from that entry is kept by the server and listed on the board when its owner
 * opens it; a pull on the board asks again and shows a later one.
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

    /** Writes a message from the board's write entry: the editor opens, and what it hands back the board posts. */
    public static String write(QzoneMsgbListActivity board, String prefix) {
        new ReplyClickListener(board).onClick(null);
        ShadowActivity.IntentForResult write = shadowOf(board).getNextStartedActivityForResult();
        QZonePublishMsgActivity editor = Robolectric.buildActivity(QZonePublishMsgActivity.class, write.intent).setup().get();
        String text = prefix + System.nanoTime();
        editor.contentEditText.setText(text);
        editor.getRightButton().performClick();
        shadowOf(board).receiveResult(write.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return text;
    }

    @Test
    public void aMessageWrittenIsListedOnTheBoard() throws Exception {
        final long owner = 40000000L + System.nanoTime() % 1000000L;
        QzoneMsgbListActivity board = open(owner);
        assertEquals("留言板", board.getTitleText());
        ListView rows = board.listView.getListView();
        // The list's load-more footer and the write entry the board moves under the messages.
        assertEquals(2, rows.getFooterViewsCount());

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
}
