/*
 * Click handler for a HeaderPanel that opens the configured header jump URL in the panel's
 * activity, and does nothing when no URL is configured.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.component.HeaderPanel;
import com.syteria.util.jump.QZoneJumpUrlManager;

import mqq.app.MobileQQ;

public class HeaderJumpClickListener
    implements View.OnClickListener
{
    final HeaderPanel panel;

    public HeaderJumpClickListener(HeaderPanel panel)
    {
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        // The URL is read from config twice, once for the emptiness check and again for the jump;
        // a null or empty value skips the jump.
        if (!TextUtils.isEmpty(QZoneConfigHelper.getHeaderJumpUrl()))
            QZoneJumpUrlManager.jumpToUrl(HeaderPanel.accessActivity(this.panel), QZoneConfigHelper.getHeaderJumpUrl());
    }
}
