/*
 * Forwards any tap to the controller's album-edit entry through a static accessor.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

/**
 * First entry of the album menu: edit the album.
 */
public class PopupPrimaryItemListener implements View.OnClickListener {
    final ViewerModelController controller;

    public PopupPrimaryItemListener(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so every tap on this entry does the same thing.
        ViewerModelController.accessStartEditAlbum(this.controller);
    }
}
