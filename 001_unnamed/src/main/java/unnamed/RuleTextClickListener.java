package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.publish.ui.activity.QZonePublishMsgActivity;

/**
 * The rule text under the private message switch (private messages are a VIP privilege) opens the
 * VIP page; for a user who is not yet a VIP the page first shows the dialog about the privilege.
 */
public class RuleTextClickListener implements View.OnClickListener {
    final QZonePublishMsgActivity activity;

    public RuleTextClickListener(QZonePublishMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean isVip = LoginData.getInstance().isVip();
        String title = this.activity.getString(isVip ? 2131365608 : 2131365607);
        String dialogTitle = this.activity.getString(isVip ? 2131365605 : 2131365606);
        QZonePublishMsgActivity.launchVipDialog(this.activity, isVip, title, dialogTitle);
    }
}
