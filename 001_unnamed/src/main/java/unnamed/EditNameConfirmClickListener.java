/*
 * Starts the album rename when the confirm button is clicked, but only if the name field holds at
 * least one character. The activity itself carries out the rename.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.syteria.album.share.ui.activity.QZoneShareAlbumEditName;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class EditNameConfirmClickListener implements View.OnClickListener {
	final QZoneShareAlbumEditName activity;
	
	public EditNameConfirmClickListener(QZoneShareAlbumEditName activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtEdiTn6B15y/Xsem6vJ6YJi1E9m++Lo4OEmsOtHm8l4TfmXD/8fLsyogkp1r"
				+ "m3ojPAKkSOceFDoGnivA/P4xVL0=", 0);

		// isEmpty checks length only, so a name of spaces still reaches renameAlbum.
		if (!TextUtils.isEmpty(QZoneShareAlbumEditName.getNameEditText(activity).getText()
				.toString())) {
			// The current field text is not passed along, so renameAlbum must read the name
			// itself.
			activity.renameAlbum();
		}
	}

}
