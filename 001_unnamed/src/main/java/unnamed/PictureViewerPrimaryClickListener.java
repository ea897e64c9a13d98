/*
 * Click listener that starts the viewer's save task and then dismisses its action sheet.
 */
package unnamed;

import android.view.View;

import com.syteria.preview.BasePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PictureViewerPrimaryClickListener
    implements android.view.View.OnClickListener
{
    final BasePictureViewer viewer;

    public PictureViewerPrimaryClickListener(BasePictureViewer basepictureviewer)
    {
        viewer = basepictureviewer;
    }

    public void onClick(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1meMF/LccjA1QUHnuIUT+ncvbs1Di5ZP6x4njKpvJjR9ToHzqMhYhRdFlxoCCgcBi8N34Ku10O6uKl3J4i8UE5eDgOChAeJXudJVjyif0swoCWTaI26xmaY+OrwXDkcQMwntp40sWEkZ", 0);
        // The task is started before the sheet closes, and the clicked view is not read.
        BasePictureViewer.runSaveTask(viewer);
        viewer.dismissActionSheet();
    }
}
