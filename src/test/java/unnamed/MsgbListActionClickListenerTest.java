package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.syteria.common.business.SentTasks;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QzoneDeleteDetailRequest;
import com.syteria.homepage.ui.activity.QzoneMsgbListActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;
import NS_MOBILE_OPERATION.operation_delugc_req;
import NS_MOBILE_OPERATION.operation_delugc_rsp;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message board's delete button: the selected message goes out as delUgc; the answer comes back to the board. */
@RunWith(RobolectricTestRunner.class)
public class MsgbListActionClickListenerTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void deleteSendsSelectedMessageAndAnswerReachesTheBoard() throws Exception {
        QzoneMsgbListActivity board = Robolectric.buildActivity(QzoneMsgbListActivity.class).get();
        board.uin = 20001L;
        board.setNetworkListening(true);
        BusinessFeedData message = new BusinessFeedData();
        message.getFeedCommInfo().appId = 334;
        message.getFeedCommInfo().feedKey = "fk1";
        message.getIdInfo().cellId = "cell1";
        message.getIdInfo().subId = "sub1";
        set(board, "selectedPosition", 0);
        set(board, "selectedFeed", message);

        new MsgbListActionClickListener(board).onClick(null);
        shadowOf(Looper.getMainLooper()).idle();

        List<QZoneTask> deletes = sent.tasks.stream()
                .filter(t -> t.request instanceof QzoneDeleteDetailRequest).collect(Collectors.toList());
        assertEquals(1, deletes.size());
        QZoneTask task = deletes.get(0);
        assertSame(board.getHandler(), task.getHandler());
        operation_delugc_req req = (operation_delugc_req) task.request.req;
        assertEquals(334, req.appid);
        assertEquals(20001L, req.ownuin);
        assertEquals("cell1", req.srcId);
        assertEquals("sub1", req.srcSubid);

        operation_delugc_rsp rsp = new operation_delugc_rsp();
        rsp.ret = -3;
        rsp.msg = "refused";
        task.request.rsp = rsp;
        QZoneWriteOperationService.getInstance().onTaskResponse(task);
        // the board's handler gets the delete result its screen reads (999978)
        assertTrue(board.getHandler().hasMessages(999978));
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = QzoneMsgbListActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
