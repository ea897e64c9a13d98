/*
 * Handles the reply to a rename request on the name-editing screen. On success it copies the field
 * text into the activity as the new album name, returns it to the caller, broadcasts the change
 * and closes the screen. On failure it shows the server's error text, or a fixed string resource
 * when that text is empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.album.share.ui.activity.QZoneShareAlbumEditName;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.util.broadcast.BroadcastManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class EditNameResultHandler extends Handler {
	final QZoneShareAlbumEditName activity;
	
	public EditNameResultHandler(QZoneShareAlbumEditName activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtEdiTn6B15y/Xsem6vJ6YJi1E9m++Lo4OD3Zi6IBXWpu2V135zhU/cCGnUBM"
				+ "AAgFkFBJlJwFgh17LsIarWCOlUc=", 0);
		
		// When fromMessage yields null, the message is dropped with no tip and no state change.
		QZoneResult qzoneResult = QZoneResult.fromMessage(msg);
		if (qzoneResult == null) {
			return;
		}
		if (qzoneResult.isSuccess()) {

			// The name comes from the edit field at reply time, so edits typed while the request
			// was pending are what gets saved.
			QZoneShareAlbumEditName.setAlbumName(activity, QZoneShareAlbumEditName.getNameEditText(activity)
					.getText().toString());

			// The caller receives the new name under the "albumName" extra together with
			// RESULT_OK.
			final Intent intent = new Intent();
			intent.putExtra("albumName", QZoneShareAlbumEditName.getAlbumName(activity));
			activity.setResult(Activity.RESULT_OK, intent);

			// Listeners elsewhere are notified with the album id and the stored name before
			// finish() closes this screen.
			BroadcastManager.getInstance().notifyAlbumNameChanged(QZoneShareAlbumEditName.getAlbumId(activity),
					QZoneShareAlbumEditName.getAlbumName(activity));
			activity.finish();
		} else {
			if (!TextUtils.isEmpty(qzoneResult.getErrorMsg())) {
				QZoneShareAlbumEditName.displayTip(activity, qzoneResult.getErrorMsg());
			} else {
				QZoneShareAlbumEditName.displayTip(activity, activity.getString(2131561036));
			}
		}
	}
}
