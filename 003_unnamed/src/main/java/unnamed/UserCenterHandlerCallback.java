/*
 * Handles request messages for the user center and sends replies to the UI handler. 8193 loads a
 * cached list. 8195 deletes a dating. 8196 and 8197 send requests of types 1 and 2. 8198 refreshes
 * a tab when the manager allows it. Throughout, type 1 goes with index 0 (published) and type 2
 * with index 1 (joined).
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.dating.DatingManager;
import com.tencent.mobileqq.dating.DatingUserCenterActivity;

import java.util.List;

public class UserCenterHandlerCallback implements Handler.Callback
{
    final DatingUserCenterActivity activity;
    
    public UserCenterHandlerCallback(final DatingUserCenterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean handleMessage(final Message message) {
        switch (message.what) {
            case 8193: {
                // arg1 0 reads the cached list of type 1 and arg1 1 that of type 2; any other
                // arg1, or a missing manager, sends null, and the UI side then keeps its current
                // list.
                final DatingManager datingManager = (DatingManager)this.activity.app.getManager(67);
                List datingList = null;
                if (datingManager != null) {
                    if (message.arg1 == 0 || message.arg1 == 1) {
                        int n;
                        if (message.arg1 == 0) {
                            n = 1;
                        }
                        else {
                            n = 2;
                        }
                        datingList = datingManager.getDatingDataManager().getDatingList(n);
                    }
                }
                // The reply keeps arg1, so UserCenterMessageCallback knows which tab's list it
                // carries.
                final Message obtain = Message.obtain(DatingUserCenterActivity.getUiHandler(this.activity));
                obtain.obj = datingList;
                obtain.arg1 = message.arg1;
                obtain.what = 4099;
                DatingUserCenterActivity.getUiHandler(this.activity).sendMessage(obtain);
                break;
            }
            case 8195: {
                // obj must be {id String, Boolean, Integer tab}; tab 0 deletes with type 1 and
                // updates the published state, while any other value uses type 2 and the joined
                // state.
                final Object[] array = (Object[])message.obj;
                final DatingManager datingManager2 = (DatingManager)this.activity.app.getManager(67);
                if ((int)array[2] == 0) {
                    datingManager2.deleteDating((String)array[0], (boolean)array[1], 1);
                    DatingUserCenterActivity.updatePublishedState(this.activity);
                }
                else {
                    datingManager2.deleteDating((String)array[0], (boolean)array[1], 2);
                    DatingUserCenterActivity.updateJoinedState(this.activity);
                }
                break;
            }
            case 8196: {
                // Queued duplicates are removed first, so several triggers collapse into this one
                // request.
                DatingUserCenterActivity.getRequestHandler(this.activity).removeMessages(8196);
                // Mode 1 sends 5; mode 0 and any other mode send 1.
                int n2 = 1;
                if (DatingUserCenterActivity.getMode(this.activity) == 0) {
                    n2 = 1;
                }
                else if (DatingUserCenterActivity.getMode(this.activity) == 1) {
                    n2 = 5;
                }
                ((DatingManager)this.activity.app.getManager(67)).sendRequest(DatingUserCenterActivity.getDatingHandler(this.activity), 1, n2);
                break;
            }
            case 8197: {
                DatingUserCenterActivity.getRequestHandler(this.activity).removeMessages(8197);
                int n3 = 1;
                if (DatingUserCenterActivity.getMode(this.activity) == 0) {
                    n3 = 1;
                }
                else if (DatingUserCenterActivity.getMode(this.activity) == 1) {
                    n3 = 5;
                }
                ((DatingManager)this.activity.app.getManager(67)).sendRequest(DatingUserCenterActivity.getDatingHandler(this.activity), 2, n3);
                break;
            }
            case 8198: {
                final int arg1 = message.arg1;
                final DatingManager datingManager3 = (DatingManager)this.activity.app.getManager(67);
                // A tab refreshes when the manager has not yet flagged it as refreshed or the
                // stamp checker allows it. Published calls the dating handler directly with mode
                // 4100, while joined hands the same fields to postRequest. Any other case sends
                // nothing.
                if (arg1 == 0 && (!datingManager3.refreshedFlags[0] || datingManager3.getStampChecker().canRefresh(1, 1))) {
                    DatingUserCenterActivity.getDatingHandler(this.activity).requestList(DatingUserCenterActivity.getStoredStamp(this.activity, "server_stamp_of_published"), 0, 20, 0, 4100);
                    break;
                }
                if (arg1 == 1 && (!datingManager3.refreshedFlags[1] || datingManager3.getStampChecker().canRefresh(2, 1))) {
                    final Object[] array2 = { DatingUserCenterActivity.getStoredStamp(this.activity, "server_stamp_of_joined"), 0, 20, 4100 };
                    this.activity.postRequest(array2);
                    break;
                }
                break;
            }
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
