/*
 * Passes a tapped row in the album-info member list to the info activity's static handler. Only
 * the row position is passed on, so the activity must map it to its own member data.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumInfoItemClickListener implements AdapterView.OnItemClickListener {
	final QZoneShareAlbumInfoActivity activity;
	
	public ShareAlbumInfoItemClickListener(QZoneShareAlbumInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtEdiTn6B15y/7jb5UzpBgMF3N+H6+hhSaeKmB5NDN4jnCDNxbAPs9aYzgs+h"
				+ "V+RTGS3UGHscfwGL+9J8wsZ0K2T4bqEu9XSzqNLqxV6qqyOe3+PjMl6bwZ+6XtY3jxHV"
				+ "0jb1qpAn+yVgQ45Di9ZNfXWeK8D8/jFUvQ==", 1);
		
		// The parent view, row view and id are not used.
		QZoneShareAlbumInfoActivity.onMemberClicked(activity, position);
	}
}
