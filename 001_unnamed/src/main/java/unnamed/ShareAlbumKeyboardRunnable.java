/*
 * Shows or hides the soft keyboard for the album-name field on the new-shared-album screen when
 * run. The branch follows the flag fixed at construction.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumKeyboardRunnable implements Runnable {
	final QZoneNewShareAlbumActivity activity;
	final boolean hideKeyboard;
	
	public ShareAlbumKeyboardRunnable(QZoneNewShareAlbumActivity activity, boolean hideKeyboard){
		this.activity = activity;
		this.hideKeyboard = hideKeyboard;
	}
	
	@Override
	public void run() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSneKYEiOPtgHP4sHbWEykwL9l/oce"
				+ "5ADFGV9l91eJDbgjg3eTIPj2nCM=", 1);
		
		// With no input method manager the runnable does nothing.
		if (activity.inputMethodManager != null) {
			// A true flag calls showKeyboard and a false flag hides the keyboard; the branches
			// follow the flag exactly as written.
			if (hideKeyboard) {
				activity.showKeyboard();
			} else {

				// Hiding needs the field's window token, so a null field skips the hide.
				if (activity.albumNameEdit != null)
					activity.inputMethodManager.hideSoftInputFromWindow(activity.albumNameEdit
							.getWindowToken(), 0);
			}
		}
	}
}
