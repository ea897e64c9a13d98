package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.publish.ui.activity.QZonePublishMsgActivity;
import com.syteria.widget.QzoneSwitchExtend;

/**
 * Guards the "private message" switch of the message board: private messages are a VIP right, so
 * a non-VIP user turning it on is offered the VIP dialog instead and the switch stays off (the
 * activity turns it on when the user comes back as VIP). Turning it off is always allowed.
 */
public class PrivateSwitchListener implements QzoneSwitchExtend.OnSwitchListener {
    private static final int TEXT_PRIVATE_NEEDS_VIP = 2131365606;

    final QZonePublishMsgActivity activity;

    public PrivateSwitchListener(QZonePublishMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSwitch(QzoneSwitchExtend view) {
        if (view.isChecked() || LoginData.getInstance().isVip()) {
            return true;
        }
        String text = activity.getString(TEXT_PRIVATE_NEEDS_VIP);
        QZonePublishMsgActivity.launchVipDialog(activity, false, text, text);
        return false;
    }
}
