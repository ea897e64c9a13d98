/*
 * Applies one queued select or deselect for SelectFlagListener, reaching the activity through the
 * owner's field. The adapter is refreshed only when the call reports a change.
 */
package unnamed;

import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.util.image.ImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class SelectFlagRunnable implements Runnable {
    SelectFlagRunnable(SelectFlagListener owner, ImageInfo info, boolean selected) {
        this.owner = owner;
        this.info = info;
        this.selected = selected;
    }
    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcF069x2TfzGlnosyeWmtDLSwH0Eb5nfnhZc780zozzxR0zWMCg5qQuwYHDpA9F4YLy95XXu4KwsVZx7b0V1NVuYTsiQtwS+XKRkAmn7kJdNRlnPASBcPxl/vWzQRnqFcvmoilKDXOPy8nivA/P4xVL0=",1);
        boolean changed = false;
        // canSelectMore was checked when the task was posted, not here. selectImage's return value
        // alone decides whether the refresh happens.
        if(info != null) {
            if(selected) {
                changed = QzoneLocalRecentPhotoActivity.selectImage(owner.activity, info);
            } else {
                changed = QzoneLocalRecentPhotoActivity.deselectImage(owner.activity, info);
            }
            if(changed && QzoneLocalRecentPhotoActivity.getAdapter(owner.activity) != null) {
                QzoneLocalRecentPhotoActivity.getAdapter(owner.activity).notifyDataSetChanged();
            }
        }
    }
    final ImageInfo info;
    final boolean selected;
    final SelectFlagListener owner;
}
