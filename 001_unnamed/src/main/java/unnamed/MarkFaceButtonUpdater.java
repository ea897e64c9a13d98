/*
 * Runnable that decides, for the current photo, whether the viewer's comment layout is shown, and
 * logs each decision. The layout stays hidden until the photo's quanLoaded flag is set and the
 * controller holds a face list for that photo id. Only when both hold is it made visible. With no
 * current photo nothing changes.
 */
package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoInfo;

//标记人脸按钮更新
public class MarkFaceButtonUpdater implements Runnable {
    final QzonePictureViewer viewer;

    public MarkFaceButtonUpdater(QzonePictureViewer pictureViewer) {
        viewer = pictureViewer;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO5wJxBye7Nst0fDpE97IOvaEsSyP1FubZgZHCZIjz8EX", 0);
        PhotoInfo photoInfo = viewer.pictureController.getCurrentPhotoInfo();
        if (photoInfo != null) {
            if (!photoInfo.quanLoaded) {
                QZLog.i("QzonePictureViewer", "setMarkFaceButton curPhotoInfo= " + photoInfo.photoId + ",quanLoaded = false ");
                QzonePictureViewer.getCommentLayout(viewer).setVisibility(View.GONE);
            } else if (viewer.pictureController.getFaceList(photoInfo.photoId) == null) {
                QZLog.i("QzonePictureViewer", "dsetMarkFaceButton curPhotoInfo= " + photoInfo.photoId + ", cache not hit !");
                QzonePictureViewer.getCommentLayout(viewer).setVisibility(View.GONE);
            } else {
                QZLog.i("QzonePictureViewer", "dsetMarkFaceButton curPhotoInfo= " + photoInfo.photoId + ", mMarkFaceLayout visible");
                QzonePictureViewer.getCommentLayout(viewer).setVisibility(View.VISIBLE);
            }
        }
    }
}
