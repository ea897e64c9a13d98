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

/**
 * Receives the answer to creating a shared album. On success the new album's id is kept and the
 * album cached; a picking caller gets the album back, otherwise the album's photo list opens, and
 * the screen closes. On failure the reason is shown and the screen stays for another try.
 */
public class AlbumCreateHandler extends Handler {
    /** Album type of a shared album. */
    private static final int SHARE_ALBUM_TYPE = 21;

    final QZoneNewShareAlbumActivity activity;

    public AlbumCreateHandler(QZoneNewShareAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideProgress();
        QZoneResult result = QZoneResult.unpack(msg);
        if (result == null) {
            return;
        }
        if (!result.isSuccess()) {
            String reason = result.getMessage();
            QZoneNewShareAlbumActivity.showToast(activity, TextUtils.isEmpty(reason) ? "创建失败" : reason);
            return;
        }
        Object data = result.getData();
        String albumId = data instanceof Bundle ? ((Bundle) data).getString("albumid") : null;
        if (TextUtils.isEmpty(albumId)) {
            return;
        }
        activity.albumId = albumId;
        activity.saveAlbumCache();
        if (activity.selectMode) {
            BusinessAlbumInfo info = new BusinessAlbumInfo(albumId);
            info.albumName = activity.albumName;
            info.albumType = SHARE_ALBUM_TYPE;
            Intent intent = new Intent();
            intent.putExtra("key_selected_albuminfo", info);
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            QZoneNewShareAlbumActivity.openPhotoList(activity, albumId);
        }
        activity.finish();
    }
}
