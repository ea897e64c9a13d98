/*
 * Forwards a click to the share-button listener registered on the header view, passing the header
 * view as the source.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;

import mqq.app.MobileQQ;

public class HeaderSecondaryClickListener implements View.OnClickListener {
    final QZoneAlbumHeaderView headerView;

    public HeaderSecondaryClickListener(QZoneAlbumHeaderView headerView) {
        this.headerView = headerView;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // If no listener is registered, the click has no effect.
        if (QZoneAlbumHeaderView.getShareButtonClickListener(this.headerView) != null) {
            QZoneAlbumHeaderView.getShareButtonClickListener(this.headerView).onButtonClick(this.headerView);
        }
    }
}
