/*
 * Item click listener that looks up the clicked row's BusinessFeedData. It hands that item, with
 * the clicked position and a false flag, to the activity's feed-click handler.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumItemClickListener2 implements AdapterView.OnItemClickListener {
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumItemClickListener2(QzoneShareAlbumFeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View paramView, int paramInt, long id) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFk1TWKQPXZ0mCV+Vm38C+B+ZcP/x8uzKk+Zdo/sGJEH3upgX4ffrB5IqaKGIwccUooWRBZcjRQMOjMkhZGXQfIKi64XD7XueA==", 1);
		// The item is read through the list's getItemAtPosition, which counts header rows, not
		// through the adapter. paramInt is therefore passed on unchanged as a list position.
		Object localObject = (BusinessFeedData)((ListView) QzoneShareAlbumFeedActivity.getListView(activity).getRefreshableView()).getItemAtPosition(paramInt);
		activity.handleFeedClickAction((BusinessFeedData)localObject, paramInt, false);
	}
}
