/*
 * Handles a click on the yellow diamond info. It reports the click, marks the panel as clicked,
 * opens the configured yellow diamond URL when one is set, and then hides the diamond icon.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.UserInfoPanel;
import com.syteria.homepage.ui.component.YellowDiamondPanel;
import com.syteria.network.report.ClickReport;
import com.syteria.util.jump.QZoneJumpUrlManager;

import mqq.app.MobileQQ;

public class YellowDiamondClickListener
    implements UserInfoPanel.UserInfoListener
{
    final YellowDiamondPanel panel;

    public YellowDiamondClickListener(YellowDiamondPanel panel)
    {
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onInfoClick(int code, int extra, View view)
    {
        String url = QZoneConfigHelper.getYellowDiamondUrl();
        ClickReport.report("", "", "", true, new String[] { "308", "53" });
        // Marking and reporting happen before the URL check, so they occur even when no URL is
        // configured, and the icon is hidden in both cases.
        YellowDiamondPanel.markClicked(this.panel);
        if (!TextUtils.isEmpty(url))
            QZoneJumpUrlManager.jumpToYellowDiamondUrl(this.panel.activity, url);
        YellowDiamondPanel.getDiamondIcon(this.panel).setVisibility(View.GONE);
    }
}
