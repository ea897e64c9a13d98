package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syteria.album.share.ui.activity.QZoneShareAlbumInfoActivity;
import com.syteria.common.business.result.QZoneResult;

/**
 * Takes the share album service's results for the info screen: the album info (1000033), a member
 * change (1000043) and leaving the album (1000042). A failure shows the server's message.
 */
public class ShareAlbumInfoHandler extends Handler {
    final QZoneShareAlbumInfoActivity activity;

    public ShareAlbumInfoHandler(QZoneShareAlbumInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        QZoneResult result = message != null ? QZoneResult.fromMessage(message) : null;
        if (result == null) {
            return;
        }
        switch (message.what) {
            case 1000033:
                this.activity.dismissLoading();
                if (result.isSuccess()) {
                    this.activity.refreshAlbumInfo();
                } else {
                    showError(result);
                }
                break;
            case 1000043:
                if (result.isSuccess()) {
                    this.activity.refreshAlbumInfo();
                } else {
                    showError(result);
                    // A removed member was dropped from the list before the server answered, so
                    // the list is fetched again.
                    this.activity.reloadMembers();
                }
                break;
            case 1000042:
                this.activity.dismissLoading();
                if (result.isSuccess()) {
                    this.activity.finish();
                } else {
                    showError(result);
                }
                break;
            default:
                break;
        }
    }

    private void showError(QZoneResult result) {
        String message = result.getErrorMessage();
        if (!TextUtils.isEmpty(message)) {
            QZoneShareAlbumInfoActivity.showToast(this.activity, message);
        }
    }
}
