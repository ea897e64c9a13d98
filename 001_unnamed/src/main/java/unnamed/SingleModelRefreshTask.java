package unnamed;

import com.syteria.album.ui.controller.SingleModelController;

/**
 * Background refresh of the single-pick photo page: the album's cached fields are read again,
 * and a full refresh also reloads the page's data from the server.
 */
public class SingleModelRefreshTask implements Runnable {
    final SingleModelController controller;
    final boolean refresh;

    public SingleModelRefreshTask(SingleModelController controller, boolean refresh) {
        this.controller = controller;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        this.controller.loadAlbumCache();
        if (this.refresh) {
            this.controller.reloadData();
        }
    }
}
