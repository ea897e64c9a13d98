/*
 * Routes a click on a photo list item by the type of the view's tag. Image tags, video tags and
 * cached photo data each go to a different controller action, and the controller's view mode picks
 * the branch within each. Tags of any other type, and a null tag, are ignored.
 */
package unnamed;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter.ImageViewTag;
import com.syteria.album.ui.adapter.QZoneBasePhotoAdapter.OnClickImageViewListener;
import com.syteria.album.ui.adapter.QzoneVideoListAdapter.VideoViewTag;
import com.syteria.album.ui.controller.ViewerModelController;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;

import java.util.List;

public class PhotoItemClickListener2 implements QZoneBasePhotoAdapter.OnClickImageViewListener {
    final ViewerModelController controller;

    public PhotoItemClickListener2(ViewerModelController viewerModelController) {
        this.controller = viewerModelController;
    }

    @Override
    public void onClickImageView(View view, List list) {
        Object tag = view.getTag();
        if (tag != null && (tag instanceof QZoneBasePhotoAdapter.ImageViewTag)) {
            QZoneBasePhotoAdapter.ImageViewTag imageTag = (QZoneBasePhotoAdapter.ImageViewTag) tag;
            // In mode 1 every image click goes to the controller's handler with the full list.
            // Mode 0 acts only once per pending click, since the flag is cleared before the tag is
            // handled.
            if (this.controller.viewMode == 1) {
                this.controller.handleImageClick(imageTag, list);
            } else if (this.controller.viewMode == 0 && this.controller.pendingClick) {
                this.controller.pendingClick = false;
                ViewerModelController.onImageTagClick(this.controller, imageTag);
            }
        } else if (tag != null && (tag instanceof QzoneVideoListAdapter.VideoViewTag)) {
            QzoneVideoListAdapter.VideoViewTag videoTag = (QzoneVideoListAdapter.VideoViewTag) tag;
            // In mode 1, video tags go to the long-click handler rather than playing.
            if (this.controller.viewMode == 1) {
                ViewerModelController.onVideoTagLongClick(this.controller, videoTag, list);
            } else if (videoTag.videoInfo.status == 2 || videoTag.videoInfo.status == 5) {
                ClickReport.reportWithUin("", "", "playVideoList", videoTag.videoInfo.uin, true, new int[]{42, 2});
                this.controller.playVideo(videoTag.videoInfo);
            } else {
                QZLog.debug("BasePhotoModelController", "video vid:" + videoTag.videoInfo.vid + "|video status:" + videoTag.videoInfo.status);
                ToastUtil.showToast(videoTag.videoInfo.toast);
            }
        } else if (tag != null && (tag instanceof PhotoCacheData)) {
            // Plain photo data carries no image tag, so the handler gets null along with the list.
            this.controller.handleImageClick(null, list);
        }
    }
}
