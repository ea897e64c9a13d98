/*
 * Click handler for an action-sheet menu entry. It hands the viewer and its menuHandler to the
 * picture controller's handleMenuAction, then dismisses the action sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

//图片查看器菜单项点击监听器
public class PictureViewerClickListener implements View.OnClickListener {
    final QzonePictureViewer viewer;

    public PictureViewerClickListener(QzonePictureViewer pictureViewer) {
        viewer = pictureViewer;
    }

    @Override
    public void onClick(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO/ExHIvtuj41Mxw4PXKXkgQ52NiFx+7zMw/imAmQgdN4UeIPl7Ymydhwzdo8Zx1s5AIsFnzN7Tv/e7ZAaZTq5VUUO1uAlmT6muakCqm30RDHOhLtuluxgC4leylwW4uZ6HvaT2xOOiHp2A97GftkhS57NTkbN45s8412QkqkHg+IvG6TnOw++tIuwhqtYI6VRw==", 0);
        // Which action runs is left entirely to the controller; this listener does no branching of
        // its own.
        viewer.pictureController.handleMenuAction(viewer, viewer.menuHandler);
        viewer.dismissActionSheet();
    }
}
