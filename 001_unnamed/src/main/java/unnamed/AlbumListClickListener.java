/*
 * Forwards clicks from views of a TroopAlbumListAdapter to the item-click listener held by that
 * adapter.
 */
package unnamed;

import android.view.View;

import com.syteria.qun.ui.adapter.TroopAlbumListAdapter;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class AlbumListClickListener implements View.OnClickListener {
	final TroopAlbumListAdapter adapter;

	public AlbumListClickListener(TroopAlbumListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		CrowdLogCat
				.getInstance()
				.log(
						this,
						"xuHq0qG73HXV8yz5+M0W8qxO6Ee9CRZi2qIkzxerMtrrNLchYVlj9nhmSQ65y+yDX8b2Tfdg1lK4dBxJfLbZZ0iW/8dKTGdKXwsGZmWOOY/NAdYpfnmeIA==",
						0);
		// The listener is read through the adapter's static accessor at click time, so a listener
		// set or cleared after construction takes effect; with none set the click is ignored.
		if (TroopAlbumListAdapter.getItemClickListener(this.adapter) != null)
			TroopAlbumListAdapter.getItemClickListener(this.adapter).onItemClick(view);
	}
}
