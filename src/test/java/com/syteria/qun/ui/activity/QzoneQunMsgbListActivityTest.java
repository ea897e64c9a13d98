package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.syteria.R;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.detail.ui.activity.QzoneDetailActivityTest;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.publish.ui.activity.PublishRun;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The group message board lists the group's notes (the words written with an upload) as it opens and on a pull. */
@RunWith(RobolectricTestRunner.class)
public class QzoneQunMsgbListActivityTest {
    @Before
    public void freshEvents() throws Exception {
        GroupSpace.freshEventCenter();
    }

    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void theBoardListsTheNotesAndEndsItsRefreshes() throws Exception {
        String qunId = GroupSpace.newGroup();
        String name = "Board " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);
        GroupSpace.upload(qunId, albumId, name, PublishRun.png("group", 6), "bars qun note");

        Intent in = IntentFactory.createQunMsgListIntent(RuntimeEnvironment.getApplication(), qunId);
        QzoneQunMsgbListActivity board = Robolectric.buildActivity(QzoneQunMsgbListActivity.class, in).setup().get();
        assertEquals("群留言", board.getTitleText());
        // Its refresh as it opens (the title bar's spinner shown) draws the note and ends.
        FeedRun.await(() -> board.findViewById(R.id.loading_stub) != null && ended(board, "bars qun note"));

        GroupSpace.upload(qunId, albumId, name, PublishRun.png("group", 7), "bars second note");
        board.getPullToRefreshListView().startRefresh();
        FeedRun.await(() -> ended(board, "bars second note") && ended(board, "bars qun note"));
    }

    /** The screen's list draws the text, its refresh header went back and the title bar's spinner stopped. */
    static boolean ended(QZoneBaseFeedActivity screen, String text) {
        return QzoneDetailActivityTest.drawn(screen.getPullToRefreshListView()).contains(text)
                && !screen.getPullToRefreshListView().isRefreshing() && !screen.findViewById(R.id.loading_stub).isShown();
    }
}
