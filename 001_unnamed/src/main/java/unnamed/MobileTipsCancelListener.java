/*
 * Negative-button handler for the mobile-network warning that the music service handler shows. It
 * releases the handler's music service and dismisses the dialog without storing the tips
 * preference, so the warning can be offered again.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class MobileTipsCancelListener implements DialogInterface.OnClickListener {
    final MusicServiceHandler handler;

    MobileTipsCancelListener(MusicServiceHandler musicServiceHandler) {
        this.handler = musicServiceHandler;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.handler.service.release();
        dialogInterface.dismiss();
    }
}
