package unnamed;

import com.syteria.detail.ui.component.FeedDetailCommentTips;
import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Runnable that puts the footer into its loading state and then sends an empty message with what =
 * 1 to the activity's handler. Any further work is left to that handler.
 */
public class ShareAlbumRefreshTask implements Runnable {
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumRefreshTask(QzoneShareAlbumFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJDR1LkcrmediVsG+obXUkiOo2ESbjALkbedVDqVSX8KOXVQkyLNxo/uAh1jE4T9P6OdVDqVSX8KOrj8/lDnMVo8BSipsQa/nZoGJShJJzKjWzFGxyq7KRQ0=", 1);
		// The footer changes on the thread running this task, before the message is queued.
		activity.setFooterState(FeedDetailCommentTips.STATE_LOADING);
		activity.getHandler().sendEmptyMessage(1);
	}
}
