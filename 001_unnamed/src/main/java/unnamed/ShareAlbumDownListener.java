/*
 * Pull-down hook for the refreshable list. If the activity's bottom panel exists and is showing,
 * it is hidden and true is returned. In every other case nothing changes and false is returned.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.widget.QZonePullToRefreshListView.OnDownListener;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumDownListener implements QZonePullToRefreshListView.OnDownListener {
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumDownListener(QzoneShareAlbumFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPullDown() {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJHkmYiVBJ5UuWQOqtBIYExK8ajvoiIZld2t5QkId2DHo", 1);
		// getBottomPanel is called again at each step instead of being cached, so each call reads
		// the activity's current panel. The null check guards the isShowing call.
		if ((QzoneShareAlbumFeedActivity.getBottomPanel(activity) != null) && (QzoneShareAlbumFeedActivity.getBottomPanel(activity).isShowing())) {
			QzoneShareAlbumFeedActivity.getBottomPanel(activity).setVisible(false);
			return true;
		}
		return false;
	}
}
