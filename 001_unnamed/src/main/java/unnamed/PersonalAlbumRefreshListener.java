/*
 * Pull-to-refresh callbacks for the personal album list. A trigger releases the controller's
 * activity state. A refresh may show a refreshing hint and then asks the controller to check and
 * load. Pull start, pull end and completion are ignored.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.PersonalAlbumBaseTabSpecViewController;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;
import com.syteria.R;

public class PersonalAlbumRefreshListener implements QZonePullToRefreshListView.OnRefreshListener {
    final PersonalAlbumBaseTabSpecViewController controller;
    
    public PersonalAlbumRefreshListener(PersonalAlbumBaseTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onRefreshTriggered() {
        this.controller.releaseActivityState();
    }
    
    @Override
    public void onRefresh() {
        // The hint appears only when data is already present and the entry page section is not
        // active for the controller's activity; an empty list keeps its current tip.
        if(this.controller.hasData() && !AlbumEnvEntryPageSection.getInstance().isActive(PersonalAlbumBaseTabSpecViewController.getActivityOf(this.controller))) {
            this.controller.setRightText(R.string.qzone_album_refreshing_yet);
        }
        // Loading is requested on every refresh, whether or not the hint was set.
        this.controller.checkAndLoad();
    }
    
    @Override
    public void onPullStart() {
    }
    
    @Override
    public void onPullEnd() {
    }
    
    @Override
    public void onRefreshComplete() {
    }
}
