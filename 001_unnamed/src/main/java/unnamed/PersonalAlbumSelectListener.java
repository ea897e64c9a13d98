/*
 * Toggles a photo's selection when a grid item is clicked, using the clicked view's String tag as
 * the path. A click without a String tag, or while the tab has no selected-path collection, does
 * nothing. A selected path is removed and notifySelectedPhotosChanged runs; an unselected path is
 * added and notifyRecentPhotosChanged runs.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.tencent.widget.AdapterView;

public class PersonalAlbumSelectListener implements AdapterView.OnItemClickListener {

    final QZonePersonalAlbumListTab tab;

    public PersonalAlbumSelectListener(QZonePersonalAlbumListTab qZonePersonalAlbumListTab) {
        this.tab = qZonePersonalAlbumListTab;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Object tag = view.getTag();
        if (tag != null && (tag instanceof String)) {
            String str = (String) tag;
            if (QZonePersonalAlbumListTab.getSelectedImagePaths(this.tab) == null) {
                return;
            }
            if (QZonePersonalAlbumListTab.getSelectedImagePaths(this.tab).contains(str)) {
                // The notify calls run only when the collection reports a change. The adapter
                // below is refreshed whether or not a change was reported.
                if (QZonePersonalAlbumListTab.getSelectedImagePaths(this.tab).remove(str)) {
                    QZonePersonalAlbumListTab.notifySelectedPhotosChanged(this.tab);
                }
            } else if (QZonePersonalAlbumListTab.getSelectedImagePaths(this.tab).add(str)) {
                QZonePersonalAlbumListTab.notifyRecentPhotosChanged(this.tab);
            }
            if (QZonePersonalAlbumListTab.getRecentPhotoAdapter(this.tab) != null) {
                QZonePersonalAlbumListTab.getRecentPhotoAdapter(this.tab).notifyDataSetChanged();
            }
        }
    }
}
