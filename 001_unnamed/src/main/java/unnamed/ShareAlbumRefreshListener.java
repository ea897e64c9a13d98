/*
 * Pull-to-refresh listener that maps the list's three callbacks onto the activity. A pull starts a
 * refresh, and completion logs and then hides the progress indicator. A load-more request fetches
 * more items.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.feed.ui.component.AudioFeedBubble;
import com.syteria.util.QZLog;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.PullToRefreshBase.OnRefreshListener;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumRefreshListener(QzoneShareAlbumFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase paramPullToRefreshBase) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJNDBAtlLhTORtuJvWq4373cvObmcC5tPfiiqOKTUxf/rSdMklWEnoKUX57DnY/bPAo7IyeEVKm0c", 1);
		activity.doRefresh2();
		// Any audio bubble still playing is stopped on every pull, after the refresh has been
		// requested.
		AudioFeedBubble.stopAll();
	}

	@Override
	public void onRefreshComplete(PullToRefreshBase paramPullToRefreshBase) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJNDBAtlLhTORtuJvWq4373cvObmcC5tPfiiqOKTUxf/rO6cxW8RJ4/bcLYZfdpJi/RfnsOdj9s8CjsjJ4RUqbRw=", 1);
		QZLog.info("QZLog", activity.logTag + "\t onRefreshComplete()");
		activity.hideProgress();
	}

	@Override
	public void onLoadMore(PullToRefreshBase paramPullToRefreshBase) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJNDBAtlLhTORtuJvWq4373cvObmcC5tPfmInez0VnASh3C2GX3aSYv0X57DnY/bPAo7IyeEVKm0c", 1);
		// The scroll listener reaches the same doGetMore2 when the list comes to rest at its end.
		activity.doGetMore2();
	}
}
