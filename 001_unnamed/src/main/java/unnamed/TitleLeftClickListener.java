package unnamed;

import android.view.View;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;

/**
 * The left (back) button of a permission list's title bar: closes the screen.
 */
public class TitleLeftClickListener implements View.OnClickListener {
    final QZoneBasePermissionListActivity activity;

    public TitleLeftClickListener(QZoneBasePermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
