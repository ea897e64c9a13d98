/*
 * Forwards a click on the header's action view to the visitor click listener registered on the
 * header view, passing the header view itself.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.commoncode.module.photo.ui.widget.QZoneAlbumHeaderView;

import mqq.app.MobileQQ;

public class HeaderActionClickListener implements View.OnClickListener {
    final QZoneAlbumHeaderView headerView;

    public HeaderActionClickListener(QZoneAlbumHeaderView headerView) {
        this.headerView = headerView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // If no listener is registered, the click is dropped silently.
        if (QZoneAlbumHeaderView.getVisitorClickListener(this.headerView) != null) {
            QZoneAlbumHeaderView.getVisitorClickListener(this.headerView).onButtonClick(this.headerView);
        }
    }
}
