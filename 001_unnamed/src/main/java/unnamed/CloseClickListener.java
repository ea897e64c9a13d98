/*
 * Close handler for the photo event guide banner: it reports the click, has the pager adapter
 * record the first day, recycles the banner and then stores the close time.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.LocalPhotoEventGuideBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

public class CloseClickListener implements View.OnClickListener {
    final LocalPhotoEventGuideBanner banner;


    public CloseClickListener(LocalPhotoEventGuideBanner banner) {
        this.banner = banner;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View v) {
        // The third report argument is "1" when the banner's bannerIndex is 3 and "2" for any
        // other index.
        ClickReport.reportClick(80, 5, (LocalPhotoEventGuideBanner.getBannerStruct(banner).bannerIndex == 3) ? "1" : "2", true, new String[0]);

        if (LocalPhotoEventGuideBanner.getPagerAdapter(banner) != null) {
            LocalPhotoEventGuideBanner.getPagerAdapter(banner).recordFirstDay();
        }
        banner.onRecycle();
        // The close time is the wall clock in milliseconds, stamped after recycling.
        LocalPhotoEventGuideBanner.setCloseTime(banner, System.currentTimeMillis());
    }
}
