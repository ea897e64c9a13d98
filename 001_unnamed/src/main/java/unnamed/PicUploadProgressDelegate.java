package unnamed;

import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.upload.uinterface.AbstractUploadTask;

public class PicUploadProgressDelegate implements AbstractUploadTask.IProgressDelegate {

	final QZoneUploadPicRequest uploadPicRequest;

	public PicUploadProgressDelegate(QZoneUploadPicRequest request) {
		uploadPicRequest = request;
	}

	public void onProgress(AbstractUploadTask uploadTask, long finishSize, long contentSize) {
		CrowdLogCat.getInstance().log(this,
			"xuHq0qG73HXmMrHuspZ1qzzpAIgFX0lJd6HVs5y46XY9QNNVAzelr84haLwyvkUQWRLxpXitUGwQUuSC3uW3h3MyAxj3K4FxSqMhyN+Z6DtOg/rvOgHrVCUJeoiYDPeWLhSu1LbZHoE6NGKw+VWIUfmImRak+Zd1",
			0);
		// sizes are reported in KB
		if (uploadPicRequest.mUploadQueueListener != null) {
			// Finished size comes first and total size second. Integer division truncates, so
			// 1,500 bytes reports 1 KB and anything under 1,024 bytes reports 0.
			uploadPicRequest.mUploadQueueListener.setProgress(finishSize / 1024L,
					contentSize / 1024L);
		}

		if (QZonePublishQueue.getInstance() != null) {
			// The publish listener gets only a change signal with no sizes.
			QZonePublishQueue.getInstance().notifyChanged();
		}
	}
}
