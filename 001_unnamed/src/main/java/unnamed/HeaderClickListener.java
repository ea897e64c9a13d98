/*
 * Forwards clicks to the visitor-button listener registered on a header view, if one is set.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;

import mqq.app.MobileQQ;

public class HeaderClickListener implements View.OnClickListener {
    final QZoneAlbumHeaderView headerView;

    public HeaderClickListener(QZoneAlbumHeaderView headerView2) {
        this.headerView = headerView2;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        if (QZoneAlbumHeaderView.getVisitorButtonClickListener(this.headerView) != null) {
            // The header view, not the clicked view v, is passed on, and the listener is fetched
            // again after the null check.
            QZoneAlbumHeaderView.getVisitorButtonClickListener(this.headerView).onButtonClick(this.headerView);
        }
    }
}
