/*
 * Click listener that records the call through the CrowdLogCat singleton. It then forwards every
 * click to the activity's title-click handler. The clicked view itself is never read.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumActionClickListener2 implements View.OnClickListener {
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumActionClickListener2(QzoneShareAlbumFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJOKmB5NDN4jnEfS4Ux9Pf2Ch7WMWE53LigKkSOceFDoGnivA/P4xVL0=", 1);
		activity.onTitleClick();
	}
}
