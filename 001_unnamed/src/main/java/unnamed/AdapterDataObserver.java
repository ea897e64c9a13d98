package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.TextView;

import com.syteria.permissionsetting.ui.activities.QZoneBasePermissionListActivity;

/**
 * Watches the permission list's adapter: the title bar's select button is offered only while the
 * list has people in it.
 */
public class AdapterDataObserver extends DataSetObserver {
    final QZoneBasePermissionListActivity activity;

    public AdapterDataObserver(QZoneBasePermissionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        TextView title = QZoneBasePermissionListActivity.accessTitleTextView(activity);
        if (title == null || QZoneBasePermissionListActivity.accessAdapter(activity) == null) {
            return;
        }
        boolean hasPeople = QZoneBasePermissionListActivity.accessAdapter(activity).getCount() > 0;
        title.setVisibility(hasPeople ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInvalidated() {
        onChanged();
    }
}
