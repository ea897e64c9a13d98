/*
 * Handler that takes message code 999969 and marks the activity's album as queried. If the message
 * carries a QZoneResult, it applies that result to the activity's albumInfo, photo count and
 * toolbar. Any other message code is passed on to the activity's dispatchMessage. A null message
 * is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;

import mqq.app.MobileQQ;

public class AlbumInfoResultHandler extends Handler {
    final QZoneUploadPhotoActivity activity;

    public AlbumInfoResultHandler(QZoneUploadPhotoActivity activity) {
        this.activity = activity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 999969:
                    // Dropping queued copies of 999969 means a second pending result is not
                    // applied after this one.
                    removeMessages(999969);
                    QZoneUploadPhotoActivity.accessSetAlbumQueried(this.activity, true);
                    QZoneUploadPhotoActivity.accessSetAlbumQueried(this.activity, true);
                    // Only a QZoneResult payload is unpacked; any other object, or none, leaves
                    // the activity as it is apart from the queried flag.
                    if (msg.obj != null && (msg.obj instanceof QZoneResult)) {
                        QZoneResult result = QZoneResult.unpack(msg);
                        if (result != null) {
                            // On success a non-null BusinessAlbumInfo replaces the activity's
                            // album, and then the photo count and toolbar are redrawn; a null
                            // payload changes nothing.
                            if (result.getSucceed()) {
                                BusinessAlbumInfo albumInfo = (BusinessAlbumInfo) result.getData();
                                if (albumInfo != null) {
                                    this.activity.albumInfo = albumInfo;
                                    this.activity.refreshPhotoCount();
                                    this.activity.updateToolbarVisibility(false);
                                    return;
                                }
                                return;
                            } else if (result.getReturnCode() == -11529) {
                                if (this.activity.albumInfo == null || this.activity.albumInfo.albumType != 1) {
                                    QZoneUploadPhotoActivity.accessSetAlbumQueried(this.activity, false);
                                    return;
                                }
                                // Example: a current album with albumType 1 and code -11529 sets
                                // albumInfo to null, and then the count and toolbar are redrawn
                                // for no album.
                                this.activity.albumInfo = null;
                                this.activity.refreshPhotoCount();
                                this.activity.updateToolbarVisibility(false);
                                return;
                            } else {
                                return;
                            }
                        }
                        return;
                    }
                    return;
                default:
                    this.activity.dispatchMessage(msg);
                    return;
            }
        }
    }
}
