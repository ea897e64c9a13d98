/*
 * Reacts when the photo grid's edit mode changes, switching the grid held by the activity's photo
 * adapter into edit mode.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.DynamicPhotoAdapter;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.syteria.widget.dynamicgridview.DynamicGridView;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

/**
 * 编辑模式改变
 */
public class EditModeChangeListener implements DynamicGridView.OnEditModeChangeListener {

    final QZonePublishMoodActivity activity;

    public EditModeChangeListener(QZonePublishMoodActivity activity){
        this.activity = activity;
        // When the static flag is set, the MobileQQ class is referenced and the returned name is
        // discarded.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    @Override
    public void onEditModeChanged(boolean isEditMode) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZzj/e0qwsu36Aup+7MjpmdwZ0QUA317Pzss3MMsDgQwgiHf3xTCtlnGFAKBlVKedOJaTd6azFwMDQ4Bwj0oK4IFq39YN6pGh8DHhsqLn35HCsh2ytg3B+M7");
        // Only a change into edit mode acts, and only if the adapter is not already in it; leaving
        // edit mode is ignored here, so the grid stays as it is.
        if (isEditMode && !DynamicPhotoAdapter.isEditMode(activity.photoAdapter)) {
            DynamicPhotoAdapter.getGridView(activity.photoAdapter).setEditMode(true);
        }
    }
}
