package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneAccessSettingActivity;

/**
 * The three rows of the space access setting: a tap chooses that row's access value (0, 1 or 5),
 * marks the row at once and sends the change to the server.
 */
public class AccessOptionClickListener implements View.OnClickListener {
    /** Row ids and the access values they stand for, in screen order. */
    private static final int ROW_FIRST = 2131299149;
    private static final int ROW_SECOND = 2131299151;
    private static final int ROW_THIRD = 2131299153;

    final QZoneAccessSettingActivity activity;

    public AccessOptionClickListener(QZoneAccessSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int value;
        switch (v.getId()) {
            case ROW_FIRST:
                value = 0;
                break;
            case ROW_SECOND:
                value = 1;
                break;
            case ROW_THIRD:
                value = 5;
                break;
            default:
                return;
        }
        QZoneAccessSettingActivity.updateOptionIcons(activity, value);
        QZoneAccessSettingActivity.requestAccessChange(activity, value);
    }
}
