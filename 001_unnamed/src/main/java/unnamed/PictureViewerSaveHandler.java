/*
 * Handler that reports save results: codes 1 and 3 show fixed toasts. Code 2 shows a message built
 * from a string resource plus the saved path and, when that path exists on disk, broadcasts it to
 * the media scanner.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.syteria.preview.BasePictureViewer;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.io.File;

public class PictureViewerSaveHandler extends Handler
{
    final BasePictureViewer viewer;

    public PictureViewerSaveHandler(BasePictureViewer basepictureviewer)
    {
        viewer = basepictureviewer;
    }

    public void handleMessage(Message message)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/COnx+htfR3+xS86ksvr3h1lskAIlPL/ml3OcAFpVdRpSjypHD0TjaHaWUnQ53B0uU/3rGZV0M3J0=", 0);
        switch (message.what)
        {
        case 1:
            ToastUtil.show(0x7f0d0a1d);
            break;
        case 2:
        {
            // The base text is shown even when obj is missing or not a String, then without any
            // path.
            String s = viewer.getString(0x7f0d0a1c);
            if (message.obj != null && (message.obj instanceof String))
            {
                String s1 = (String)message.obj;
                // Example: base text S and obj /x/a.jpg give the toast S/x/a.jpg, and the same
                // path is used for the File.
                s = (new StringBuilder()).append(s).append(s1).toString();
                File file = new File(s1);
                // The broadcast is sent only when the file exists at the time of this check.
                if (file.exists())
                {
                    // Let the media scanner pick up the saved file
                    Uri uri = Uri.fromFile(file);
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                    viewer.sendBroadcast(intent);
                }
            }
            ToastUtil.showText(s);
            break;
        }
        case 3:
            ToastUtil.show(0x7f0d0a1f);
            break;
        default:
            break;
        }
    }
}
