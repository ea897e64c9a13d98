/*
 * Handler that maps result codes to feedback in the viewer: codes 1 and 3 show fixed toast
 * strings, code 2 passes a String payload to viewer.forwardThumb, and other codes do nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.preview.BasePictureViewer;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PictureViewerPathHandler extends Handler
{
    final BasePictureViewer viewer;

    public PictureViewerPathHandler(BasePictureViewer basepictureviewer)
    {
        viewer = basepictureviewer;
    }

    public void handleMessage(Message message)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1pzbsUAUNAVSoNEw0JzIIFqf7lKnQgV1x5SmvqBweCPthp1ATAAIBZA5sSrE7e/KcS7CGq1gjpVH", 0);
        switch (message.what)
        {
        case 1:
            ToastUtil.show(0x7f0d0a1e);
            break;
        case 2:
            // A code 2 message whose obj is missing or not a String is ignored, with no toast and
            // no forward.
            if (message.obj != null && (message.obj instanceof String))
            {
                String s = (String)message.obj;
                viewer.forwardThumb(s);
            }
            break;
        case 3:
            ToastUtil.show(0x7f0d0a20);
            break;
        default:
            break;
        }
    }
}
