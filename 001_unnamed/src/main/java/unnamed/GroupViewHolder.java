package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;

/**
 * Views of a group header ("some friends" / "hidden from") in the tag list of the UGC permission
 * screen: its title, the count of people selected, its check mark and its arrow.
 */
public class GroupViewHolder {

    final QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter;

    public TextView titleView;

    public TextView countView;

    public ImageView checkView;

    public ImageView arrowView;

    public GroupViewHolder(QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter) {
        this.adapter = adapter;
    }
}
