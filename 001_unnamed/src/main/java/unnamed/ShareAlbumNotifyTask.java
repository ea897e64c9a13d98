/*
 * Runnable that carries one notification (payload, type and parameter array) and, when run, passes
 * it to the activity's static handleNotify. Any exception is caught and logged with the activity's
 * log prefix and message, so it does not escape run().
 */
package unnamed;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumNotifyTask implements Runnable {
	final QzoneShareAlbumFeedActivity activity;

	/**
	 * Kept unchanged from construction until run, so the task can be queued and run later.
	 */
	final Object payload;
	final int type;
	final Object[] params;

	public ShareAlbumNotifyTask(QzoneShareAlbumFeedActivity activity, Object paramObject, int paramInt, Object[] paramArrayOfObject) {
		this.activity = activity;
		this.payload = paramObject;
		this.type = paramInt;
		this.params = paramArrayOfObject;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJE50+3ynUJDKjL34N8FfWx68qw4dDOrKYnpV2aqzSG4v0vQKZTNp9No=", 1);
		try {
			QzoneShareAlbumFeedActivity.handleNotify(activity, this.payload, this.type, this.params);
			return;
		} catch (Exception e) {
			QZLog.e("QZLog", QzoneShareAlbumFeedActivity.getLogPrefix(activity) + " onNotify() Exception" + e.getMessage());
		}
	}
}
