/*
 * Dialog button handler that starts playback of a chosen song list. It marks the service as
 * confirmed and has the service's player play songs from index. It then updates the service's play
 * list with the same array and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.music.business.QusicService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.music.SongInfo;

public class SongPickClickListener implements DialogInterface.OnClickListener {
    final QusicService service;
    final int index;
    final SongInfo[] songs;

    public SongPickClickListener(QusicService service, int index, SongInfo[] songs) {
        this.service = service;
        this.index = index;
        this.songs = songs;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CLCMW0ZzaAztnrsaQkSWU6Qtc7/7HRPlCrmIZap3/SHjvcxCCUxlEjnkdnn4c5EOEf0DU4CKgFuhfJw/vam0RjsqEuaHwsaKdeGo+DpiCwc3EZ0MjJT6hOM=",
                0);
        // Confirmation is set before play is called, so code reached from the player already sees
        // the flag set.
        QusicService.setConfirmed(this.service, true);
        QusicService.getPlayer(this.service).play(this.index, this.songs);
        // The play list is updated after playback starts and receives the same array object the
        // player was given.
        QusicService.updatePlayList(this.service, this.songs);
        dialogInterface.dismiss();
    }
}
