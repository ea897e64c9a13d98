/*
 * Click handler that acts only when a personalize scheme is configured: it hides the panel's
 * personalize dot, sends a click report, clears the feed alert of the configured type, and then
 * hands the scheme to QZoneSchemeManager with the panel's activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.HeaderPanel;
import com.syteria.network.report.ClickReport;
import com.syteria.feed.business.service.QZoneFeedAlertService;
import com.syteria.util.scheme.QZoneSchemeManager;

import mqq.app.MobileQQ;

public class HeaderSchemeClickListener
    implements View.OnClickListener
{
    final HeaderPanel panel;

    public HeaderSchemeClickListener(HeaderPanel panel)
    {
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        // The scheme is read once into a local, so the value that was checked is the value that
        // gets handled; an empty or null scheme makes the click a no-op.
        String scheme = QZoneConfigHelper.getPersonalizeScheme();
        if (!TextUtils.isEmpty(scheme))
        {
            HeaderPanel.accessPersonalizeDot(this.panel).setVisibility(View.GONE);
            ClickReport.report("", "", "", new int[] { 308, 45 });
            QZoneFeedAlertService.getInstance().clearAlert(QZoneConfigHelper.getPersonalizeAlertType(), false, true);
            QZoneSchemeManager.handleScheme(scheme, HeaderPanel.accessActivity(this.panel), null);
        }
    }
}
