package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.model.FaceData;

/**
 * A tap on a face in the album header's people list: the header's people-head listener is told
 * which person was tapped.
 */
public class FaceItemClickListener implements AdapterView.OnItemClickListener {

    final QZoneAlbumHeaderView headerView;

    public FaceItemClickListener(QZoneAlbumHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof FaceData && QZoneAlbumHeaderView.getPeopleHeadClickListener(this.headerView) != null) {
            QZoneAlbumHeaderView.getPeopleHeadClickListener(this.headerView).onPeopleHeadClick((FaceData) item);
        }
    }
}
