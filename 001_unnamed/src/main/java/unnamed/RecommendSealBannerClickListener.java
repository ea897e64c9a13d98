package unnamed;

import android.view.View;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.signin.ui.activity.RecommendSealActivity;
import com.syteria.signin.ui.adapter.RecommendSealPagerAdapter;
import com.syteria.util.scheme.QZoneUrlCommUtils;

/**
 * A tap on a banner of the recommendation tab opens the banner's link. Made for the tab, the
 * banner is found from the tapped picture's tag (its index in the tab's banner list); made for a
 * page of the banner pager, the banner is the one given.
 */
public class RecommendSealBannerClickListener implements View.OnClickListener {
    final RecommendSealActivity activity;
    final RecommendSealPagerAdapter pagerAdapter;
    final BusinessADBannerData bannerData;

    public RecommendSealBannerClickListener(RecommendSealActivity activity) {
        this.activity = activity;
        this.pagerAdapter = null;
        this.bannerData = null;
    }

    public RecommendSealBannerClickListener(RecommendSealPagerAdapter pagerAdapter, BusinessADBannerData bannerData) {
        this.activity = null;
        this.pagerAdapter = pagerAdapter;
        this.bannerData = bannerData;
    }

    @Override
    public void onClick(View view) {
        BusinessADBannerData banner = this.bannerData;
        if (banner == null && this.activity != null && this.activity.adBannerList != null
                && view.getTag() instanceof Integer) {
            int index = ((Integer) view.getTag()).intValue();
            if (index >= 0 && index < this.activity.adBannerList.size()) {
                banner = (BusinessADBannerData) this.activity.adBannerList.get(index);
            }
        }
        if (banner == null) {
            return;
        }
        String url = banner.schemeUrl != null && banner.schemeUrl.length() > 0 ? banner.schemeUrl : banner.strJmpUrl;
        if (url != null && url.length() > 0) {
            QZoneUrlCommUtils.openUrl(url, view.getContext(), null);
        }
    }
}
