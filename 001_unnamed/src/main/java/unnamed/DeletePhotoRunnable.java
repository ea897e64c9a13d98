/*
 * Follow-up given to the photo adapter's deleteItem. It drops the deleted path from the activity's
 * picture info map, re-enables the add slot while the count allows it, and refreshes the send
 * button.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

class DeletePhotoRunnable implements Runnable{
    final DeletePhotoDialogListener parent;
    DeletePhotoRunnable(DeletePhotoDialogListener aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    @Override
    public void run() {
        if (parent.parent.getSelectedImages() != null) {
            int size = parent.parent.getSelectedImages().size();
            // The bounds check keeps a stale position from reading past the list. The map entry is
            // removed only for a non-empty path and a non-empty map.
            if (parent.position < size) {
                String path = parent.parent.getSelectedImages().get(parent.position);
                if (!TextUtils.isEmpty(path) && QZonePublishMoodActivity.getPicInfoMap(parent.parent) != null && QZonePublishMoodActivity.getPicInfoMap(parent.parent).size() > 0) {
                    QZonePublishMoodActivity.getPicInfoMap(parent.parent).remove(path);
                }
            }
            // The comparison is inclusive, so with a maximum of 9 and a size of 9 the add slot is
            // still re-enabled.
            if (size <= parent.parent.getMaxPhotoCount()) {
                parent.parent.photoAdapter.setAddEnabled(true, false);
            }
        }
        // Runs even when the selected-image list is null.
        parent.parent.refreshSendEnabled();
    }
}
