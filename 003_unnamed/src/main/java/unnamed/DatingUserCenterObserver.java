/*
 * Receives dating callbacks and keeps the user-center activity's two lists in step. Index 0 of the
 * activity's per-tab arrays belongs to the published list and index 1 to the joined list. Result
 * callbacks either replace the list or append a page to it, then record the server stamp, page
 * number and has-more flag. Afterwards they reset the loaded, pending or loading state of the
 * request mode that produced them. A deleted dating is removed from the joined list by id, either
 * at once or through a delayed task while the activity is resumed on the joined tab.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.mobileqq.data.DatingInfo;
import com.tencent.mobileqq.dating.DatingManager;
import com.tencent.mobileqq.dating.DatingObserver;
import com.tencent.mobileqq.dating.DatingUserCenterActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatingUserCenterObserver extends DatingObserver
{
    final DatingUserCenterActivity activity;
    
    public DatingUserCenterObserver(final DatingUserCenterActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Acts only when n is 1; s is the id of the dating to drop, and a false b only shows a tip or
     * hides progress.
     */
    public void onDatingDeleted(final boolean b, final int n, final String s, final DatingInfo datingInfo, final byte[] array, final String s2) {
        if (n == 1) {
            if (b) {
                if (DatingUserCenterActivity.getCurrentTab(this.activity) == 1) {
                    // While resumed, the tip appears after 500 ms and a task carrying the id is
                    // posted to run after 1000 ms; otherwise progress is hidden and the id is
                    // removed at once.
                    if (this.activity.isResume()) {
                        this.activity.showDelayedTip(1, 2131369722, 500);
                        DatingUserCenterActivity.getUiHandler(this.activity).postDelayed((Runnable)new RemoveJoinedDatingTask(this, s), 1000L);
                    }
                    else {
                        this.activity.hideProgress();
                        // Iterator.remove lets entries be dropped during the walk; every entry
                        // with a matching id goes, not just the first, and null entries are
                        // skipped.
                        if (DatingUserCenterActivity.getJoinedList(this.activity) != null && !DatingUserCenterActivity.getJoinedList(this.activity).isEmpty() && !TextUtils.isEmpty((CharSequence)s)) {
                            final Iterator iterator = DatingUserCenterActivity.getJoinedList(this.activity).iterator();
                            while (iterator.hasNext()) {
                                final DatingInfo datingInfo2 = (DatingInfo)iterator.next();
                                if (datingInfo2 != null && s.equals(datingInfo2.datingId)) {
                                    iterator.remove();
                                }
                            }
                            // The list is redrawn only on this path, because the joined tab is the
                            // visible one.
                            DatingUserCenterActivity.updateListView(this.activity, 1, DatingUserCenterActivity.getJoinedList(this.activity), true, true);
                        }
                    }
                }
                else if (DatingUserCenterActivity.getJoinedList(this.activity) != null && !DatingUserCenterActivity.getJoinedList(this.activity).isEmpty() && !TextUtils.isEmpty((CharSequence)s)) {
                    final Iterator iterator2 = DatingUserCenterActivity.getJoinedList(this.activity).iterator();
                    while (iterator2.hasNext()) {
                        final DatingInfo datingInfo3 = (DatingInfo)iterator2.next();
                        if (datingInfo3 != null && s.equals(datingInfo3.datingId)) {
                            iterator2.remove();
                        }
                    }
                }
            }
            else if (DatingUserCenterActivity.getCurrentTab(this.activity) == 1) {
                if (this.activity.isResume()) {
                    this.activity.showDelayedTip(2, 2131369796, 500);
                }
                else {
                    this.activity.hideProgress();
                }
            }
        }
    }
    
    /**
     * n is the page number, n2 is zero when more pages remain, n3 is the server stamp and n4 is
     * the request mode: 4097, 4098 or 4099.
     */
    public void onJoinedListResult(final boolean b, final List list, final int n, final int n2, final int n3, final int n4) {
        final boolean b2 = false;
        if (b) {
            // 4099 appends a further page, anything else replaces the list
            if (n4 == 4099) {
                if (list != null && !list.isEmpty()) {
                    if (DatingUserCenterActivity.getJoinedList(this.activity) == null) {
                        // An append to a null list starts a new ArrayList, so addAll has a target.
                        DatingUserCenterActivity.setJoinedList(this.activity, new ArrayList());
                    }
                    DatingUserCenterActivity.getJoinedList(this.activity).addAll(list);
                }
            }
            else {
                // The list is replaced outright, possibly with null, and the manager's joined flag
                // is set; UserCenterHandlerCallback reads that flag before refreshing again.
                DatingUserCenterActivity.setJoinedList(this.activity, list);
                ((DatingManager)this.activity.app.getManager(67)).refreshedFlags[1] = true;
            }
            if (DatingUserCenterActivity.getCurrentTab(this.activity) == 1) {
                DatingUserCenterActivity.updateListView(this.activity, 1, DatingUserCenterActivity.getJoinedList(this.activity), true, true);
            }
            // n3 is widened to long before multiplying, so it cannot overflow: a stamp of 5 is
            // stored as 5000 and later compared with System.currentTimeMillis in
            // UserCenterMessageCallback.
            DatingUserCenterActivity.getLastRequestTimes(this.activity)[1] = n3 * 1000L;
            DatingUserCenterActivity.getPageArray(this.activity)[1] = n;
            DatingUserCenterActivity.saveStamp(this.activity, "server_stamp_of_joined", n3);
            // A zero n2 means more pages can be loaded.
            DatingUserCenterActivity.getHasMoreFlags(this.activity)[1] = (n2 == 0);
        }
        // The per-mode state below is reset whatever b is, so a failed request also ends its
        // loading state.
        if (n4 == 4099) {
            DatingUserCenterActivity.getLoadedFlags(this.activity)[1] = false;
        }
        else if (n4 == 4098) {
            // A visible pull refresh shows state 0 on success and 1 on failure, then 4098 goes to
            // the UI handler 300 ms later, where it finishes the refresh.
            if (DatingUserCenterActivity.getCurrentTab(this.activity) == 1 && DatingUserCenterActivity.getPendingFlags(this.activity)[1]) {
                DatingUserCenterActivity.getScrollHelper(this.activity).setRefreshState(b ? 0 : 1);
                DatingUserCenterActivity.getUiHandler(this.activity).sendEmptyMessageDelayed(4098, 300L);
            }
            // The pending flag is cleared whatever tab is shown.
            DatingUserCenterActivity.getPendingFlags(this.activity)[1] = false;
        }
        else if (n4 == 4097) {
            if (DatingUserCenterActivity.getCurrentTab(this.activity) == 1) {
                DatingUserCenterActivity.onJoinedFailed(this.activity);
                if (!b) {
                    this.activity.showDelayedTip(2, 2131369718, 500);
                }
            }
            DatingUserCenterActivity.getLoadingFlags(this.activity)[1] = false;
            // Together these lines set the error flag to the inverse of b, so it is true only
            // after a failed first load.
            final boolean[] array = DatingUserCenterActivity.getErrorFlags(this.activity);
            final int n5 = 1;
            boolean b3 = b2;
            if (!b) {
                b3 = true;
            }
            array[n5] = b3;
        }
        // The load-more footer is updated only if the joined tab is visible, while the joined
        // state is updated in every case.
        if (DatingUserCenterActivity.getCurrentTab(this.activity) == 1) {
            DatingUserCenterActivity.updateLoadMoreState(this.activity, DatingUserCenterActivity.getLoadedFlags(this.activity)[1], DatingUserCenterActivity.getHasMoreFlags(this.activity)[1]);
        }
        DatingUserCenterActivity.updateJoinedState(this.activity);
    }
    
    /**
     * Follows the same flow as onJoinedListResult for index 0, using the stamp key
     * server_stamp_of_published, with one extra case for a first load.
     */
    public void onPublishedListResult(final boolean b, final List list, final int n, final int n2, final int n3, final int n4) {
        if (b) {
            if (n4 == 4099) {
                if (list != null && !list.isEmpty()) {
                    if (DatingUserCenterActivity.getPublishedList(this.activity) == null) {
                        DatingUserCenterActivity.setPublishedList(this.activity, new ArrayList());
                    }
                    DatingUserCenterActivity.getPublishedList(this.activity).addAll(list);
                }
            }
            else {
                DatingUserCenterActivity.setPublishedList(this.activity, list);
                ((DatingManager)this.activity.app.getManager(67)).refreshedFlags[0] = true;
            }
            if (DatingUserCenterActivity.getCurrentTab(this.activity) == 0) {
                // On a first load (4097) whose intent carries a non-empty new_id, the header is
                // shown and 4101 follows 500 ms later, which expands the header in
                // UserCenterMessageCallback.
                if (n4 == 4097 && this.activity.getIntent() != null && !TextUtils.isEmpty((CharSequence)this.activity.getIntent().getStringExtra("new_id"))) {
                    DatingUserCenterActivity.getHeaderView(this.activity).setHeaderVisible(true);
                    DatingUserCenterActivity.updateListView(this.activity, 0, DatingUserCenterActivity.getPublishedList(this.activity), true, true);
                    DatingUserCenterActivity.getUiHandler(this.activity).sendEmptyMessageDelayed(4101, 500L);
                }
                else {
                    DatingUserCenterActivity.updateListView(this.activity, 0, DatingUserCenterActivity.getPublishedList(this.activity), true, true);
                }
            }
            DatingUserCenterActivity.getLastRequestTimes(this.activity)[0] = n3 * 1000L;
            DatingUserCenterActivity.getPageArray(this.activity)[0] = n;
            DatingUserCenterActivity.getHasMoreFlags(this.activity)[0] = (n2 == 0);
            DatingUserCenterActivity.saveStamp(this.activity, "server_stamp_of_published", n3);
        }
        if (n4 == 4099) {
            DatingUserCenterActivity.getLoadedFlags(this.activity)[0] = false;
        }
        else if (n4 == 4098) {
            if (DatingUserCenterActivity.getCurrentTab(this.activity) == 0 && DatingUserCenterActivity.getPendingFlags(this.activity)[0]) {
                DatingUserCenterActivity.getScrollHelper(this.activity).setRefreshState(b ? 0 : 1);
                DatingUserCenterActivity.getUiHandler(this.activity).sendEmptyMessageDelayed(4098, 300L);
            }
            DatingUserCenterActivity.getPendingFlags(this.activity)[0] = false;
        }
        else if (n4 == 4097) {
            if (DatingUserCenterActivity.getCurrentTab(this.activity) == 0) {
                DatingUserCenterActivity.onPublishedFailed(this.activity);
                if (!b) {
                    this.activity.showDelayedTip(2, 2131369718, 500);
                }
            }
            DatingUserCenterActivity.getLoadingFlags(this.activity)[0] = false;
            // As for the joined list, the error flag is set only when the first load fails.
            DatingUserCenterActivity.getErrorFlags(this.activity)[0] = !b;
        }
        if (DatingUserCenterActivity.getCurrentTab(this.activity) == 0) {
            DatingUserCenterActivity.updateLoadMoreState(this.activity, DatingUserCenterActivity.getLoadedFlags(this.activity)[0], DatingUserCenterActivity.getHasMoreFlags(this.activity)[0]);
        }
        DatingUserCenterActivity.updatePublishedState(this.activity);
    }
    
    /**
     * The refresh callbacks update the joined state and the update callbacks update the published
     * state, each only on success; their other arguments are ignored.
     */
    public void onRefreshFinished(final boolean b, final int n, final ArrayList arrayList, final String s) {
        if (b) {
            DatingUserCenterActivity.updateJoinedState(this.activity);
        }
    }
    
    public void onRefreshFinishedWithString(final boolean b, final int n, final String s, final String s2) {
        if (b) {
            DatingUserCenterActivity.updateJoinedState(this.activity);
        }
    }
    
    /**
     * s and s2 are shown only on success, and s3 is unused.
     */
    public void onTextUpdated(final boolean b, final String s, final String s2, final String s3) {
        if (b) {
            DatingUserCenterActivity.showMessage(this.activity, s, s2);
        }
    }
    
    public void onUpdateFinished(final boolean b, final int n, final ArrayList arrayList, final String s) {
        if (b) {
            DatingUserCenterActivity.updatePublishedState(this.activity);
        }
    }
    
    public void onUpdateFinishedWithString(final boolean b, final int n, final String s, final String s2) {
        if (b) {
            DatingUserCenterActivity.updatePublishedState(this.activity);
        }
    }
}
