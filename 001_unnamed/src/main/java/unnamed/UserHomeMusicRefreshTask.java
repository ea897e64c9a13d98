/*
 * Runnable that redraws the user home music player panel with display mode 4 from the activity's
 * current businessUserInfo, reached through the listener that posted it. It relies on the header
 * and player panel that the listener found non-null when posting.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class UserHomeMusicRefreshTask
        implements Runnable
{
    final UserHomeMusicListener musicListener;

    UserHomeMusicRefreshTask(UserHomeMusicListener musicListener)
    {
        this.musicListener = musicListener;
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run()
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8NykLXr5HbS5XWm3Ekc+yy5Bb+hBL5+kovhaTd6azFwMDdOcdM6JMnfH0Ss+CRQeuAV6Vdmqs0huL9L0CmUzafTa");
        musicListener.activity.headerPanel.getMusicPlayerPanel().updateDisplayMode(musicListener.activity.businessUserInfo, 4);
    }
}
