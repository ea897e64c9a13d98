package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.phonetail.QzonePhoneLabelSetting;
import com.syteria.vip.QZoneOpenVIPActivity;
import com.syteria.vip.QZoneVIPUtils;

/**
 * The VIP row of the phone label settings: a VIP user gets the VIP profile page; anyone else is
 * offered the VIP service, as the row's "open" button does.
 */
public class VipLayoutClickListener implements View.OnClickListener {
    final QzonePhoneLabelSetting setting;

    public VipLayoutClickListener(QzonePhoneLabelSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        if (LoginData.getInstance().isVip()) {
            QZoneVIPUtils.openVipProfilePage(setting, QZoneOpenVIPActivity.BIAOSHI_TAG);
        } else {
            QzonePhoneLabelSetting.accessStartPay(setting, false);
        }
    }
}
