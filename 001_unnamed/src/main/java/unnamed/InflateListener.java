package unnamed;

import android.view.View;
import android.view.ViewStub;

import com.syteria.album.ui.controller.BasePhotoModelController;

/**
 * Inflation of the photo list's empty view: once it exists it shows the empty hint, and a tap on
 * it reloads the list in the background.
 */
public class InflateListener implements ViewStub.OnInflateListener {

    final BasePhotoModelController controller;

    public InflateListener(BasePhotoModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        this.controller.updateHintVisibility();
        if (inflated != null) {
            inflated.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InflateListener.this.controller.refreshInBackground(true);
                }
            });
        }
    }
}
