package unnamed;

import android.os.Build;
import android.view.View;

import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;

/**
 * Runs when the people list of the album header has folded away (500 ms after): the album's edit
 * layouts, hidden while the list was open, come back, and the list's software layer used for the
 * animation is dropped.
 */
public class AlbumHeaderExpandRunnable implements Runnable {
    final QZoneAlbumHeaderView headerView;

    public AlbumHeaderExpandRunnable(QZoneAlbumHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        QZoneAlbumHeaderView.invokeUpdateAlbumTypeVisibility(headerView, true);
        View people = QZoneAlbumHeaderView.getPeopleList(headerView);
        if (people != null && Build.VERSION.SDK_INT >= 11) {
            people.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
