package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

/**
 * The action button at the right of the album screen's title bar: opens the album's menu
 * (upload, manage, share) under the button.
 */
public class HeaderActionListener implements View.OnClickListener {

    final ViewerModelController controller;

    public HeaderActionListener(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        this.controller.showPopupMenu(v, 0);
    }
}
