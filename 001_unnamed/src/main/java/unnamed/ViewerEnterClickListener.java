/*
 * Click handler whose result depends on ownership. A viewer who is not the owner switches the
 * controller to view mode 1, while the owner's click is passed to the controller's view click
 * handling.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

public class ViewerEnterClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ViewerEnterClickListener(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void onClick(View view) {
        if (!this.controller.isOwner()) {
            this.controller.setViewMode(1);
        } else {
            this.controller.onViewClick(view);
        }
    }
}
