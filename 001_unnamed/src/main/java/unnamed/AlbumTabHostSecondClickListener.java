/*
 * Click handler that collapses the controller's panel through collapsePanelStatic and then calls
 * onTabHidden on the same controller; the collapse always comes first.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumTabHostBaseViewController;

import mqq.app.MobileQQ;

public class AlbumTabHostSecondClickListener implements View.OnClickListener {
    final AlbumTabHostBaseViewController controller;
    
    public AlbumTabHostSecondClickListener(AlbumTabHostBaseViewController controller) {
        this.controller = controller;
        // The MobileQQ class is referenced only when the static flag is set; the result is not
        // used.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onClick(View v) {
        AlbumTabHostBaseViewController.collapsePanelStatic(this.controller);
        this.controller.onTabHidden();
    }
}
