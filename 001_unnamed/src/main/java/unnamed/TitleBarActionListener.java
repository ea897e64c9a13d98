package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.homepage.ui.activity.QZonePersonalSettingActivity;
import com.syteria.vip.QZoneOpenVIPActivity;
import com.syteria.vip.QZoneVIPUtils;

/**
 * The right button of the personalisation centre's title bar, which names the VIP service: a VIP
 * user gets the VIP profile page, anyone else the screen that opens the service.
 */
public class TitleBarActionListener implements View.OnClickListener {
    final QZonePersonalSettingActivity activity;

    public TitleBarActionListener(QZonePersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginData.getInstance().isVip()) {
            QZoneVIPUtils.openVipProfilePage(activity, QZoneOpenVIPActivity.ZILIAO_COVER_TAG);
        } else {
            activity.startActivity(IntentFactory.getOpenVipIntent(activity, QZoneOpenVIPActivity.ZILIAO_COVER_TAG, null));
        }
    }
}
