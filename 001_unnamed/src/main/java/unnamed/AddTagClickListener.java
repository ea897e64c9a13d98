package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.permissionsetting.business.BusinessUGCTagInfo;
import com.syteria.permissionsetting.ui.activities.QZoneUGCEditTagActivity;
import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;

/**
 * The "add" icon of a suggested group of friends in the "who can see" setting: opens the tag
 * editor to save the suggestion as a tag of the user's own (request 2); the new tag comes back
 * selected.
 */
public class AddTagClickListener implements View.OnClickListener {
    /** The setting screen's request code for creating a tag. */
    private static final int REQUEST_CREATE_TAG = 2;

    final QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter;
    final BusinessUGCTagInfo tag;

    public AddTagClickListener(QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter, BusinessUGCTagInfo tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        QZoneUGCPermissionSettingActivity activity = adapter.activity;
        Intent intent = new Intent(activity, QZoneUGCEditTagActivity.class);
        intent.putExtra(QZoneUGCEditTagActivity.KEY_OPERATION, QZoneUGCEditTagActivity.OPERATION_CREATE);
        intent.putExtra(QZoneUGCEditTagActivity.KEY_TAG_INFO, tag);
        activity.startActivityForResult(intent, REQUEST_CREATE_TAG);
    }
}
