package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.MultipleModelController;

/**
 * A tap on the empty-list hint of a multi-select photo list loads the page again.
 */
public class MultipleModelEmptyTextClickListener implements View.OnClickListener {
    final MultipleModelController controller;

    public MultipleModelEmptyTextClickListener(MultipleModelController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        this.controller.refreshPage();
    }
}
