package unnamed;

import android.view.View;

import com.syteria.descriptionsetting.ui.activities.QZoneDescriptionSettingVip;

/**
 * The "open VIP" button shown to users without VIP on the description page opens the VIP
 * purchase page; the description page stays open.
 */
public class PayButtonClickListener implements View.OnClickListener {
    final QZoneDescriptionSettingVip activity;

    public PayButtonClickListener(QZoneDescriptionSettingVip activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QZoneDescriptionSettingVip.openPayPage(this.activity, false);
    }
}
