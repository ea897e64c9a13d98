/*
 * Starts a song list after the user agrees in a dialog. It first saves the same tips flag that the
 * mobile-network prompt checks, so that prompt is not shown afterwards. It then plays the songs
 * from the start index, stores the list in the service and closes the dialog last.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.music.business.QusicService;
import com.tencent.mobileqq.music.SongInfo;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

public class MusicPlayConfirmListener implements
        DialogInterface.OnClickListener {
    public MusicPlayConfirmListener(QusicService tmp, int startIndex,
                                    SongInfo aSongInfo[]) {
        service = tmp;
        index = startIndex;
        songs = aSongInfo;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        LocalMultiProcConfig.putBoolean(
                "qzbg_music_mobinet_tips", true);
        // The index is passed on unchecked, so its valid range is whatever play accepts for this
        // array.
        QusicService.getPlayController(service).play(index, songs);
        QusicService.saveSongs(service, songs);
        dialogInterface.dismiss();
    }

    final QusicService service;
    final int index;
    final SongInfo songs[];
}
