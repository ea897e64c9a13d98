/*
 * Empties the album-name field on the new-shared-album screen when its clear button is clicked.
 * The field is read directly from the activity.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class ShareAlbumClearTextListener implements View.OnClickListener {
	final QZoneNewShareAlbumActivity activity;
	
	public ShareAlbumClearTextListener(QZoneNewShareAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnRjhVkoBo2l0JFGtYCOe/M90cpc2"
				+ "3ajpJrxuk5zsPvrSLsIarWCOlUc=", 1);
		
		// Only the clear button's id acts; clicks from any other view attached to this listener
		// are ignored.
		switch (v.getId()) {
		case R.id.share_album_name_clear:
			activity.albumNameEdit.setText("");
			break;

		default:
			break;
		}
	}

}
