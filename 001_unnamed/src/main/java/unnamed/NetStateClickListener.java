/*
 * Click handler for the network state check banner: it hides the banner view and marks a check as
 * pending on the banner.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.NetStateCheckBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class NetStateClickListener implements View.OnClickListener {
    final NetStateCheckBanner banner;

    public NetStateClickListener(NetStateCheckBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // GONE also gives up the banner's layout space, not just its drawing.
        banner.setVisibility(View.GONE);
        NetStateCheckBanner.accessSetCheckPending(banner, true);
    }
}
