package unnamed;

import android.view.View;

import com.syteria.cover.ui.QZoneCoverWidgetFlower;
import com.syteria.widget.AsyncImageable;

/**
 * Icon of the flower cover widget: once it is loaded the flower's values row is shown and filled,
 * which also shows the widget's page; if it fails the row stays hidden and the page is shown
 * without it.
 */
public class FlowerImageListener implements AsyncImageable.AsyncImageListener {

    final QZoneCoverWidgetFlower widget;

    public FlowerImageListener(QZoneCoverWidgetFlower widget) {
        this.widget = widget;
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        if (this.widget.flowerData == null || this.widget.flowerLayout == null) {
            return;
        }
        this.widget.flowerLayout.setVisibility(View.VISIBLE);
        this.widget.updateValueTexts();
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
        if (this.widget.flowerData == null || this.widget.flowerLayout == null) {
            return;
        }
        // Filling the (hidden) row is what shows the widget's page.
        this.widget.updateValueTexts();
        this.widget.flowerLayout.setVisibility(View.INVISIBLE);
    }
}
