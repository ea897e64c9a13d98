package unnamed;

import com.syteria.preview.QzonePictureViewer;

import cooperation.qzone.model.PhotoInfo;

/**
 * Posted on the picture viewer's main handler once a photo's info is bound (or its cached big
 * picture is found): while that photo is still the current one and the viewer is alive, the
 * viewer's open menu has its items rebuilt so share, collect, QR-scan, report and save match the
 * photo; a closed menu is left closed (building the items shows the sheet).
 */
public class PostInfoRunnable implements Runnable {
    final QzonePictureViewer viewer;
    final PhotoInfo info;

    public PostInfoRunnable(QzonePictureViewer viewer, PhotoInfo info) {
        this.viewer = viewer;
        this.info = info;
    }

    @Override
    public void run() {
        if (viewer.isFinishing() || viewer.pictureController == null) {
            return;
        }
        if (viewer.pictureController.getCurrentPhoto() != info || !viewer.isActionSheetShowing()) {
            return;
        }
        viewer.initMenuItems();
    }
}
