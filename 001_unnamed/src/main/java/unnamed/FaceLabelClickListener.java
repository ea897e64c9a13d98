/*
 * Carries face-label events from the picture controller back into the viewer. A label click either
 * opens the tagged account's external page or starts the face-marking screen. A face-list click
 * passes the new list to the controller's update request, along with the viewer's message handler.
 * It then stores and redraws the list locally right away.
 */
package unnamed;

import com.syteria.preview.QzonePictureViewer;
import com.syteria.preview.business.BasePicureViewController;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoInfo;

import java.util.ArrayList;

//人脸被点击监听器
public class FaceLabelClickListener implements BasePicureViewController.IFaceLabelClickListener {
    final QzonePictureViewer viewer;

    public FaceLabelClickListener(QzonePictureViewer pictureViewer) {
        viewer = pictureViewer;
    }

    //标签被点击
    @Override
    public void onLabelClick(long uin, boolean openDetail) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO+CQu8O2dpKidaQzKoPP3XkkUa1gI578z3RylzbdqOkm70H75FJldHyfRscWSuuTgi7CGq1gjpVH", 0);
        if (openDetail) {
            // A uin of zero or below is ignored, so an open-detail click without a valid account
            // does nothing.
            if (uin > 0L) {
                viewer.jumpToExternal(uin);
            }
        } else {
            QzonePictureViewer.invokeStartMarkFaceActivity(viewer);
        }
    }

    //人脸列表被点击
    @Override
    public void onFaceListClick(ArrayList faceList) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO+CQu8O2dpKidaQzKoPP3XkkUa1gI578z4uNoYhE30SG+55nVV2mKeaR9XT6F0BhpA==", 0);
        // Captured before the request, so the list is stored under the photo that was current when
        // the click happened.
        PhotoInfo photoInfo = viewer.pictureController.getCurrentPhotoInfo();
        viewer.pictureController.requestUpdateFaces(viewer.getMessageHandler(), viewer.pictureController.pictureData.albumId, faceList, viewer.pictureController.pictureData.albumOwner, QzonePictureViewer.getFaceTwitterExtData(viewer));
        // Cached under that photo's id and redrawn straight after the request is issued, without
        // waiting on it.
        viewer.pictureController.setFaceList(photoInfo.photoId, faceList);
        viewer.pictureController.refreshFaces();
    }
}
