/*
 * Forwards TabHost tab-change events, with the new tab id, to the controller's static
 * onTabChangedStatic, so the controller's own logic handles the switch. The listener holds nothing
 * but the controller reference.
 */
package unnamed;

import android.widget.TabHost;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumTabHostBaseViewController;

import mqq.app.MobileQQ;

public class TabChangeHandler implements TabHost.OnTabChangeListener {
    final AlbumTabHostBaseViewController controller;

    public TabChangeHandler(AlbumTabHostBaseViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // android.widget.TabHost.OnTabChangeListener
    public void onTabChanged(String tabId) {
        AlbumTabHostBaseViewController.onTabChangedStatic(this.controller, tabId);
    }
}
