/*
 * Toggles selection of a tapped recent photo on the album list tab, using the tapped view's String
 * tag as the key. A key already in the tab's selected collection is removed and the tab's removal
 * callback runs. An absent key is added and the tab's button is updated. Either way, the
 * recent-photo adapter is then told to redraw.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumTabItemClickListener implements AdapterView.OnItemClickListener {
    final QZonePersonalAlbumListTab tab;

    public AlbumTabItemClickListener(QZonePersonalAlbumListTab qzoneabstractfeedlisttab) {
        tab = qzoneabstractfeedlisttab;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3LlAn/05zw7PZYJ9Jpa/M8WjdjSV3k5+hBdi4CvafG1EQy+Sw6yeERn/DN1uqWDE15Jko6dN4OpXN+ZcP/x8uzKhlEEbuSkPOOHo1P34Q9jnmjOtGXjZ/H4Umnr3cTacUc4Gmy+5GVF8++IuM0ySPbBA==", 0);
        Object obj = view.getTag();
        // Views with no tag or a non-String tag are ignored, and so is a tab whose selection
        // collection is null.
        if (obj != null && (obj instanceof String)) {
            obj = (String) obj;
            if (QZonePersonalAlbumListTab.getSelectedImagePaths(tab) != null) {
                if (QZonePersonalAlbumListTab.getSelectedImagePaths(tab).contains(obj)) {
                    // Each callback runs only if remove or add reports that the collection
                    // actually changed.
                    if (QZonePersonalAlbumListTab.getSelectedImagePaths(tab).remove(obj)) {
                        QZonePersonalAlbumListTab.onRecentPhotoRemovedCallback(tab);
                    }
                } else if (QZonePersonalAlbumListTab.getSelectedImagePaths(tab).add(obj)) {
                    QZonePersonalAlbumListTab.updateRecentPhotoButton(tab);
                }
                if (QZonePersonalAlbumListTab.getRecentPhotoAdapter(tab) != null) {
                    QZonePersonalAlbumListTab.getRecentPhotoAdapter(tab).notifyDataSetChanged();
                }
            }
        }
        return;
    }
}
