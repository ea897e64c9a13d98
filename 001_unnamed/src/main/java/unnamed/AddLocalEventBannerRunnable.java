/*
 * Adds a given view as a header of the controller's list view and logs the step first. If the view
 * is a HistoryPhotoCardView, it is also handed that same list, so the card holds the list it now
 * sits in. The controller and view are fixed at construction, and each run reads them afresh.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.proxy.albumcomponent.ui.widget.HistoryPhotoCardView;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class AddLocalEventBannerRunnable implements Runnable {
    final AlbumListTabSpecViewController controller;
    final View view;

    public AddLocalEventBannerRunnable(AlbumListTabSpecViewController controller, View view) {
        this.controller = controller;
        this.view = view;
        // The MobileQQ class is referenced only when this static flag is set, and the returned
        // name is thrown away.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        QZLog.info(this.controller.logTag, "showLocalEventPhotoGuideBanner: addHeaderView");
        // Nothing checks whether the view is already a header, so running this twice adds the same
        // view twice.
        this.controller.mlistView.getRefreshableView().addHeaderView(this.view);
        if (this.view instanceof HistoryPhotoCardView) {
            ((HistoryPhotoCardView) this.view).setHostListView(this.controller.mlistView.getRefreshableView());
        }
    }
}
