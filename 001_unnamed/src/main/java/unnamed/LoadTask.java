/*
 * Delayed runnable queued by PictureAdapter.scheduleLoad. When it fires, it shows progress for the
 * page if its photo exists and is not yet loaded, and records whether it did in the adapter's
 * loading flag.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import cooperation.qzone.model.PhotoInfo;

import mqq.app.MobileQQ;

class LoadTask implements Runnable {
    final PictureAdapter adapter;
    final int position;
    final int progress;

    LoadTask(PictureAdapter paramPictureAdapter, int paramInt1, int paramInt2) {
        adapter = paramPictureAdapter;
        position = paramInt1;
        progress = paramInt2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        PhotoInfo pInfo = this.adapter.controller
                .getPhoto(this.position);
        // A missing or finished photo needs no progress, so the flag is cleared and later progress
        // forwarded through loadItem stays hidden.
        if ((pInfo == null) || (pInfo.loaded)) {
            this.adapter.loading = false;
            return;
        }

        this.adapter.loadItemSuper(this.position, this.progress);
        this.adapter.loading = true;
    }
}
