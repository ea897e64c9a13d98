package unnamed;

import android.view.View;

import com.syteria.publish.ui.activity.QZoneMoodPrivSettingActivity;
import com.tencent.mobileqq.R;

/**
 * Tap on one of the mood's visibility options: public (1), friends (4) or messenger friends (64)
 * is checked and returned at once; "specified people" (16) opens the member picker first.
 */
public class PrivSettingClickListener implements View.OnClickListener {
    final QZoneMoodPrivSettingActivity activity;

    public PrivSettingClickListener(QZoneMoodPrivSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int code;
        if (id == R.id.public_layout) {
            code = 1;
        } else if (id == R.id.friends_layout) {
            code = 4;
        } else if (id == R.id.qqfriends_layout) {
            code = 64;
        } else if (id == R.id.specified_layout) {
            activity.openMemberPicker();
            return;
        } else {
            return;
        }
        activity.permissionCode = code;
        activity.refreshOptions();
        activity.finishWithResult();
    }
}
