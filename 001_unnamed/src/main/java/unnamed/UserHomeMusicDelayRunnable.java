/*
 * Task that switches the header's music player panel to display mode 1, using the user info of the
 * activity reached through its owning music listener.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

/**
 * 事件响应类
 */
class UserHomeMusicDelayRunnable implements Runnable{
    final UserHomeMusicListener owner;

    UserHomeMusicDelayRunnable(UserHomeMusicListener owner)
    {
        this.owner=owner;
    }
    @Override
    public void run() {
        owner.activity.headerPanel.getMusicPlayerPanel().updateDisplayMode(owner.activity.businessUserInfo, 1);
    }
}
