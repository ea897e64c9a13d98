/*
 * Turns a tap on a face in the header's face list into a people-head callback that carries that
 * face's FaceData.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.model.FaceData;

import mqq.app.MobileQQ;

public class HeaderFaceClickListener implements AdapterView.OnItemClickListener {
    final QZoneAlbumHeaderView headerView;

    public HeaderFaceClickListener(QZoneAlbumHeaderView headerView) {
        this.headerView = headerView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The parent's adapter must be a FaceDataAdapter. The lookup runs before the listener
        // check, so a bad position throws even when no listener is set.
        FaceData data = ((FaceDataAdapter) parent.getAdapter()).getFaceData(position);
        if (QZoneAlbumHeaderView.getPeopleHeadClickListener(this.headerView) != null) {
            QZoneAlbumHeaderView.getPeopleHeadClickListener(this.headerView).onPeopleHeadClick(data);
        }
    }
}
