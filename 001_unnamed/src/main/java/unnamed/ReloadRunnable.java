/*
 * Asks the activity's album service to refresh the activity's current album, passing forceRefresh
 * through. The service and album id are read when run rather than when built, so the values
 * current at run time are the ones used.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.qun.ui.activity.QzoneTroopAlbumViewPhotoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ReloadRunnable implements Runnable {
	final QzoneTroopAlbumViewPhotoActivity activity;
	/**
	 * Passed unchanged as the second argument of the album service's refresh call.
	 */
	final boolean forceRefresh;

	public ReloadRunnable(QzoneTroopAlbumViewPhotoActivity paramActivity,
			boolean paramBoolean) {
		this.activity = paramActivity;
		this.forceRefresh = paramBoolean;
	}

	@Override
	public void run() {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLS5pvpTF/O2GdopDuvKkRKqnGb7+W1VAfW5Mv5tByTaAVHLEArbqAqpzYOreMAFcfEg4WrjoyHCL4LJko6kBHIQw7V8eGprHk5KpJ97RFp+zUqCiy2u0zEhSgG+9kT+2421Bqzv2/6IaJ/kAfbccIt0gYlKEknMqNbMUbHKrspFDQ==",
						1);
		// Returns without calling refresh when the activity has no album service, or when its
		// album id is null or empty. Refresh is only ever called with both present.
		if ((QzoneTroopAlbumViewPhotoActivity.getAlbumService(this.activity) == null)
				|| (TextUtils
						.isEmpty(QzoneTroopAlbumViewPhotoActivity
								.getAlbumId(this.activity))))
			return;
		QzoneTroopAlbumViewPhotoActivity
				.getAlbumService(this.activity).refresh(
						QzoneTroopAlbumViewPhotoActivity.getAlbumId(this.activity),
						this.forceRefresh);
	}
}
