/*
 * Async action that makes the panel's diamond layout visible, sets the panel's shown flag, sends a
 * display report, and returns a default result built from false.
 */
package unnamed;

import android.os.Looper;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.hdasync.HdAsyncAction;
import com.syteria.hdasync.HdAsyncResult;
import com.syteria.homepage.ui.component.YellowDiamondPanel;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;
import android.view.View;

public class YellowDiamondShowAction extends HdAsyncAction
{
    final YellowDiamondPanel panel;

    public YellowDiamondShowAction(YellowDiamondPanel panel, Looper looper)
    {
        super(looper);
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public HdAsyncResult execute(Object param)
    {
        // The flag and report follow so a shown panel is always reported once
        // per call.
        YellowDiamondPanel.getDiamondLayout(this.panel).setVisibility(View.VISIBLE);
        this.panel.shown = true;
        ClickReport.report("", "", "", false, new String[] { "308", "52" });
        // The false passed to makeDefaultResult is fixed, so the result carries the same value
        // whatever param is; param itself is unused.
        return makeDefaultResult(false);
    }
}
