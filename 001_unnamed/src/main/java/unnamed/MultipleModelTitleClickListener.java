package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.MultipleModelController;

/**
 * The confirm button of a multi-select photo list (it shows the selected count) returns the
 * selection to the caller.
 */
public class MultipleModelTitleClickListener implements View.OnClickListener {
    final MultipleModelController controller;

    public MultipleModelTitleClickListener(MultipleModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        this.controller.finishWithResult(true);
    }
}
