/*
 * Click listener that ignores the clicked view and records the call through the CrowdLogCat
 * singleton. It then asks the activity to launch its photo picker with the argument 7.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumModeClickListener implements View.OnClickListener {
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumModeClickListener(QzoneShareAlbumFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJOKmB5NDN4jn5VwM3mfqp3/EWEAa2PsrYuQLJ5KSeyetJuPTXFHGEG4X6w+20nlFL6iAxcojit0UAqRI5x4UOgaeK8D8/jFUvQ==", 1);
		activity.launchPhotoPicker(7);
	}
}
