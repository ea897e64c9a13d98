/*
 * Reports progress for a status-post upload. Each progress callback scales the byte counts to
 * kilobytes for the request's queue listener, if one is set, and then asks the shared publish
 * queue to signal a change.
 */
package unnamed;

import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.protocol.QZoneUploadShuoShuoRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.AbstractUploadTask;

public class ShuoShuoUploadProgressDelegate implements AbstractUploadTask.IProgressDelegate {

	final QZoneUploadShuoShuoRequest uploadShuoShuoRequest;

	public ShuoShuoUploadProgressDelegate(QZoneUploadShuoShuoRequest request) {
		uploadShuoShuoRequest = request;
	}

	public void onProgress(AbstractUploadTask uploadTask, long finishSize, long contentSize) {
		CrowdLogCat.getInstance().log(this,
			"xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQLEONzGUS1bWKSPdihOGOL9ZFbr7247SUndFHu7m78ALk01hDBYD6WfSZGNklQEIZZrqfYer2eKj2A1T3T1QgeN+4cFkkK31HCouuFw+17ng=",
			0);
		// sizes are reported in KB
		if (uploadShuoShuoRequest.mUploadQueueListener != null) {
			// Finished first, total second. Division truncates: 3,000,000 of 5,000,000 bytes
			// reports 2929 finished and 4882 total KB.
			uploadShuoShuoRequest.mUploadQueueListener.setProgress(finishSize / 1024L,
					contentSize / 1024L);
		}

		// The queue is notified even when no listener is attached, so anything watching the queue
		// refreshes on every progress callback. The singleton is checked for null first.
		if (QZonePublishQueue.getInstance() != null) {
			QZonePublishQueue.getInstance().notifyChanged();
		}
	}
}
