/*
 * On a click, takes the member list's adapter on the new-shared-album screen out of edit mode. A
 * click when the adapter is not in edit mode changes nothing.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumPanelCloseListener implements View.OnClickListener {
	final QZoneNewShareAlbumActivity activity;
	
	public ShareAlbumPanelCloseListener(QZoneNewShareAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnRSw9yrrJwmsbyW6gIr6NTrdH+6k"
				+ "BQXfk2Mcvi7eETT8GnOawc4owZr4bqEu9XSzqPZiCSUSsMyLvG6TnOw++tIuwhqtYI6VRw==", 1);
		
		// The check avoids calling setEditMode(false) when edit mode is already off.
		if(activity.memberAdapter.isEditMode()){
			activity.memberAdapter.setEditMode(false);
		}
	}

}
