/*
 * Sends a tap on the owner header to the album owner's home page, using the owner uin and the
 * activity held by the viewer controller.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.util.jump.QZoneJumpExternalManager;

/**
 * A tap on the owner header opens the album owner's home page.
 */
public class OwnerInfoClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public OwnerInfoClickListener(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The uin may be null or 0 before the owner is known; either way the tap does nothing.
        Long ownerUin = this.controller.albumOwnerUin;
        if (ownerUin != null && ownerUin.longValue() != 0L) {
            QZoneJumpExternalManager.jumpToUserHome(this.controller.activity, ownerUin.longValue(), 0);
        }
    }
}
