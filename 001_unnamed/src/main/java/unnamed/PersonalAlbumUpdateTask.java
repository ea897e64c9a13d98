/*
 * Applies a loaded album list on the UI thread, where PersonalAlbumLoadTask posts it. The tab's
 * album list is cleared in place and refilled, then the grid adapter is notified. Finally a debug
 * line is logged and the tab's footer state is updated.
 */
package unnamed;

import android.util.Log;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;

import java.util.ArrayList;

class PersonalAlbumUpdateTask implements Runnable {

    final ArrayList albums;

    final PersonalAlbumLoadTask loadTask;

    PersonalAlbumUpdateTask(PersonalAlbumLoadTask personalAlbumLoadTask, ArrayList arrayList) {
        this.loadTask = personalAlbumLoadTask;
        this.albums = arrayList;
    }

    @Override
    public void run() {
        QZonePersonalAlbumListTab.getAlbumList(this.loadTask.tab).clear();
        QZonePersonalAlbumListTab.getAlbumList(this.loadTask.tab).addAll(this.albums);
        QZonePersonalAlbumListTab.getGridAdapter(this.loadTask.tab).notifyDataSetChanged();
        Log.d("Qzone_Album", "notifyDataSetChanged");
        this.loadTask.tab.updateFooterState();
    }
}
