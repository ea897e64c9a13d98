/*
 * Handler for album query results on the upload screen. For message code 999969 it drops queued
 * copies and marks the album as queried. When the message carries a QZoneResult, it updates the
 * activity's album from that result. Other non-null messages go to the activity's dispatchMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class UploadResultHandler extends Handler {
    final QZoneUploadPhotoActivity activity;

    public UploadResultHandler(QZoneUploadPhotoActivity qZoneUploadPhotoActivity) {
        this.activity = qZoneUploadPhotoActivity;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void handleMessage(Message msg) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rkF/L10qO+9Y0H5/y1LkZg5MV7HwarQMu276sznj+bHmofg0iSBR7VnH56dcEVWlp0Pcf1QLBwCMwAvgxtMQEV2eK8D8/jFUvQ==");
        if (msg != null) {
            switch (msg.what) {
                case 999969:
                    super.removeMessages(999969);
                    QZoneUploadPhotoActivity.accessSetAlbumQueried(this.activity, true);
                    QZoneUploadPhotoActivity.accessSetAlbumQueried(this.activity, true);
                    // Messages whose obj is null or not a QZoneResult stop here, with the queried
                    // flag left true.
                    if (msg.obj != null && (msg.obj instanceof QZoneResult)) {
                        QZoneResult result = QZoneResult.unpack(msg);
                        if (result != null) {
                            if (result.getSucceed()) {
                                BusinessAlbumInfo info = (BusinessAlbumInfo) result.getData();
                                // A successful result with null data changes nothing beyond the
                                // queried flag.
                                if (info != null) {
                                    this.activity.albumInfo = info;
                                    this.activity.refreshPhotoCount();
                                    this.activity.updateToolbarVisibility(false);
                                    return;
                                }
                                return;
                            } else if (result.getReturnCode() == -11529) {
                                // With no album, or an album whose type is not 1, the queried flag
                                // is set back to false and the album is kept. With type 1 the
                                // album is dropped instead, the count and toolbar are refreshed,
                                // and the flag stays true.
                                if (this.activity.albumInfo == null || this.activity.albumInfo.albumType != 1) {
                                    QZoneUploadPhotoActivity.accessSetAlbumQueried(this.activity, false);
                                    return;
                                }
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
