package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.personalize.QZonePersonalizeSettingActivity;
import com.syteria.personalize.model.BannerCacheData;
import com.syteria.util.jump.QZoneUrlCommUtils;

/**
 * Tap on a page of the personalize screen's banner (the page's tag is its index): opens the
 * banner's link, its scheme when it has one, else its web page, with "{UIN}" filled in with the
 * user's account.
 */
public class BannerClickCallback implements View.OnClickListener {
    final QZonePersonalizeSettingActivity activity;

    public BannerClickCallback(QZonePersonalizeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.banners == null || !(v.getTag() instanceof Integer)) {
            return;
        }
        int index = ((Integer) v.getTag()).intValue();
        if (index < 0 || index >= activity.banners.size()) {
            return;
        }
        BannerCacheData banner = (BannerCacheData) activity.banners.get(index);
        String url = !TextUtils.isEmpty(banner.strSchema) ? banner.strSchema : banner.strH5JumpInfo;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        url = url.replace("{UIN}", LoginData.getInstance().getUinString());
        QZoneUrlCommUtils.openUrl(url, activity, null);
    }
}
