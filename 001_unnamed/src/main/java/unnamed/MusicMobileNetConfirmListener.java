/*
 * Handles the confirm button of the mobile-network prompt, which QusicServiceHandler shows after
 * pausing playback. It saves the tips flag as true, so the handler stops prompting, then resumes
 * the play controller and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.business.QusicService;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

class MusicMobileNetConfirmListener implements
        DialogInterface.OnClickListener {

    MusicMobileNetConfirmListener(QusicServiceHandler tmp) {
        handler = tmp;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LocalMultiProcConfig.putBoolean(
                "qzbg_music_mobinet_tips", true);
        QusicService.getPlayController(handler.service).resume();
        dialogInterface.dismiss();
    }

    final QusicServiceHandler handler;
}
