/*
 * Touch listener that collapses the controller's dropdown panel whenever it is visible at the time
 * of a touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumTabHostBaseViewController;

import mqq.app.MobileQQ;

public class TabHostTouchListener implements View.OnTouchListener {
    final AlbumTabHostBaseViewController controller;

    public TabHostTouchListener(AlbumTabHostBaseViewController controller) {
        this.controller = controller;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        // A closed panel is left as is.
        if (AlbumTabHostBaseViewController.getDropdownPanel(this.controller).getVisibility() == View.VISIBLE) {
            AlbumTabHostBaseViewController.collapsePanelStatic(this.controller);
        }
        // Returning true consumes every touch, including those while the panel is closed. The
        // view's own onTouchEvent, and therefore its click handling, never sees them.
        return true;
    }
}
