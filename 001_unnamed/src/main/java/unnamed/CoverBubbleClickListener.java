/*
 * Click handler for the cover bubble banner that marks the banner clicked, opens the bubble URL as
 * a scheme in the banner's context, and reports the click with the banner's trace info.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.CoverBubbleBanner;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.util.scheme.QZoneSchemeManager;

public class CoverBubbleClickListener implements View.OnClickListener{
    final CoverBubbleBanner banner;
    final String url;

    public CoverBubbleClickListener(CoverBubbleBanner _banner, String _url) {
        this.banner = _banner;
        this.url = _url;
    }

    @Override
    public void onClick(View view) {
        CoverBubbleBanner.setClicked(this.banner, true);
    
        // cleanBubbleUrl runs before withBubbleRefer, so the refer is added to the already cleaned
        // URL.
        QZoneSchemeManager.openScheme(
                    CoverBubbleBanner.withBubbleRefer(CoverBubbleBanner.cleanBubbleUrl(this.url)),
                    CoverBubbleBanner.contextOf(this.banner), null);
    
        QBossReportManager.getInstance().reportClick(
                    CoverBubbleBanner.traceInfoOf(this.banner), null);
    
    }
}
