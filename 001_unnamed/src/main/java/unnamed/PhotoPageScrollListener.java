/*
 * Passes the photo list's scrolling on to the album environment and the callback manager. Scrolls
 * at the top of the list are broadcast with the controller's callback key. Fling and idle states
 * are reported, and stopping near the bottom asks for more photos.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumViewCallBackManager;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class PhotoPageScrollListener implements AbsListView.OnScrollListener {
    final BasePhotoModelController controller;
    
    public PhotoPageScrollListener(BasePhotoModelController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only scrolls while the first item is visible are reported.
        if (firstVisibleItem > 0) {
            return;
        }
        AlbumViewCallBackManager.getInstance().notifyScroll(this.controller.callbackKey, view, BasePhotoModelController.SCROLL_FLAG);
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than 2 and 0 is ignored.
        switch (scrollState) {
            case 2:
            AlbumEnv.getInstance().onScrollFling(view);
            break;
            
            case 0:
            // Near the end of the list: ask for more photos
            if (this.controller.getListView().getLastVisiblePosition() >= this.controller.getListView().getCount() - 2) {
                AlbumViewCallBackManager.getInstance().notifyLoadMore(this.controller.callbackKey);
            }
            AlbumEnv.getInstance().onScrollIdle();
            break;
        }
    }
}
