package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.permissionsetting.ui.activities.QZoneUGCPermissionSettingActivity;

/**
 * The views of one tag row in the "who can see" setting (name, member count, action icon and the
 * extra marker), kept as the row's tag.
 */
public class ChildViewHolder {
    public TextView titleView;
    public TextView countView;
    public ImageView actionView;
    public ImageView extraView;
    final QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter;

    public ChildViewHolder(QZoneUGCPermissionSettingActivity.QZoneUGCTagListAdapter adapter) {
        this.adapter = adapter;
    }
}
