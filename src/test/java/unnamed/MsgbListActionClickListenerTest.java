package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Adapter;
import android.widget.Button;
import com.syteria.album.AlbumRun;
import com.syteria.component.ActionSheetDialog;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;
import com.syteria.homepage.ui.activity.QzoneMsgbListActivityTest;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.common.app.BaseApplicationImpl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The owner of a board deletes a message a visitor left on it through the board's menu for the
 * message and its delete button: the server removes it, and the board no longer lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgbListActionClickListenerTest {

    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    @Test
    public void theOwnerDeletesAMessageFromTheBoard() throws Exception {
        final long owner = 42000000L + System.nanoTime() % 1000000L;
        QzoneMsgbListActivity visited = QzoneMsgbListActivityTest.open(owner);
        final String kept = QzoneMsgbListActivityTest.write(visited, "留着的留言 ");
        final String deleted = QzoneMsgbListActivityTest.write(visited, "删掉的留言 ");
        FeedRun.await(() -> QzoneMsgbListActivityTest.stored(owner, deleted));
        AlbumRun.switchTo(String.valueOf(owner));
        final QzoneMsgbListActivity board = QzoneMsgbListActivityTest.open(owner);
        FeedRun.await(() -> QzoneMsgbListActivityTest.lists(board, deleted));

        // The board's menu for a message, as a row asks for it (153 with its position in the list).
        board.getHandler().obtainMessage(153, row(board, deleted), 0).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        Button delete = ((ActionSheetDialog) ShadowDialog.getLatestDialog()).getButton(0);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();

        // The server drops it: a reader opening the board sees only the other message.
        FeedRun.await(() -> !QzoneMsgbListActivityTest.stored(owner, deleted));
        AlbumRun.switchTo(String.valueOf(owner + 1000000L));
        final QzoneMsgbListActivity read = QzoneMsgbListActivityTest.open(owner);
        FeedRun.await(() -> QzoneMsgbListActivityTest.lists(read, kept));
        assertFalse(QzoneMsgbListActivityTest.lists(read, deleted));
    }

    /** The position in the board's list of the message of that text. */
    private static int row(QzoneMsgbListActivity board, String text) {
        Adapter rows = board.listView.getListView().getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof BusinessFeedData && text.equals(FeedRun.text((BusinessFeedData) rows.getItem(i)))) {
                return i;
            }
        }
        throw new AssertionError("not listed: " + text);
    }
}
