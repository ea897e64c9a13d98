/*
 * Carries social info from a load task to the UI thread and applies it to that task's header
 * panel.
 */
package unnamed;

import com.syteria.album.business.model.AlbumSocialInfoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class SocialInfoUiUpdate implements Runnable {
    final SocialInfoLoadTask task;
    final AlbumSocialInfoCacheData data;

    SocialInfoUiUpdate(SocialInfoLoadTask socialInfoLoadTask, AlbumSocialInfoCacheData albumSocialInfoCacheData) {
        this.task = socialInfoLoadTask;
        this.data = albumSocialInfoCacheData;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The panel is reached through the task, and the data is applied even if it is null.
        this.task.panel.updateSocialInfo(this.data);
    }
}
