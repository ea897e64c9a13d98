package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

/**
 * The visit count on an album's cover header: opens the album's visitors list.
 */
public class VisitorsClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public VisitorsClickListener(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ViewerModelController.accessOpenVisitors(controller);
    }
}
