/*
 * Maps pull-to-refresh events on the photo page to the controller and the callback manager. A
 * trigger calls the controller's onRefresh. A refresh resets the load status and hides the footer.
 * A pull start hides the more view. Pull end and completion do nothing.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;

/**
 * Pull-to-refresh listener for the photo page; forwards refresh and pull-start events to the host
 * activity's callbacks.
 */
public class PhotoPageRefreshListener implements QZonePullToRefreshListView.OnRefreshListener {
    final BasePhotoModelController controller;
    
    public PhotoPageRefreshListener(BasePhotoModelController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onRefreshTriggered() {
        this.controller.onRefresh();
    }
    
    @Override
    public void onRefresh() {
        // The load status returns to 0 on every refresh, before the footer is hidden.
        this.controller.loadStatus = 0;
        // Both callback manager calls are keyed by the controller's host activity.
        AlbumViewCallBackManager.getInstance().hideFooter(this.controller.getHostActivity());
    }
    
    @Override
    public void onPullStart() {
        AlbumViewCallBackManager.getInstance().hideMoreView(this.controller.getHostActivity());
    }
    
    @Override
    public void onPullEnd() {
    
    }
    
    @Override
    public void onRefreshComplete() {
    }
}
