/*
 * Ties the clear button's visibility to the name field's focus on the new-shared-album screen. The
 * button shows only while the field has focus.
 */
package unnamed;

import android.view.View;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumFocusListener implements View.OnFocusChangeListener {
	final QZoneNewShareAlbumActivity activity;
	
	public ShareAlbumFocusListener(QZoneNewShareAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnRSw9yrrJwmsbyW6gIr6NTqfRmUB"
				+ "EKvSwWv8yHp4Zwuc8zB40CatqF/X1MWcpkUWgB/VJVe/dW+08zB40CatqF9BFg1ockxg"
				+ "WMb5fdd2HOsN", 1);
		
		// INVISIBLE rather than GONE keeps the button's layout space, so the field does not shift
		// when focus changes.
		activity.clearButton
				.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
	}

}
