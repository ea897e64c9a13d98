package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.util.jump.QZoneJumpExternalManager;

/**
 * Opens the external jump for the controller's host uin, passing -1 as the last argument.
 */
public class ExternalJumpClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ExternalJumpClickListener(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void onClick(View view) {
        QZoneJumpExternalManager.jumpToExternal(this.controller.activity, this.controller.hostUin, -1);
    }
}
