package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;

/**
 * The button of an empty album's page: the owner starts uploading photos into the album.
 */
public class AlbumCreatedClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public AlbumCreatedClickListener(ViewerModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Source type 1 is the album's own upload entry, which startUploadPhoto reports as such.
        controller.startUploadPhoto(1);
    }
}
