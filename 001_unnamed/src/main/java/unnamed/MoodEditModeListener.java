/*
 * Listener that carries the grid's switch into edit mode over to the activity's photo adapter, so
 * both are in edit mode together.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.dynamicgridview.DynamicGridView;

import mqq.app.MobileQQ;

public class MoodEditModeListener implements DynamicGridView.OnEditModeChangeListener {
    final QZonePublishMoodActivity activity;

    public MoodEditModeListener(QZonePublishMoodActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onEditModeChanged(boolean isEditMode) {
        // Only entering edit mode is passed on, and only when the adapter is not already in it;
        // leaving edit mode does nothing here.
        if (isEditMode && !DynamicPhotoAdapter.isEditMode(activity.photoAdapter)) {
            activity.photoAdapter.setEditMode(true);
        }
    }
}
