/*
 * UI-thread step paired with WidgetLoadTask: it sets the loaded data on the panel's widget
 * controller and then refreshes the panel's brief info so the display reflects that data.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.HeaderPanel;

import mqq.app.MobileQQ;

class WidgetResultUpdater
    implements Runnable
{
    final WidgetLoadTask owner;
    final Object data;

    WidgetResultUpdater(WidgetLoadTask owner, Object data)
    {
        this.owner = owner;
        this.data = data;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void run()
    {
        HeaderPanel.accessWidgetController(this.owner.panel).setData(this.data);
        this.owner.panel.refreshBriefInfo();
    }
}
