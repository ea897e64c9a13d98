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
        QZoneUserHomeActivity.getHeaderPanel(owner.activity).getMusicPlayer().play(owner.activity.userInfo, 1);
    }
}
