/*
 * Click handler that reports the click and then opens the configured header link URL through the
 * header-specific jump path, but only when that URL is non-empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.HeaderPanel;
import com.syteria.network.report.ClickReport;
import com.syteria.util.jump.QZoneJumpUrlManager;

import mqq.app.MobileQQ;

public class HeaderUrlClickListener
    implements View.OnClickListener
{
    final HeaderPanel panel;

    public HeaderUrlClickListener(HeaderPanel panel)
    {
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        // The URL is fetched again for the jump, so both the report and the jump depend on this
        // one emptiness check; nothing is reported when no link is configured.
        if (!TextUtils.isEmpty(QZoneConfigHelper.getHeaderLinkUrl()))
        {
            ClickReport.report("", "", "", true, new String[] { "308", "63", "1" });
            QZoneJumpUrlManager.jumpToUrlFromHeader(HeaderPanel.accessActivity(this.panel), QZoneConfigHelper.getHeaderLinkUrl());
        }
    }
}
