package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;

/**
 * Rows of the "who can see" screen. "All friends" (code 1) and "only me" (code 4) are chosen and
 * returned at once, dropping any tag selection; the tag row (code 64) is marked so tags can be
 * picked below; the question row opens the question editor, whose answer switches to question
 * mode.
 */
public class LayoutClickListener implements View.OnClickListener {
    private static final int ROW_ALL_FRIENDS = 2131301800;
    private static final int ROW_ONLY_ME = 2131301803;
    private static final int ROW_QUESTION = 2131301806;
    private static final int ROW_TAG = 2131301809;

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
            case ROW_ONLY_ME:
                choose(4);
                break;
            case ROW_TAG:
                QZoneUGCPermissionSettingActivity.setPermissionCode(this.activity, 64);
                this.activity.refreshPermissionViews();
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
        QZoneUGCPermissionSettingActivity.runReturnResult(this.activity);
    }
}
