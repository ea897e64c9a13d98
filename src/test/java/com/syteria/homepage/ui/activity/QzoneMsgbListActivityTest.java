package com.syteria.homepage.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import com.syteria.common.business.SentTasks;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A user's message board comes up titled, its list with the write entry under the messages. */
@RunWith(RobolectricTestRunner.class)
public class QzoneMsgbListActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void boardComesUpWithItsWriteEntry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneMsgbListActivity.class)
                .putExtra("key_uin", 20001L).putExtra("refer", "getMainPage");
        QzoneMsgbListActivity board = Robolectric.buildActivity(QzoneMsgbListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("留言板", board.getTitleText());
        ListView rows = board.listView.getListView();
        assertTrue(rows.getAdapter() != null);
        // The list's load-more footer and the write entry the board moves under the messages.
        assertEquals(2, rows.getFooterViewsCount());
    }
}
