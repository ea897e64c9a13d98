/*
 * Watches the personal album list's scroll state and asks the controller for the next page when
 * the list is near its end. Afterwards it always passes the event on to the controller's own
 * onScrollStateChanged.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.PersonalAlbumBaseTabSpecViewController;
import android.widget.AbsListView;

import mqq.app.MobileQQ;

public class PersonalAlbumScrollListener implements AbsListView.OnScrollListener {
    final PersonalAlbumBaseTabSpecViewController controller;
    
    public PersonalAlbumScrollListener(PersonalAlbumBaseTabSpecViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 and 2 are AbsListView.SCROLL_STATE_IDLE and SCROLL_STATE_FLING; a touch scroll (1)
        // skips the check.
        switch (scrollState) {
            case 0:
            case 2:
            // Near the end of the list: request the next page
            if (this.controller.mlistView.getListView().getLastVisiblePosition() >= this.controller.mlistView.getListView().getCount() - 2) {
                // Example: with 30 items the bound is 28, so a last visible position of 28 or 29
                // requests more.
                this.controller.handleLoadRequest();
            }
            break;
            default:
            break;
        }
        // This runs for every state, after any load request.
        this.controller.onScrollStateChanged(view, scrollState);
    }
}
