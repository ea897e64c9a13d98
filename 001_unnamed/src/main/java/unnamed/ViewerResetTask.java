/*
 * Runnable that asks the viewer to refresh its gallery when run; it holds only the viewer
 * reference given at construction.
 */
package unnamed;

import com.syteria.preview.QzonePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ViewerResetTask implements Runnable {
    final QzonePictureViewer viewer;
    public ViewerResetTask(QzonePictureViewer vi) {viewer=vi;}

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgOy2XMDvhhMxMUn3V7aRMxDrX+d6HncwXgfRl0ynIsAt1g3eTIPj2nCM=",0);

        viewer.refreshGallery();
    }
}
