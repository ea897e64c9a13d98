/*
 * Click listener that OperationAdsGifDownloadListener puts on the ad image once a GIF has
 * downloaded. A click opens the ad on the banner, which it reaches through that outer listener.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.OperationAdsBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class OperationAdsCloseClickListener implements View.OnClickListener {
    final OperationAdsGifDownloadListener outer;

    OperationAdsCloseClickListener(OperationAdsGifDownloadListener outer) {
        this.outer = outer;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        OperationAdsBanner.accessOpenAd(outer.banner);
    }
}
