package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.component.banner.PhotosGuideBanner;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.qboss.QBossReportManager;

/**
 * A tap anywhere on the photo guide banner: reports the click of the banner's ad trace, then opens
 * the photo upload with the banner's photos selected, in the mode the "GuideSelectPhoto" config
 * asks for.
 */
public class RootClickListener implements View.OnClickListener
{
    final PhotosGuideBanner banner;
    
    public RootClickListener(final PhotosGuideBanner banner) {
        this.banner = banner;
    }
    
    @Override
    public void onClick(final View view) {
        final BannerStruct struct = PhotosGuideBanner.getBannerStruct(this.banner);
        // Type 2 is the click report; banners without a trace are not reported.
        if (struct != null && struct.adBannerData != null && !TextUtils.isEmpty((CharSequence)struct.adBannerData.strTraceInfo)) {
            QBossReportManager.getInstance().reportType2(struct.adBannerData.strTraceInfo, null);
        }
        PhotosGuideBanner.startUploadPhoto(this.banner, PhotosGuideBanner.getGuideSelectPhoto(this.banner), 0);
    }
}
