/*
 * UI-thread half of the album social load. It passes the fetched social info to the controller's
 * update method, reaching the controller through the loading runnable that created it.
 */
package unnamed;

import com.syteria.album.business.model.AlbumSocialInfoCacheData;

class AlbumSocialUiRunnable implements Runnable {
    final AlbumSocialLoadRunnable parent;
    final AlbumSocialInfoCacheData socialInfo;

    AlbumSocialUiRunnable(AlbumSocialLoadRunnable runnable, AlbumSocialInfoCacheData albumSocialInfoCacheData) {
        this.parent = runnable;
        this.socialInfo = albumSocialInfoCacheData;
    }

    @Override
    public void run() {
        this.parent.controller.updateSocialInfo(socialInfo);
    }
}
