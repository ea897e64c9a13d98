/*
 * Runnable that copies the viewer's current picture into the photo folder under
 * AppConstants.BASE_DIR, giving copyPicture the viewer's save handler, and in feeds mode also
 * sends a click report.
 */
package unnamed;

import com.syteria.network.report.ClickReport;
import com.syteria.preview.BasePictureViewer;
import com.syteria.preview.business.BasePicureViewController;
import com.tencent.mobileqq.app.AppConstants;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PictureViewerPhotoDirRunnable
    implements Runnable
{
    final BasePictureViewer viewer;

    public PictureViewerPhotoDirRunnable(BasePictureViewer basepictureviewer)
    {
        viewer = basepictureviewer;
    }

    public void run()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1pzbsUAUNAVSoNEw0JzIIFqf7lKnQgV1x6jYRJuMAuRt51UOpVJfwo5dVCTIs3Gj+4CHWMThP0/o51UOpVJfwo61TBaAxQXw2PN890YY3TJVwcuWvDZNygcuwhqtYI6VRw==", 0);
        // The path is BASE_DIR followed by photo/, so BASE_DIR needs a trailing separator for the
        // folder to sit inside it.
        BasePictureViewer.copyPicture(viewer, viewer, viewer.pictureController.getCurrentPicture(), (new StringBuilder()).append(AppConstants.BASE_DIR).append("photo/").toString(), BasePictureViewer.getSaveHandler(viewer));
        // The report is sent after copyPicture returns, and only when isFeedsMode holds for
        // viewer.mode.
        if (BasePicureViewController.isFeedsMode(viewer.mode))
        {
            ClickReport.report(1, "getActiveFeeds", new int[] {
                403
            });
        }
    }
}
