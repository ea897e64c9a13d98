/*
 * Handler that, on message code 999976, makes the local picture viewer's controller reload its
 * data and clears the viewer's needBackAnimation flag; messages with any other code are only
 * logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.preview.LocalPictureViewer;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class LocalPictureRefreshHandler extends Handler
{
    final LocalPictureViewer localViewer;

    public LocalPictureRefreshHandler(LocalPictureViewer localpictureviewer)
    {
        localViewer = localpictureviewer;
    }

    public void handleMessage(Message message)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CMvWP+bwB69bdnT+W0kZgO9lLu/Vxlweb9nQbtN9csJVaBf+8aOLEDmHeZt7vLTacDM4U4RXj3VtxpJ+Q45kA20iF7QuGvcn55qcM79CG+P1QGVFJFaq8BCZR6IfEpN+J", 0);
        // Both steps write the viewer's fields directly, so they run on whatever looper this
        // Handler was created on.
        if (message.what == 999976)
        {
            localViewer.pictureController.refreshData();
            localViewer.needBackAnimation = false;
        }
    }
}
