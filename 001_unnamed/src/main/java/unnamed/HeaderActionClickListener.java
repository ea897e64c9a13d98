package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.ui.widget.QZoneAlbumHeaderView;

import mqq.app.MobileQQ;

/**
 * Forwards a click on the header's action control to the header's action listener; nothing happens
 * while none is set.
 */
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
        if (QZoneAlbumHeaderView.getActionListener(this.headerView) != null) {
            QZoneAlbumHeaderView.getActionListener(this.headerView).onActionClick(this.headerView);
        }
    }
}
