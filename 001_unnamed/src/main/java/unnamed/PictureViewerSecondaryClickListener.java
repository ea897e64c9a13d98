/*
 * Click listener that starts the viewer's load task and then dismisses its action sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.preview.BasePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PictureViewerSecondaryClickListener
    implements android.view.View.OnClickListener
{
    final BasePictureViewer viewer;

    public PictureViewerSecondaryClickListener(BasePictureViewer basepictureviewer)
    {
        viewer = basepictureviewer;
    }

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1meMF/LccjA1QUHnuIUT+ncvbs1Di5ZP6x4njKpvJjR9ToHzqMhYhRdFlxoCCgcBixmC/R0V7emvfllivbTWWJICw8gyUsxiqfmMkcYpM/lLOAW8Q2TyQ0MBBb3JwlzBVg==", 0);
        // The task is started before the sheet closes, and the clicked view is not read.
        BasePictureViewer.runLoadTask(viewer);
        viewer.dismissActionSheet();
    }
}
