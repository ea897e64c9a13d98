/*
 * Runs a delayed avatar re-request, using the ImageEnvImpl held by the AvatarAwareDownloader that
 * scheduled it and the id list that downloader broadcast.
 */
package unnamed;

import com.syteria.app.ImageEnvImpl;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

class AvatarRetryRunnable implements Runnable {
    final AvatarAwareDownloader downloader;
    final ArrayList uins;

    AvatarRetryRunnable(AvatarAwareDownloader awareDownloader, ArrayList arrayList) {
        this.downloader = awareDownloader;
        this.uins = arrayList;
        // keeps this class from being pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // The ids are requested again whether or not they have already arrived, since no check of
        // the retry records is made here.
        ImageEnvImpl.requestAvatars(downloader.imageEnv, this.uins);
    }
}
