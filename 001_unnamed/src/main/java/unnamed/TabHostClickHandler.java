/*
 * Click listener that calls togglePanelStatic on the controller for every click, whatever view was
 * clicked. The view argument is never read, so one instance can serve several views.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumTabHostBaseViewController;

import mqq.app.MobileQQ;

public class TabHostClickHandler implements View.OnClickListener {
    final AlbumTabHostBaseViewController controller;

    public TabHostClickHandler(AlbumTabHostBaseViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AlbumTabHostBaseViewController.togglePanelStatic(this.controller);
    }
}
