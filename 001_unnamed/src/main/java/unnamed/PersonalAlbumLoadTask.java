/*
 * Runnable that loads the owner's albums from the tab's album service on whatever thread runs it.
 * When the result is not null, it posts the list to a PersonalAlbumUpdateTask on the UI thread.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;

import java.util.ArrayList;

public class PersonalAlbumLoadTask implements Runnable {

    final QZonePersonalAlbumListTab tab;

    public PersonalAlbumLoadTask(QZonePersonalAlbumListTab qZonePersonalAlbumListTab) {
        this.tab = qZonePersonalAlbumListTab;
    }

    @Override
    public void run() {
        ArrayList loadAlbums = QZonePersonalAlbumListTab.getAlbumService(this.tab).loadAlbums(QZonePersonalAlbumListTab.getOwnerUid(this.tab));
        if (loadAlbums != null) {
            this.tab.runOnUiThread(new PersonalAlbumUpdateTask(this, loadAlbums));
        }
    }
}
