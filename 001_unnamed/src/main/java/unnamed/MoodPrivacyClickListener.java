/*
 * Turns a click on one of four option views in the mood privacy screen into a permission code on
 * the activity. Three options set the code, refresh the option views and finish the screen with
 * the result. The fourth only shows its code in the views for a moment and then opens member
 * selection, leaving the stored code as it was. The method is synchronized, so clicks on the same
 * listener run one after another.
 */
package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneMoodPrivSettingActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class MoodPrivacyClickListener implements View.OnClickListener {
    final QZoneMoodPrivSettingActivity activity;

    public MoodPrivacyClickListener(QZoneMoodPrivSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void onClick(View v) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rsF1Po97a7FUlKlyADSD0t65Mv5tByTaAdG/IHu5VLbmJFGtYCOe/M90cpc23ajpJrxuk5zsPvrSLsIarWCOlUc=", 1);
        // Each handled case assigns a distinct power-of-two code: 1, 4, 16 or 64. Ids not listed
        // fall to the default case and return without changing anything.
        switch (v.getId()) {
            case 2131233958:
                this.activity.permissionCode = 1;
                this.activity.refreshOptions();
                this.activity.finishWithResult();
                return;
            case 2131233961:
                this.activity.permissionCode = 4;
                this.activity.refreshOptions();
                this.activity.finishWithResult();
                return;
            case 2131233964:
                // Show code 16 in the views, then restore the previous code before opening member selection
                int permissionCode = this.activity.permissionCode;
                this.activity.permissionCode = 16;
                this.activity.refreshOptions();
                this.activity.permissionCode = permissionCode;
                // The previous code has already been restored, so member selection opens with the
                // stored permission unchanged. Unlike the other cases, this one does not finish
                // the screen.
                this.activity.openMemberPicker();
                return;
            case 2131233967:
                this.activity.permissionCode = 64;
                this.activity.refreshOptions();
                this.activity.finishWithResult();
                return;
            default:
                return;
        }
    }
}
