package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

/**
 * The face row of an album's cover header: opens the strip of faces found in the album, or folds
 * it when it is open.
 */
public class FaceRowClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public FaceRowClickListener(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ViewerModelController.accessToggleFaceList(this.controller);
    }
}
