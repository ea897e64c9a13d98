/*
 * Forwards raw upload progress for one QZoneQunUploadPicRequest to its queue listener in kilobytes
 * and asks the shared QZonePublishQueue to refresh.
 */
package unnamed;

import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.qun.business.protocol.QZoneQunUploadPicRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.AbstractUploadTask;

public class UploadPicProgressListener
        implements AbstractUploadTask.IProgressDelegate
{
    final QZoneQunUploadPicRequest request;

    public UploadPicProgressListener(QZoneQunUploadPicRequest request) {
        this.request = request;
    }

    public void onProgress(AbstractUploadTask paramAbstractUploadTask, long paramLong1, long paramLong2)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//Mgs0sWnUVTmjChW2gUfAw1FCBkao+hrKQfZGBIWntIU8b+p2Gml2ruGRfct+UIMxijMBQYqY5r7eCg6WRoqxDGxVWscvzwRnbnL4i4zTJI9sE", 0);
        if (this.request.mUploadQueueListener != null) {
            // The second size argument goes first, each divided by 1024 as an integer, e.g. 2048
            // becomes 2; the queue is refreshed even when there is no listener.
            this.request.mUploadQueueListener.setProgress(paramLong2 / 1024, paramLong1 / 1024);
        }

        if (QZonePublishQueue.getInstance() != null)
            QZonePublishQueue.getInstance().notifyChanged();
    }
}
