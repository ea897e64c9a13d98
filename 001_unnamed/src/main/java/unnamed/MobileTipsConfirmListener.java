/*
 * Positive-button handler for the mobile-network warning. It stores true under the tips key that
 * the music handler checks before warning, toggles play on the service's music wrapper (the
 * handler paused it before showing the dialog), and dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.business.QusicService;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

class MobileTipsConfirmListener implements DialogInterface.OnClickListener {
    final MusicServiceHandler handler;

    MobileTipsConfirmListener(MusicServiceHandler musicServiceHandler) {
        this.handler = musicServiceHandler;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Once this key is true, later state-2 stops skip the warning entirely.
        LocalMultiProcConfig.putBool("qzbg_music_mobinet_tips", true);
        QusicService qusicService = this.handler.service;
        QusicService.getMusicWrap(qusicService).togglePlay();
        dialogInterface.dismiss();
    }
}
