package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

/**
 * The share button in the album viewer's title bar shows or hides the album's share menu (made
 * first when it does not exist yet).
 */
public class ShareButtonClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ShareButtonClickListener(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (this.controller.shareMenu == null) {
            this.controller.initShareMenu();
        }
        if (this.controller.shareMenu != null) {
            this.controller.shareMenu.toggleShareMenu();
        }
    }
}
