/*
 * Click handler for an action-sheet entry. It asks the picture controller to open the detail for
 * the viewer, then dismisses the viewer's action sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

//图片查看器 动作列表点击监听器
public class PictureViewerActionClickListener implements View.OnClickListener {
    final QzonePictureViewer viewer;

    public PictureViewerActionClickListener(QzonePictureViewer pictureViewer) {
        viewer = pictureViewer;
    }

    //请求详情，关闭弹窗
    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO/ExHIvtuj41Mxw4PXKXkgQ52NiFx+7zMw/imAmQgdN4UeIPl7Ymydhwzdo8Zx1s5DFqsM0hAgON/VLf7dMo5s3bUg3RqBwvUsssoWQy/KLjq1l4P3Hl5ZXg624Nuf0R+Fx/3/bawXytPjq8Fw5HEDMJ7aeNLFhJGQ==", 0);
        viewer.pictureController.openDetail(viewer);
        // Reached only if openDetail returns normally; if that call throws, the sheet stays open.
        viewer.dismissActionSheet();
    }
}
