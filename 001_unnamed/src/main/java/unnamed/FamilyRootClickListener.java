package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syteria.component.banner.FamilyAlumBanner;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.qboss.QBossReportManager;
import com.tencent.mobileqq.activity.QQBrowserActivity;

/**
 * A tap on the family album banner: the click is reported for the banner's ad slot and the page
 * the banner points to opens in the browser.
 */
public class FamilyRootClickListener implements View.OnClickListener {

    final FamilyAlumBanner banner;

    public FamilyRootClickListener(FamilyAlumBanner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        BannerStruct struct = FamilyAlumBanner.getCurrentStruct(this.banner);
        if (struct == null) {
            return;
        }
        if (struct.adBannerData != null) {
            QBossReportManager.getInstance().reportClick(struct.adBannerData.report_info, null);
        }
        if (!TextUtils.isEmpty(struct.bannerJumpUrl)) {
            Intent intent = new Intent(v.getContext(), QQBrowserActivity.class);
            intent.putExtra("url", struct.bannerJumpUrl);
            intent.putExtra("fromQZone", true);
            if (!(v.getContext() instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            v.getContext().startActivity(intent);
        }
    }
}
