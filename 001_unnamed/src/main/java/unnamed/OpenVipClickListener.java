package unnamed;

import android.view.View;

import com.syteria.phonetail.QzonePhoneLabelSetting;

/**
 * "Open VIP" on the phone label screen opens the VIP purchase page (custom labels are a VIP
 * feature).
 */
public class OpenVipClickListener implements View.OnClickListener {
    final QzonePhoneLabelSetting setting;

    public OpenVipClickListener(QzonePhoneLabelSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        QzonePhoneLabelSetting.accessStartPay(this.setting, false);
    }
}
