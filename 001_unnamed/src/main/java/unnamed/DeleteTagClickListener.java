package unnamed;

import android.view.View;

import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;

/**
 * The delete icon of the unsaved row built from the people picked last time: removes that row
 * from the tag list, and the selected people with it.
 */
public class DeleteTagClickListener implements View.OnClickListener {

    final QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter;

    final BusinessUGCTagInfo tagInfo;

    public DeleteTagClickListener(QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter, BusinessUGCTagInfo tagInfo) {
        this.adapter = adapter;
        this.tagInfo = tagInfo;
    }

    @Override
    public void onClick(View v) {
        QZoneUGCPermissionSettingActivity.runRemoveFakeTagAndRefresh(this.adapter.activity);
    }
}
