/*
 * Accepts select-flag changes addressed by file path. It finds the image by path and refuses a
 * selection when canSelectMore says no. Otherwise it posts a SelectFlagRunnable to the activity's
 * handler, so the change is applied later on that handler's thread.
 */
package unnamed;

import com.syteria.album.local.ui.activity.QzoneLocalRecentPhotoActivity;
import com.syteria.common.business.service.QZoneLocalService;
import com.syteria.util.image.ImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class SelectFlagListener implements QZoneLocalService.ModifySelectFlagPhotoListener {
    public SelectFlagListener(QzoneLocalRecentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onModifySelectFlag(String path, boolean selected) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVBKmdQHiUo2G/Sni6pKv3u8pxCdHkS6705VvU2aY+gtHWha0rDGHpuz0RNwSXe7Pw4yfZ+HxfDcF069x2TfzGlnosyeWmtDLSwH0Eb5nfnhZc780zozzxR0zWMCg5qQuwYHDpA9F4YLy95XXu4KwsVZx7b0V1NVuYTsiQtwS+XKRkAmn7kJdNRlnPASBcPxl/vWzQRnqFcvsh2ytg3B+M7",1);
        boolean result = false;
        ImageInfo image = QzoneLocalRecentPhotoActivity.findImageByPath(activity, path);
        if(image != null) {
            // A deselect is accepted whenever the image exists, and an unknown path returns false.
            // True means only that the change was queued, not that it has already taken effect.
            if(!selected || QzoneLocalRecentPhotoActivity.canSelectMore(activity)) {
                result = true;
                activity.getHandler().post(new SelectFlagRunnable(this, image, selected));
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    final QzoneLocalRecentPhotoActivity activity;
}
