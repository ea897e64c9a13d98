/*
 * List adapter that backs the activity's feed list with BusinessFeedData items. setItems copies
 * the given list and clear empties it, and both notify the list so it redraws. getView builds
 * FriendFeedView rows through FeedViewBuilder with the activity's element click listener, reusing
 * convertView when given. It then binds the item at each position using the list's current width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syteria.album.share.ui.activity.QzoneShareAlbumFeedActivity;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.ui.comment.AreaLayoutParams;
import com.syteria.feed.ui.component.FeedViewBuilder;
import com.syteria.feed.ui.component.FriendFeedView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.List;

public class ShareAlbumFeedAdapter extends BaseAdapter {
	/**
	 * Created lazily by setItems. Until the first call it is null, so getCount returns 0 and the
	 * lookups return null.
	 */
	private List items;
	final QzoneShareAlbumFeedActivity activity;

	public ShareAlbumFeedAdapter(QzoneShareAlbumFeedActivity activity, Context context) {
		this.activity = activity;
		CrowdLogCat.getInstance().logMessage("xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFfUWvOX1ET7mz7kLOAloxK9YWVJjbGcAFPX2Z18FTQPvWFlSY2xnABSuMFzkrq7qXoaA12gNtfe");
	}

	public void setItems(List items) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFfUWvOX1ET7mz7kLOAloxK9YWVJjbGcAO6nYAOPSdPX4M6kcnNAZaQ=", 1);
		// The incoming list is copied, not kept, so later changes to the caller's list do not
		// reach the adapter until setItems is called again. A null argument leaves the adapter
		// empty.
		if (this.items == null) {
			this.items = new ArrayList();
		}
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds() {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFfUWvOX1ET7mz7kLOAloxK9YWVJjbGcAL3054p2q70FwJg4OayaMIQuwhqtYI6VRw==", 1);
		return false;
	}

	@Override
	public int getCount() {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFfUWvOX1ET7mz7kLOAloxK9YWVJjbGcABjwiX8O7JIUh8ubJHzu+kU=", 1);
		return this.items == null ? 0 : this.items.size();
	}

	public BusinessFeedData getFeedData(int i) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFfUWvOX1ET7mz7kLOAloxK9YWVJjbGcAEN9CItFeBQpek2/mU0aKug=", 1);
		// Items are cast to BusinessFeedData without a check. An index outside 0..getCount()-1
		// throws from List.get.
		return this.items == null ? null : (BusinessFeedData) this.items.get(i);
	}

	@Override
	public Object getItem(int arg0) {
		return getFeedData(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFfUWvOX1ET7mz7kLOAloxK9YWVJjbGcAEN9CItFeBQpq4inRfICDzAuwhqtYI6VRw==", 1);
		// Ids are plain positions, so an item's id changes when it moves, in line with
		// hasStableIds returning false.
		return arg0;
	}

	public String getFeedKey(int k) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFfUWvOX1ET7mz7kLOAloxK9YWVJjbGcAEN9CItFeBQpUTsijq8FmuyeK8D8/jFUvQ==", 1);
		return this.items == null ? null : ((BusinessFeedData) this.items.get(k)).getFeedCommInfo().feedKey;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFfUWvOX1ET7mz7kLOAloxK9YWVJjbGcAB97dFbG/IE4VXlUeoL38vr9BxW2QGwDYUg8VDI5RXG+", 1);
		FriendFeedView friendFeedView;
		if (convertView == null) {
			// The listener is ensured first because the next line reads the field and passes it
			// into the new row.
			activity.ensureElementClickListener();
			friendFeedView = FeedViewBuilder.createFeedView(AreaLayoutParams.getDefaultParams(), activity, activity.elementClickListener);
			View localView = friendFeedView.findViewById(2131233826);
			if (localView != null) {
				localView.setBackgroundDrawable(null);
			}
		} else {
			friendFeedView = (FriendFeedView) convertView;
		}
		// Reset runs for new and recycled rows alike. A row reused from position 3 for position 10
		// therefore starts from the reset state, not from position 3's binding.
		friendFeedView.reset();
		BusinessFeedData feedData = getFeedData(position);
		// The row's feed position counts list headers. With one header, adapter position 0 becomes
		// feed position 1.
		friendFeedView.setFeedPosition(((ListView) QzoneShareAlbumFeedActivity.getListView(activity).getRefreshableView()).getHeaderViewsCount() + position);
		// Binding is skipped before the list is laid out (no width) or with no data, leaving the
		// row in its reset state.
		if ((feedData != null) && (QzoneShareAlbumFeedActivity.getListView(activity).getWidth() != 0)) {
			FeedViewBuilder.bindFeedView(activity, position, friendFeedView, feedData, QzoneShareAlbumFeedActivity.getListView(activity).getWidth(), false);
		}
		return friendFeedView;
	}

	public void clear() {
		CrowdLogCat.getInstance().logCall(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705VvU2aY+gtPnhNVfUKAgkeTxvPUL1JUMV49H104qGJFfUWvOX1ET7mz7kLOAloxK9YWVJjbGcAP7tWK8x1aOegx48ixvzT/s=", 1);
		if (this.items != null) {
			this.items.clear();
			notifyDataSetChanged();
		}
	}
}
