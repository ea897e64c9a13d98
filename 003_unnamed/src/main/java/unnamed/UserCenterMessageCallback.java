/*
 * Handles UI messages for the user center. 4099 installs a cached list sent by
 * UserCenterHandlerCallback and then decides how to fetch fresh data. An empty list triggers a
 * first load (mode 4097). A list refreshed within the last three minutes leaves the choice to
 * request message 8198. An older list is refreshed at once (mode 4100). The other messages finish
 * requests and pull refreshes, expand the header and set the left button.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.dating.DatingUserCenterActivity;

import java.util.List;

public class UserCenterMessageCallback implements Handler.Callback
{
    final DatingUserCenterActivity activity;
    
    public UserCenterMessageCallback(final DatingUserCenterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean handleMessage(final Message message) {
        switch (message.what) {
            case 4099: {
                // A null obj keeps the list the activity already holds.
                if (message.arg1 == 0) {
                    if (message.obj != null) {
                        DatingUserCenterActivity.setPublishedList(this.activity, (List)message.obj);
                    }
                    // With nothing to show, a first-load request goes out, and the loading flags
                    // stay set until DatingUserCenterObserver handles its result.
                    if (DatingUserCenterActivity.getPublishedList(this.activity) == null || DatingUserCenterActivity.getPublishedList(this.activity).isEmpty()) {
                        final int storedStamp = DatingUserCenterActivity.getStoredStamp(this.activity, "server_stamp_of_published");
                        DatingUserCenterActivity.getDatingHandler(this.activity).requestList(storedStamp, 0, 20, 0, 4097);
                    }
                    else {
                        // A cached list counts as loaded: the flags are cleared and, if this tab
                        // is visible, the list is drawn with the fourth flag false and shown.
                        DatingUserCenterActivity.getLoadingFlags(this.activity)[0] = false;
                        DatingUserCenterActivity.getErrorFlags(this.activity)[0] = false;
                        if (DatingUserCenterActivity.getCurrentTab(this.activity) == 0) {
                            DatingUserCenterActivity.updateListView(this.activity, 0, DatingUserCenterActivity.getPublishedList(this.activity), true, false);
                            DatingUserCenterActivity.showPublishedTab(this.activity);
                        }
                        // refreshed less than three minutes ago: let the request handler decide
                        if (System.currentTimeMillis() - DatingUserCenterActivity.getLastRequestTimes(this.activity)[0] < 180000L && System.currentTimeMillis() > DatingUserCenterActivity.getLastRequestTimes(this.activity)[0]) {
                            // The second test rejects a stored time that is ahead of the clock.
                            // Example: with a stored 1,000,000 ms and a clock of 1,100,000 ms, the
                            // gap of 100,000 is under 180,000, so 8198 runs; at a clock of
                            // 1,200,000 ms the gap is 200,000 and the refresh is requested
                            // directly.
                            DatingUserCenterActivity.getRequestHandler(this.activity).removeMessages(8198);
                            DatingUserCenterActivity.getRequestHandler(this.activity).sendMessage(DatingUserCenterActivity.getRequestHandler(this.activity).obtainMessage(8198, 0, 0));
                        }
                        else {
                            DatingUserCenterActivity.getDatingHandler(this.activity).requestList(DatingUserCenterActivity.getStoredStamp(this.activity, "server_stamp_of_published"), 0, 20, 0, 4100);
                        }
                    }
                    break;
                }
                if (message.arg1 == 1) {
                    if (message.obj != null) {
                        DatingUserCenterActivity.setJoinedList(this.activity, (List)message.obj);
                    }
                    if (DatingUserCenterActivity.getJoinedList(this.activity) == null || DatingUserCenterActivity.getJoinedList(this.activity).isEmpty()) {
                        // The joined tab passes stamp, 0, 20 and the mode to postRequest instead
                        // of calling the dating handler directly.
                        final Object[] array = { DatingUserCenterActivity.getStoredStamp(this.activity, "server_stamp_of_joined"), 0, 20, 4097 };
                        this.activity.postRequest(array);
                    }
                    else {
                        DatingUserCenterActivity.getLoadingFlags(this.activity)[1] = false;
                        DatingUserCenterActivity.getErrorFlags(this.activity)[1] = false;
                        if (DatingUserCenterActivity.getCurrentTab(this.activity) == 1) {
                            DatingUserCenterActivity.updateListView(this.activity, 1, DatingUserCenterActivity.getJoinedList(this.activity), true, false);
                            DatingUserCenterActivity.showJoinedTab(this.activity);
                        }
                        // This is the same three-minute rule as for the published list, using
                        // index 1.
                        if (System.currentTimeMillis() - DatingUserCenterActivity.getLastRequestTimes(this.activity)[1] < 180000L && System.currentTimeMillis() > DatingUserCenterActivity.getLastRequestTimes(this.activity)[1]) {
                            DatingUserCenterActivity.getRequestHandler(this.activity).removeMessages(8198);
                            DatingUserCenterActivity.getRequestHandler(this.activity).sendMessage(DatingUserCenterActivity.getRequestHandler(this.activity).obtainMessage(8198, 1, 0));
                        }
                        else {
                            final Object[] array2 = { DatingUserCenterActivity.getStoredStamp(this.activity, "server_stamp_of_joined"), 0, 20, 4100 };
                            this.activity.postRequest(array2);
                        }
                    }
                    break;
                }
                break;
            }
            case 4100: {
                // TabChangeListener sends this message with the new tab in arg1.
                DatingUserCenterActivity.onRequestFinished(this.activity, message.arg1);
                break;
            }
            case 4097: {
                // 4097 is relayed as 4098, so both end by finishing the fetcher's refresh.
                DatingUserCenterActivity.getUiHandler(this.activity).sendEmptyMessage(4098);
                break;
            }
            case 4098: {
                // The observer sends this message 300 ms after it sets the refresh state.
                DatingUserCenterActivity.getFetcher(this.activity).finishRefresh();
                break;
            }
            case 4101: {
                if (DatingUserCenterActivity.getHeaderView(this.activity) != null) {
                    // 134 dp is converted to pixels: at density 2.0 this gives 268.
                    DatingUserCenterActivity.getHeaderView(this.activity).expandHeader((int)(134.0f * this.activity.getResources().getDisplayMetrics().density));
                }
                break;
            }
            case 4102: {
                // Queued duplicates are removed, so repeated triggers collapse into one.
                DatingUserCenterActivity.getUiHandler(this.activity).removeMessages(4102);
                if (DatingUserCenterActivity.getMode(this.activity) == 1) {
                    // Only in mode 1, the left button is enabled when the visible tab's list has
                    // entries: tab 1 with three joined entries enables it, and tab 0 with an empty
                    // published list disables it.
                    final boolean b = DatingUserCenterActivity.getCurrentTab(this.activity) == 0 && DatingUserCenterActivity.getPublishedList(this.activity).size() > 0;
                    boolean b2 = true;
                    if (!b) {
                        b2 = (DatingUserCenterActivity.getCurrentTab(this.activity) == 1 && DatingUserCenterActivity.getJoinedList(this.activity).size() > 0 && b2);
                    }
                    this.activity.enableLeftBtn(b2);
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
