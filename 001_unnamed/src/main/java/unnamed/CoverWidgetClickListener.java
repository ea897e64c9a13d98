/*
 * Click handler that opens QZoneWidgetDetailActivity from the controller's context, using an
 * explicit Intent with no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.cover.business.QZoneWidgetBaseController;
import com.syteria.cover.ui.activity.QZoneWidgetDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Widget的点击事件，打开Widget详情页
 */
public class CoverWidgetClickListener implements View.OnClickListener {

    final QZoneWidgetBaseController controller;

    public CoverWidgetClickListener(QZoneWidgetBaseController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAztnrsaQkSWU6RerXFJBqRcicQQ26tTRWZJXytuBeycX++/LICfm2vKjn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu", 0);

        // The context is read at click time; if it is null the click is ignored rather than
        // throwing. The same context both resolves the activity class and starts it.
        if (controller.context != null) {
            Intent intent = new Intent();
            intent.setClass(controller.context, QZoneWidgetDetailActivity.class);
            controller.context.startActivity(intent);
        }
    }
}
