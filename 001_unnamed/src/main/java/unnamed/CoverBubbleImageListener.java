/*
 * Image callback for the cover bubble where only a successful load acts, reporting an exposure and
 * then showing and animating the banner's image view. Start, progress and failure are ignored, so
 * a failed load reports nothing and leaves the view's visibility as it was.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.component.banner.CoverBubbleBanner;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.widget.AsyncImageable;

public class CoverBubbleImageListener implements AsyncImageable.AsyncImageListener {
    final CoverBubbleBanner banner;

    public CoverBubbleImageListener(CoverBubbleBanner _banner) {
        this.banner = _banner;
    }

    @Override
    public void onImageStarted(AsyncImageable image) {
        // just avoid warning, do nothing
    }

    @Override
    public void onImageProgress(AsyncImageable image, float progress) {
        // just avoid warning, do nothing
    }

    @Override
    public void onImageLoaded(AsyncImageable image) {
        // The exposure is reported with the current login account, before the view becomes
        // visible.
        QBossReportManager.getInstance().reportExposure(
                    CoverBubbleBanner.traceInfoOf(this.banner), LoginData.getInstance().getAccount());
        CoverBubbleBanner.imageViewOf(this.banner).setVisibility(View.VISIBLE);
        CoverBubbleBanner.imageViewOf(this.banner).startAnimation(CoverBubbleBanner.animationOf(this.banner));
    }

    @Override
    public void onImageFailed(AsyncImageable image) {
        // just avoid warning, do nothing
    }

}
