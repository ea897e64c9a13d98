/*
 * Handles taps on the viewer's action sheet buttons by closing the sheet, then running the action
 * chosen by the button's view id.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

public class ViewerActionClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ViewerActionClickListener(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void onClick(View view) {
        // Closing first means the sheet is gone whatever the button does.
        if (ViewerModelController.accessActionSheetDialog(controller) != null) {
            ViewerModelController.accessActionSheetDialog(controller).dismiss();
        }
        // Only ids 201, 202 and 203 do anything, and 203 clears the refresh flag before reloading.
        switch (Integer.valueOf(view.getId())) {
            case 201:
                controller.actionMenu.performAction();
                return;
            case 202:
                ViewerModelController.closeViewer(controller);
                return;
            case 203:
                controller.shouldRefresh = false;
                controller.reloadPhotos();
                return;
        }
    }
}
