/*
 * Handles the right-hand view's click according to the controller's view mode. Mode 0 either shows
 * a popup or reloads, mode 1 toggles sorting mode, and any other mode does nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;

public class ViewerRightViewClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ViewerRightViewClickListener(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void onClick(View view) {
        if (this.controller.viewMode == 0) {
            // In mode 0, non-owners get popup type 1 anchored at the clicked view, and owners
            // reload the photos.
            if (!this.controller.isOwner()) {
                this.controller.showPopup(view, 1);
            } else {
                this.controller.reloadPhotos();
            }
        } else if (this.controller.viewMode == 1) {
            // Clicking again while sorting leaves sorting mode; entering it is the only branch
            // that sends a click report.
            if (this.controller.inSortingMode) {
                QZLog.debug("BasePhotoModelController", "rightView onclick|InSortingMode is true");
                this.controller.exitSortingMode();
                return;
            }
            QZLog.debug("BasePhotoModelController", "rightView onclick|InSortingMode is false");
            ClickReport.report("", "", "", new int[]{354, 2});
            this.controller.enterSortingMode();
        }
    }
}
