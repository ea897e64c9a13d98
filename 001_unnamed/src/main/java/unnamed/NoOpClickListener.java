/*
 * Click listener whose onClick does nothing, so a view given it has a listener but takes no
 * action. The controller it stores is never read.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumTabHostBaseViewController;

import mqq.app.MobileQQ;

public class NoOpClickListener implements View.OnClickListener {
    final AlbumTabHostBaseViewController controller;

    public NoOpClickListener(AlbumTabHostBaseViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }
}
