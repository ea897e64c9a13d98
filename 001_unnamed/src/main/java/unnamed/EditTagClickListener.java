package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;
import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;

/**
 * The edit icon of a saved tag in the UGC permission list: opens the tag editor on that tag
 * (update); its result (request 3) replaces or removes the tag in the list.
 */
public class EditTagClickListener implements View.OnClickListener {

    final QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter;

    final BusinessUGCTagInfo tagInfo;

    public EditTagClickListener(QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter, BusinessUGCTagInfo tagInfo) {
        this.adapter = adapter;
        this.tagInfo = tagInfo;
    }

    @Override
    public void onClick(View v) {
        QZoneUGCPermissionSettingActivity activity = this.adapter.activity;
        Intent intent = new Intent(activity, QZoneUGCEditTagActivity.class);
        intent.putExtra(QZoneUGCEditTagActivity.KEY_TAG_INFO, this.tagInfo);
        intent.putExtra(QZoneUGCEditTagActivity.KEY_OPERATION, QZoneUGCEditTagActivity.OPERATION_UPDATE);
        activity.startActivityForResult(intent, 3);
    }
}
