/*
 * Handles the reply to an album-creation request on the new-shared-album screen. On success it
 * stores the returned album id and caches the album. Then it either opens that album's photo list
 * or hands the album back to the caller as the selected album, and finishes. On failure it shows a
 * toast with the server message or a fixed string resource.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.share.ui.activity.QZoneNewShareAlbumActivity;
import com.syteria.common.business.result.QZoneResult;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ShareAlbumResultHandler extends Handler {
	final QZoneNewShareAlbumActivity activity;
	
	public ShareAlbumResultHandler(QZoneNewShareAlbumActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2Ol21byO956M8pxCdHkS6705"
				+ "VvU2aY+gtCfcSOLWv80ETWASKkbcjEWqaHnWxuFSnbR/3C0XcnTzdTgutGGgJpU+omop"
				+ "sI6Pn9HQWilB1ccYEn0FjuvOtd4=", 1);
		
		// The progress indicator is hidden before any check, so it is cleared even for dropped or
		// failed replies.
		activity.hideProgress();
		QZoneResult qzoneResult = QZoneResult.fromMessage(msg);
		if (qzoneResult == null) {
			return;
		}
		if (qzoneResult.isSuccess()) {
			Bundle bundle = (Bundle) qzoneResult.getData();
			
			final Intent intent = new Intent();
			// A success without a bundle changes nothing and leaves the screen open.
			if (bundle != null) {
				// The id is stored before saveAlbumCache so the cache is written under the new
				// album's id.
				activity.albumId = bundle.getString("albumid");
				
				activity.saveAlbumCache();

				// selectMode decides the exit: opening the new album's photo list, or returning it
				// to the caller with RESULT_OK.
				if (!activity.selectMode) {
					QZoneNewShareAlbumActivity.openPhotoList(activity, activity.albumId);
					activity.finish();
				} else {
					// The returned info carries the id, the name kept on the activity and album
					// type 21, under the key "key_selected_albuminfo".
					final BusinessAlbumInfo info = new BusinessAlbumInfo(activity.albumId);
					info.albumName = activity.albumName;
					info.albumType = 21;
					Bundle bundle1 = new Bundle();
					bundle1.putParcelable("key_selected_albuminfo", info);
					intent.putExtras(bundle1);

					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
			}
		} else {
			// The server's error text is preferred; an empty one falls back to a fixed string
			// resource.
			if (!TextUtils.isEmpty(qzoneResult.getErrorMsg())) {
				QZoneNewShareAlbumActivity.showToast(activity, qzoneResult.getErrorMsg());
			} else {
				QZoneNewShareAlbumActivity.showToast(activity, activity.getString(2131561036));
			}
		}
	}
}
