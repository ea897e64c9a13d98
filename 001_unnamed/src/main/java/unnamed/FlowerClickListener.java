package unnamed;

import android.view.View;

import com.syteria.cover.ui.QZoneCoverWidgetFlower;

/**
 * A tap on the flower cover widget opens the flower vine page.
 */
public class FlowerClickListener implements View.OnClickListener {

    final QZoneCoverWidgetFlower widget;

    public FlowerClickListener(QZoneCoverWidgetFlower widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        if (this.widget.context != null) {
            this.widget.openVineUrl();
        }
    }
}
