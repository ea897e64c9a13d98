package unnamed;

import com.syteria.cover.ui.QZoneCoverWidgetDetail;
import com.syteria.cover.ui.activity.QZoneWidgetDetailActivity;

/**
 * Told when the widget page of the widget detail screen has drawn its data: the screen then
 * captures the page as an image and offers it for publishing.
 */
public class WidgetCallback implements QZoneCoverWidgetDetail.OnUiLoadedListener {
    final QZoneWidgetDetailActivity activity;

    public WidgetCallback(QZoneWidgetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUiLoaded() {
        if (!activity.isFinishing()) {
            activity.saveWidget();
        }
    }
}
