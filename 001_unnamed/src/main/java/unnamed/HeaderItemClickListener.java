/*
 * Turns a tap on a face item into a people-head click on the header view's registered listener,
 * passing the tapped item's face data.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;
import com.syteria.proxy.feedcomponent.model.FaceData;

import mqq.app.MobileQQ;

public class HeaderItemClickListener implements AdapterView.OnItemClickListener {
    final QZoneAlbumHeaderView headerView;

    public HeaderItemClickListener(QZoneAlbumHeaderView headerView2) {
        this.headerView = headerView2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> av, View arg1, int position, long arg3) {
        // The adapter must be a FaceAdapter or this cast throws, and the face data is fetched even
        // when no listener is set.
        FaceData faceData = ((QZoneAlbumHeaderView.FaceAdapter) av.getAdapter()).getFaceData(position);
        // With no listener registered, the tap is ignored.
        if (QZoneAlbumHeaderView.getPeopleHeadClickListener(this.headerView) != null) {
            QZoneAlbumHeaderView.getPeopleHeadClickListener(this.headerView).onPeopleHeadClick(faceData);
        }
    }
}
