package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

/**
 * The like button of the album header likes or unlikes the album.
 */
public class LikeClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public LikeClickListener(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ViewerModelController.accessToggleLike(this.controller);
    }
}
