/*
 * Runnable that copies the viewer's current picture into AppConstants.IMAGE_SAVE_DIR, passing the
 * handler returned by getLoadHandler to the static copyPicture.
 */
package unnamed;

import com.syteria.preview.BasePictureViewer;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PictureViewerLoadRunnable
    implements Runnable
{
    final BasePictureViewer viewer;

    public PictureViewerLoadRunnable(BasePictureViewer basepictureviewer)
    {
        viewer = basepictureviewer;
    }

    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1lskAIlPL/ml3OcAFpVdRpT/j/NNY3TpYaDS9RKXGYgAC4d435l480uWmv2vobXE0qDS9RKXGYgA/nhKF1EDVVebCwX1OCTLxlPwmKH8Fitd", 0);
        // The viewer is passed as both of the first two arguments, and the picture is read at run
        // time, not when the runnable is built.
        BasePictureViewer.copyPicture(viewer, viewer, viewer.pictureController.getCurrentPicture(), AppConstants.IMAGE_SAVE_DIR, BasePictureViewer.getLoadHandler(viewer));
    }
}
