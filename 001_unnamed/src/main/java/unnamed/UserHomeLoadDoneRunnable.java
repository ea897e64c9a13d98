/*
 * Task posted by the load friend task that applies the activity's freshly loaded business user
 * info to the page.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

class UserHomeLoadDoneRunnable implements Runnable {
    final UserHomeLoadFriendRunnable owner;

    UserHomeLoadDoneRunnable(UserHomeLoadFriendRunnable owner)
    {
        this.owner=owner;
    }

    public void run() {
        owner.activity.setUserInfo(owner.activity.businessUserInfo);
    }
}
