/*
 * Click handler for a tab-host view: each tap first collapses the controller's panel through the
 * static collapsePanelStatic helper, then asks the same controller to refresh its tab.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumTabHostBaseViewController;

import mqq.app.MobileQQ;

public class AlbumTabHostFirstClickListener implements View.OnClickListener {
    final AlbumTabHostBaseViewController controller;
    
    public AlbumTabHostFirstClickListener(AlbumTabHostBaseViewController controller) {
        this.controller = controller;
        // The MobileQQ class is touched only when the static flag is set, and the name is
        // discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onClick(View v) {
        AlbumTabHostBaseViewController.collapsePanelStatic(this.controller);
        this.controller.onRefreshTab();
    }
}
