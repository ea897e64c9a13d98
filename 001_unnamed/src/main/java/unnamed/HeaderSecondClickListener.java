/*
 * Forwards clicks to the share-button listener registered on a header view, if one is set.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;

import mqq.app.MobileQQ;

public class HeaderSecondClickListener implements View.OnClickListener {
    final QZoneAlbumHeaderView headerView;

    public HeaderSecondClickListener(QZoneAlbumHeaderView headerView2) {
        this.headerView = headerView2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        if (QZoneAlbumHeaderView.getShareButtonClickListener(this.headerView) != null) {
            // The header view is passed rather than the clicked view v, so the listener gets the
            // header it belongs to.
            QZoneAlbumHeaderView.getShareButtonClickListener(this.headerView).onButtonClick(this.headerView);
        }
    }
}
