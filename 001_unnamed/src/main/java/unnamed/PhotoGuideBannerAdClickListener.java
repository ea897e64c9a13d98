/*
 * Each tap does two things in order. First, the click is reported through the banner's ad service,
 * but only when both the ad data and the service exist. Then a jump URL is chosen and opened in
 * the banner's context. The banner's own jump URL wins, and the ad's URL is the fallback. When
 * both are empty, nothing opens.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.component.PhotoGuideBanner;
import com.syteria.util.jump.QZoneJumpUrlManager;

/**
 * A tap on a clickable ad of the friend feed's banner: the click is reported and the ad's link
 * opened.
 */
public class PhotoGuideBannerAdClickListener implements View.OnClickListener {
    final PhotoGuideBanner banner;
    final BannerStruct bannerStruct;

    public PhotoGuideBannerAdClickListener(PhotoGuideBanner banner, BannerStruct bannerStruct) {
        this.banner = banner;
        this.bannerStruct = bannerStruct;
    }

    @Override
    public void onClick(View v) {
        if (this.bannerStruct.adBannerData != null && this.banner.adBannerService != null) {
            this.banner.adBannerService.reportClick(this.bannerStruct.adBannerData, this.bannerStruct.bannerPosition, 0, null);
        }
        String url = this.bannerStruct.bannerJumpUrl;
        if (TextUtils.isEmpty(url) && this.bannerStruct.adBannerData != null) {
            url = this.bannerStruct.adBannerData.strJmpUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            QZoneJumpUrlManager.jumpToUrl(this.banner.getContext(), url);
        }
    }
}
