/*
 * Handles a click on the lover zone info. It reports the click with a marker of 2 for another
 * user's panel or 1 for one's own, saves a stamp time when the panel belongs to the logged-in
 * user, opens the configured URL if there is one, and then hides the info layout.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.LoverZonePanel;
import com.syteria.homepage.ui.component.UserInfoPanel;
import com.syteria.network.report.ClickReport;
import com.syteria.util.jump.QZoneJumpUrlManager;

import mqq.app.MobileQQ;

public class LoverZoneClickListener
    implements UserInfoPanel.UserInfoListener
{
    final LoverZonePanel panel;

    public LoverZoneClickListener(LoverZonePanel panel)
    {
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onInfoClick(int code, int extra, View view)
    {
        String url = QZoneConfigHelper.getLoverZoneUrl();
        ClickReport.report("", "", "", false, new String[] { "308", "48", this.panel.isOtherUser() ? "2" : "1" });
        if (this.panel.getUin() == LoginData.getInstance().getUin())
            LoverZonePanel.accessSaveStampTime(this.panel);
        if (!TextUtils.isEmpty(url))
            QZoneJumpUrlManager.jumpToUrl(this.panel.context, url);
        // The layout is hidden even when no URL is configured, so the click always dismisses it.
        LoverZonePanel.accessLoverInfoLayout(this.panel).setVisibility(View.GONE);
    }
}
