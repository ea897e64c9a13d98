/*
 * Runnable that rebuilds a list tab's recent-photo data. It starts from new empty recent-photo and
 * blacklist lists, reloads dimensions, recent photos and the blacklist, then filters the recent
 * photos. If the list is null or empty it posts message 2 to the tab's handler. Otherwise it calls
 * persistBlacklist and posts message 1.
 */
package unnamed;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;

import java.util.ArrayList;
import java.util.List;

public class PersonalAlbumListLoader implements Runnable {

    final QZonePersonalAlbumListTab tab;

    public PersonalAlbumListLoader(QZonePersonalAlbumListTab qZonePersonalAlbumListTab) {
        this.tab = qZonePersonalAlbumListTab;
    }

    @Override
    public void run() {
        QZonePersonalAlbumListTab.setRecentPhotos(this.tab, (List) new ArrayList());
        QZonePersonalAlbumListTab.setBlacklistPaths(this.tab, new ArrayList());
        QZonePersonalAlbumListTab.reloadDimensions(this.tab);
        QZonePersonalAlbumListTab.reloadRecentPhotos(this.tab);
        QZonePersonalAlbumListTab.reloadBlacklist(this.tab);
        QZonePersonalAlbumListTab.filterRecentPhotos(this.tab);
        if (QZonePersonalAlbumListTab.getRecentPhotos(this.tab) == null || QZonePersonalAlbumListTab.getRecentPhotos(this.tab).size() <= 0) {
            this.tab.messageHandler.sendEmptyMessage(2);
            return;
        }
        QZonePersonalAlbumListTab.persistBlacklist(this.tab);
        this.tab.messageHandler.sendEmptyMessage(1);
    }
}
