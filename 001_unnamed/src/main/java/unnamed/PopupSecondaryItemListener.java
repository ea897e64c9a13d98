package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

/**
 * Second entry of the album menu, shown when the album has items: manage them in edit mode.
 */
public class PopupSecondaryItemListener implements View.OnClickListener {
    final ViewerModelController controller;

    public PopupSecondaryItemListener(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        this.controller.enterEditMode();
    }
}
