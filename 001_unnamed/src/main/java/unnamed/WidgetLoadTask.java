/*
 * Runnable that loads widget data of the given type for the panel's user. If data comes back and
 * the panel has a widget controller, it posts a WidgetResultUpdater to the activity's UI thread to
 * apply that data.
 */
package unnamed;

import com.syteria.cover.business.QzoneWidgetService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.HeaderPanel;

import mqq.app.MobileQQ;

public class WidgetLoadTask
    implements Runnable
{
    final HeaderPanel panel;
    final int widgetType;

    public WidgetLoadTask(HeaderPanel panel, int widgetType)
    {
        this.panel = panel;
        this.widgetType = widgetType;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        // The load runs on whatever thread executes this task; only the UI update is deferred to
        // runOnUiThread.
        Object widgetData = QzoneWidgetService.getInstance().getWidgetData(this.widgetType, false, false, this.panel.getUin());
        if ((widgetData != null) && (HeaderPanel.accessWidgetController(this.panel) != null))
            HeaderPanel.accessActivity(this.panel).runOnUiThread(new WidgetResultUpdater(this, widgetData));
    }
}
