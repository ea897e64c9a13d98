/*
 * Handler that hands every non-null message to the viewer's own handleMessage, so the viewer's
 * message logic runs on this handler's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.preview.BasePictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PictureViewerMessageHandler extends Handler
{
    final BasePictureViewer viewer;

    public PictureViewerMessageHandler(BasePictureViewer basepictureviewer)
    {
        viewer = basepictureviewer;
    }

    public void handleMessage(Message message)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1iuesNMzhuGpx+enXBFVpadD3H9UCwcAjMAL4MbTEBFdnivA/P4xVL0=", 0);
        // A null message is logged and then dropped.
        if (message != null)
        {
            viewer.handleMessage(message);
        }
    }
}
