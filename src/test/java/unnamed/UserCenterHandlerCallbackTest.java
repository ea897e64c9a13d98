/*
 * Drives UserCenterHandlerCallback directly with raw messages against a real
 * DatingUserCenterActivity. Message 8193 must leave a 4099 message queued on the activity's UI
 * handler. Messages 8196 and 8197 must each use up the refresh allowance of one list type in the
 * DatingManager's stamp checker, leaving the other type refreshable until its own message arrives.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.dating.DatingManager;
import com.tencent.mobileqq.dating.DatingUserCenterActivity;
import mqq.manager.Manager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dating user centre's request callback: cached lists go to the UI, refreshes go to the server. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterHandlerCallbackTest {

    @Test
    public void loadsCachedListAndRefreshesBothTabs() {
        DatingUserCenterActivity activity = Robolectric.buildActivity(DatingUserCenterActivity.class).setup().get();
        // Replaces the activity's app so that manager id 67 is a DatingManager built on this app;
        // any other id falls through to the default factory.
        activity.app = new QQAppInterface(BaseApplicationImpl.getApplicationImpl(), "test") {
            @Override
            protected Manager createManager(int id) {
                return id == 67 ? new DatingManager(this) : super.createManager(id);
            }
        };
        DatingManager manager = (DatingManager) activity.app.getManager(67);
        UserCenterHandlerCallback callback = new UserCenterHandlerCallback(activity);

        callback.handleMessage(Message.obtain(null, 8193, 0, 0));
        assertTrue(DatingUserCenterActivity.getUiHandler(activity).hasMessages(4099));

        // Checked before the message, so the false that follows proves the handler used up the
        // allowance rather than finding it already spent.
        assertTrue(manager.getStampChecker().canRefresh(DatingManager.TYPE_PUBLISHED, 1));
        callback.handleMessage(Message.obtain(null, 8196));
        assertFalse(manager.getStampChecker().canRefresh(DatingManager.TYPE_PUBLISHED, 1));
        // Still refreshable after 8196, so each message touches only its own list type.
        assertTrue(manager.getStampChecker().canRefresh(DatingManager.TYPE_JOINED, 1));
        callback.handleMessage(Message.obtain(null, 8197));
        assertFalse(manager.getStampChecker().canRefresh(DatingManager.TYPE_JOINED, 1));
    }
}
