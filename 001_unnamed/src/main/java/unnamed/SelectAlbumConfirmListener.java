/*
 * Confirms an album choice from a dialog: pressing a button packs the album info and id into a
 * result Intent, hands it back with RESULT_OK and closes the select screen.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.ui.activity.QZonePersonalAlbumSelectActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class SelectAlbumConfirmListener implements DialogInterface.OnClickListener {
	final QZonePersonalAlbumSelectActivity activity;
	final BusinessAlbumInfo info;
	final String albumId;
	public SelectAlbumConfirmListener(QZonePersonalAlbumSelectActivity activity,BusinessAlbumInfo info,String albumId){
		this.activity = activity;
		this.info = info;
		this.albumId = albumId;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PreciseLogCat_raven.getInstance()
				.logCall(this,
				"xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JDyD9oNX6N3Lhqyt3PtdcujZjr7IXe/2vKJc8XBIyHOPo5U3+XIXL/Ebc2yp9ouahkGZ1f+voIq6ICH/oMPTVuuVX3W2n3SMTQQvHZjXpHSVVPzCiNRCWQlj0XrWpS6WP7bcbE3r+U3swff2PMgvz/+sFumC84zsiMnnB5JN/WiFnivA/P4xVL0=");
		// The button in which is never read, so every button confirms. The info goes under
		// "key_selected_albuminfo" as a parcelable and the id under "albumid" as a string.
		Bundle bundle = new Bundle();
		bundle.putParcelable("key_selected_albuminfo", info);
                bundle.putString("albumid", albumId);
		Intent data = new Intent();
		data.putExtras(bundle);
		// setResult runs before finish so that the caller receives this data when the screen
		// closes.
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}

}
