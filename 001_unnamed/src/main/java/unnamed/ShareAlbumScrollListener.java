package unnamed;

import android.widget.AbsListView;
import android.widget.ListView;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.component.cache.image.ImageLoader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumScrollListener implements AbsListView.OnScrollListener {
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumScrollListener(QzoneShareAlbumFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFk1TWKQPXZ0gz+fXktmfqz4bqEu9XSzqDvDVWxzC6MAx6hYF/LBE7CXIInuf9sX79YJ1MTi6ie3ehoDXaA2194=", 1);
	}

	@Override
	public void onScrollStateChanged(AbsListView paramAbsListView, int scrollState) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFk1TWKQPXZ0gz+fXktmfqz4bqEu9XSzqDvDVWxzC6MADUJgjVNylwLwlU0TwprIs3keaVNlq7XSzFuyNmumfzM=", 1);
		// scrollState is the AbsListView scroll state: 0 is idle, 2 is fling, anything else is touch
		// scrolling. Touch scrolling pauses loading but keeps cache callbacks; flinging turns both
		// off.
		switch (scrollState)
		{
		default:
			ImageLoader.setEnabled(false);
			ImageLoader.sCallbackOnCache = true;
			break;
		// When scrolling stops, image loading resumes and the adapter is notified so visible rows
		// bind their images.
		case 0:
			ImageLoader.sCallbackOnCache = true;
			ImageLoader.setEnabled(true);
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			// With 21 rows, one of them a header, the next page loads once position 20 is the last
			// visible one.
			ListView localListView = (ListView) activity.listView.getRefreshableView();
			// scrolled to the end of the list: load the next page
			if (localListView.getLastVisiblePosition() >= localListView.getCount() - localListView.getHeaderViewsCount()) {
				activity.doGetMore2();
			}
			// At rest the screen preloads the images of the rows in view.
			activity.onListScrollStateChanged(activity.listView.getRefreshableView(), scrollState);
			break;
		case 2:
			ImageLoader.setEnabled(false);
			ImageLoader.sCallbackOnCache = false;
		}
	}
}
