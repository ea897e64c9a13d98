/*
 * Bridges the list tab's item-click callback interface to its static dispatchItemClick method,
 * passing the tab and every click argument through unchanged. Nothing else is done.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;

public class PersonalAlbumItemCallback implements QZonePersonalAlbumListTab.ItemOnClickListenerCallback {

    final QZonePersonalAlbumListTab tab;

    public PersonalAlbumItemCallback(QZonePersonalAlbumListTab qZonePersonalAlbumListTab) {
        this.tab = qZonePersonalAlbumListTab;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        QZonePersonalAlbumListTab.dispatchItemClick(this.tab, adapterView, view, i, j);
    }
}
