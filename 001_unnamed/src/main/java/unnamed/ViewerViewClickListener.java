/*
 * Click handler that forwards every click, with its view, straight to the controller's own
 * onClick, keeping the dispatch logic in the controller.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

public class ViewerViewClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ViewerViewClickListener(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void onClick(View view) {
        this.controller.onClick(view);
    }
}
