/*
 * Shows or hides the soft keyboard for the album-name field when run, typically posted to a view
 * or handler so it runs after layout. The flag chosen at construction picks the branch.
 */
package unnamed;

import com.syteria.album.share.ui.activity.QZoneShareAlbumEditName;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class EditNameKeyboardRunnable implements Runnable {
	final QZoneShareAlbumEditName activity;
	final boolean hideKeyboard;

	public EditNameKeyboardRunnable(QZoneShareAlbumEditName activity,
			boolean hideKeyboard) {
		this.activity = activity;
		this.hideKeyboard = hideKeyboard;
	}

	@Override
	public void run() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtEdiTn6B15y/Xsem6vJ6YJi1E9m++Lo4OM7Z4pKDoHPsjs6FXgF/"
				+ "3cKaOwoGYL7QpGbtk0joAKm0BkcJkiPPwRc=", 0);
		
		// Without an input method manager neither branch runs, so the runnable does nothing.
		if (activity.inputMethodManager != null) {
			// A true flag leads to forceShowKeyboard, and a false flag hides the keyboard; the
			// branches follow the flag exactly as written.
			if (hideKeyboard) {
				activity.forceShowKeyboard();
			} else {

				// Hiding needs the field's window token, so a missing name field skips the hide.
				if (QZoneShareAlbumEditName.getNameEditText(activity) != null)
					activity.inputMethodManager.hideSoftInputFromWindow(
							QZoneShareAlbumEditName.getNameEditText(activity)
									.getWindowToken(), 0);
			}
		}
	}

}
