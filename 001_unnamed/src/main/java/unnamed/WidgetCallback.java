package unnamed;

import com.syteria.cover.ui.QZoneCoverWidgetDetail;
import com.syteria.cover.ui.activity.QZoneWidgetDetailActivity;

/**
 * Told when the widget page of the widget detail screen has drawn its data: the screen then
 * captures the page as an image and offers it for publishing, once the page is laid out (a task
 * posted to a view not yet attached runs after its first layout).
 */
public class WidgetCallback implements QZoneCoverWidgetDetail.OnUiLoadedListener, Runnable {
    final QZoneWidgetDetailActivity activity;

    public WidgetCallback(QZoneWidgetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUiLoaded() {
        QZoneWidgetDetailActivity.getContainer(activity).post(this);
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.saveWidget();
        }
    }
}
