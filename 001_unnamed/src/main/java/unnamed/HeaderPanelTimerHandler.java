/*
 * Handler that drives a repeating 3-second tick through the HeaderPanel's messageHandler: message
 * 1 schedules the next message 1 and then shows the next red info, while message 2 cancels pending
 * ticks.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.HeaderPanel;

import mqq.app.MobileQQ;

public class HeaderPanelTimerHandler extends Handler
{
    final HeaderPanel panel;

    public HeaderPanelTimerHandler(HeaderPanel panel)
    {
        super();
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // 1: advance and schedule the next tick in 3 seconds; 2: stop ticking
        switch (message.what)
        {
        default:
            return;
        case 1:
            // Because the next tick is queued before the panel is updated, it is already scheduled
            // even if showing the next item throws.
            this.panel.messageHandler.sendEmptyMessageDelayed(1, 3000L);
            HeaderPanel.accessShowNextRedInfo(this.panel);
            return;
        case 2:
        }
        // Only case 2 reaches here, since other what values return early; removeMessages drops
        // every queued message 1, which ends the loop.
        this.panel.messageHandler.removeMessages(1);
    }
}
