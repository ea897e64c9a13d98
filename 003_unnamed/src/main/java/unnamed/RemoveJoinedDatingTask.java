package unnamed;

import android.text.TextUtils;

import com.tencent.mobileqq.data.DatingInfo;
import com.tencent.mobileqq.dating.DatingUserCenterActivity;

import java.util.Iterator;
import java.util.List;

/**
 * Runs a second after a deleted dating's tip shows: hides the progress and takes every joined
 * entry with the deleted id out of the list, then redraws the joined tab.
 */
public class RemoveJoinedDatingTask implements Runnable
{
    final DatingUserCenterObserver observer;
    final String datingId;
    
    public RemoveJoinedDatingTask(final DatingUserCenterObserver observer, final String datingId) {
        this.observer = observer;
        this.datingId = datingId;
    }
    
    @Override
    public void run() {
        final DatingUserCenterActivity activity = this.observer.activity;
        activity.hideProgress();
        final List joined = DatingUserCenterActivity.getJoinedList(activity);
        if (joined == null || joined.isEmpty() || TextUtils.isEmpty((CharSequence)this.datingId)) {
            return;
        }
        final Iterator iterator = joined.iterator();
        while (iterator.hasNext()) {
            final DatingInfo info = (DatingInfo)iterator.next();
            if (info != null && this.datingId.equals(info.datingId)) {
                iterator.remove();
            }
        }
        DatingUserCenterActivity.updateListView(activity, 1, joined, true, true);
    }
}
