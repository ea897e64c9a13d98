/*
 * Passes a tapped item in the new-shared-album member list to the activity's static handler. Only
 * the position is passed on, so the activity's member data must still match the list's order when
 * the tap arrives.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumItemClickListener implements AdapterView.OnItemClickListener {
	final QZoneNewShareAlbumActivity activity;
	
	public ShareAlbumItemClickListener(QZoneNewShareAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnRSw9yrrJwmsbyW6gIr6NTrdH+6k"
				+ "BQXfky8Izqmm1aaGLPKFebs6QwK4YN+pCCOMNkq+8y0xCndxUqvCvOf5rlpepsfE6YGj"
				+ "WDLkxL8PTGdIMhOtPurWkIwuwhqtYI6VRw==", 1);
		
		// The row view and id arguments are dropped.
		QZoneNewShareAlbumActivity.onMemberItemClick(activity, position);
	}
	
}
