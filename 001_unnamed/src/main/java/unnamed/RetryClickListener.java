package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.BasePhotoModelController;

/**
 * The retry button shown after a network error loads the photo list page again.
 */
public class RetryClickListener implements View.OnClickListener {
    final BasePhotoModelController controller;

    public RetryClickListener(BasePhotoModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.refreshPage();
    }
}
