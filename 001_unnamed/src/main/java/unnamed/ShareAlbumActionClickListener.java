/*
 * Starts album creation on the new-shared-album screen when the action button is clicked. The
 * listener itself checks nothing first.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumActionClickListener implements View.OnClickListener {
	final QZoneNewShareAlbumActivity activity;
	
	public ShareAlbumActionClickListener(QZoneNewShareAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnZt49wHyPiiBZLnROABv8sokUa1g"
				+ "I578z3RylzbdqOkmvG6TnOw++tIuwhqtYI6VRw==", 1);
		
		// Any check that the name is usable is left to createAlbum.
		activity.createAlbum();
	}

}
