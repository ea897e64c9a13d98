package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;

/**
 * Rows of the "who can see" screen. "Everyone" (code 1), "QQ friends" (code 4) and "only me" (code
 * 64) are marked, dropping any tag selection; the question row opens the question editor, whose
 * answer switches to question mode. The choice goes back when the user leaves the screen (its
 * onBackEvent).
 */
public class LayoutClickListener implements View.OnClickListener {
    private static final int ROW_ALL_FRIENDS = 2131301800;
    private static final int ROW_QQ_FRIENDS = 2131301803;
    private static final int ROW_QUESTION = 2131301806;
    private static final int ROW_ONLY_ME = 2131301809;

    final QZoneUGCPermissionSettingActivity activity;

    public LayoutClickListener(QZoneUGCPermissionSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case ROW_ALL_FRIENDS:
                choose(1);
                break;
            case ROW_QQ_FRIENDS:
                choose(4);
                break;
            case ROW_ONLY_ME:
                choose(64);
                break;
            case ROW_QUESTION:
                QZoneUGCPermissionSettingActivity.runOpenQuestionEditor(this.activity);
                break;
            default:
                break;
        }
    }

    private void choose(int permissionCode) {
        QZoneUGCPermissionSettingActivity.setPermissionCode(this.activity, permissionCode);
        QZoneUGCPermissionSettingActivity.getTagListAdapter(this.activity).clearAllSelections();
        this.activity.refreshPermissionViews();
    }
}
