/*
 * Applies album social info to the panel reached through its load task. The info is captured when
 * this runnable is built, so running it later applies that stored value, not a fresh read.
 */
package unnamed;

import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class SocialInfoUiUpdater implements Runnable {
    final SocialInfoLoadTask loadTask;
    final AlbumSocialInfoCacheData socialInfo;

    SocialInfoUiUpdater(SocialInfoLoadTask loadTask2, AlbumSocialInfoCacheData socialInfo2) {
        this.loadTask = loadTask2;
        this.socialInfo = socialInfo2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        this.loadTask.panel.updateSocialInfo(this.socialInfo);
    }
}
