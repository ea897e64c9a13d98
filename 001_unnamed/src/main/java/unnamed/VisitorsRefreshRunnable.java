package unnamed;

import com.syteria.album.ui.activity.QZoneAlbumVisitorsAdapter;

/**
 * Redraws the visitors list on the main thread, for a change reported from another thread.
 */
public class VisitorsRefreshRunnable implements Runnable {
    final QZoneAlbumVisitorsAdapter adapter;

    public VisitorsRefreshRunnable(QZoneAlbumVisitorsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Posted to the main thread, where the adapter notifies its views directly.
        adapter.notifyDataSetChanged();
    }
}
