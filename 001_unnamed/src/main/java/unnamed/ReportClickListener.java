/*
 * Handles the report entry of the action sheet. It builds a report page address from the current
 * photo and feed, then asks the viewer to open it. Without a network connection it shows a toast
 * instead. The dismissal sits in a finally block, so the action sheet closes on both paths and
 * even if building the address throws.
 */
package unnamed;

import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.network.NetworkState;
import com.syteria.preview.QzonePictureViewer;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoInfo;

//举报点击监听器
public class ReportClickListener implements View.OnClickListener {
    final QzonePictureViewer viewer;

    public ReportClickListener(QzonePictureViewer pictureViewer) {
        viewer = pictureViewer;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgOxr1bZSoaNfSdi9vTd0NGTK1LbkhGNonbPyb9N08cvJmOKNEXeQxQLq8a9k98pGdBWSecW3QH1vm79X1z0/RtVmEgfFp3O385mih2+3ukcR78IXYFwiMyNm04xH22/2VEC5EVVF7Tivwyk9PSjDproICpEjnHhQ6Bp4rwPz+MVS9", 0);
        try {
            if (!NetworkState.isNetworkAvailable(viewer)) {
                ToastUtil.show(2131561053);
            } else {
                PhotoInfo photoInfo = viewer.pictureController.getCurrentPhotoInfo();
                // Parameters are appended in a fixed order. The owner uin and the logged-in uin go
                // in raw, while ids and the photo url pass through viewer.encodeUrl.
                StringBuilder builder = new StringBuilder("http://report.example/cn/jubao?");
                builder.append("appname=").append("m_qzone");
                builder.append("&subapp=").append("ugc");
                builder.append("&jubaotype=").append("article");
                builder.append("&system=").append("android");
                builder.append("&eviluin=").append(viewer.pictureController.pictureData.ownerUin);
                builder.append("&impeachuin=").append(LoginData.getInstance().getUin());
                // Album photos send the album id, photo id and photo url. Feed pictures send pid
                // and url as the literal 0 and use the feed's cellId as cid.
                if (viewer.pictureController.isFromAlbum()) {
                    builder.append("&pid=").append(viewer.encodeUrl(viewer.pictureController.pictureData.albumId));
                    builder.append("&cid=").append(viewer.encodeUrl(photoInfo.photoId));
                    builder.append("&url=").append(viewer.encodeUrl(photoInfo.url));
                } else {
                    builder.append("&pid=").append("0");
                    builder.append("&cid=").append(viewer.encodeUrl(viewer.pictureController.feedInfo.cellId));
                    builder.append("&url=").append("0");
                }
                builder.append("&t1_source=").append("1");
                // appid always comes from feedInfo, in the album branch as well.
                builder.append("&appid=").append(viewer.pictureController.feedInfo.appId);
                QzonePictureViewer.invokeOpenUrl(viewer, builder.toString());
            }
        } finally {
            viewer.dismissActionSheet();
        }
    }

}
