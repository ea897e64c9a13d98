/*
 * Callback for the operation ads banner's asynchronous GIF view. canDisplay always returns true,
 * so the view shows any loaded GIF without checking the banner's state.
 */
package unnamed;

import com.syteria.component.banner.OperationAdsBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.AsynAutoGifImageView;

import mqq.app.MobileQQ;

public class OperationAdsGifLoadListener implements AsynAutoGifImageView.AsynAutoGifImageViewCallback {
    final OperationAdsBanner banner;

    public OperationAdsGifLoadListener(OperationAdsBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public boolean canDisplay() {
        return true;
    }
}
