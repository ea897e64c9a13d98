/*
 * Toggles the viewer's sort state on each click, tracked by the controller's sortToggled flag. The
 * on path starts a background photo load and swaps icons and labels. The off path resets the sort
 * and restores the default label.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;

public class ViewerSortToggleClickListener implements View.OnClickListener {
    final ViewerModelController controller;

    public ViewerSortToggleClickListener(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void onClick(View view) {
        // Turning off makes the sort container visible again, undoing the invisible state set when
        // turning on.
        if (this.controller.sortToggled) {
            ViewerModelController.resetSort(this.controller);
            this.controller.sortIcon.setImageResource(2130841400);
            this.controller.sortLabel.setText(this.controller.defaultSortText);
            this.controller.sortContainer.setVisibility(View.VISIBLE);
            this.controller.sortToggled = false;
            return;
        }
        // The photo load runs on the named handler thread, so the UI updates below happen without
        // waiting for it.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new SortToggleRunnable(this));
        if (!this.controller.hasLoadedData) {
            ViewerModelController.loadSortData(this.controller);
        }
        this.controller.emptyView.setVisibility(View.GONE);
        this.controller.hintText.setText(2131367521);
        this.controller.hintText.setVisibility(View.VISIBLE);
        this.controller.sortIcon.setImageResource(2130840926);
        this.controller.sortLabel.setText(2131365544);
        this.controller.sortContainer.setVisibility(View.INVISIBLE);
        this.controller.sortToggled = true;
    }
}
