/*
 * Empties the album-name field of the name-editing activity when its clear button is clicked. The
 * field is fetched through the activity's static accessor on each click.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumEditName;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.syteria.R;

public class EditNameClearClickListener implements View.OnClickListener {
	final QZoneShareAlbumEditName activity;
	
	public EditNameClearClickListener(QZoneShareAlbumEditName activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtEdiTn6B15y/Xsem6vJ6YJi1E9m++Lo4OEFilIfvTqpoHCa3tbtZqbnbS1wh"
				+ "WPeulyJQfx/oAfyL", 0);
		
		// Only the clear button's id acts. Any other view this listener is attached to falls
		// through to the default branch and changes nothing.
		switch (v.getId()) {
		case R.id.share_album_name_clear:
			QZoneShareAlbumEditName.getNameEditText(activity).setText("");
			break;

		default:
			break;
		}
	}
}
