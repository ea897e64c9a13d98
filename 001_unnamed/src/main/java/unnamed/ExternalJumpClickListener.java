/*
 * Click handler that sends the user from the viewer to the owner's home page, passing the
 * controller's activity as context and its owner uin as the target.
 */
package unnamed;

import android.view.View;

import com.syteria.proxy.albumcomponent.controller.photopage.ViewerModelController;
import com.syteria.util.jump.QZoneJumpExternalManager;

public class ExternalJumpClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ExternalJumpClickListener(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void onClick(View view) {
        QZoneJumpExternalManager.jumpToUserHome(this.controller.activity, this.controller.ownerUin, -1);
    }
}
