package com.syteria.publish.ui.activity;

import android.app.Activity;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.util.image.ImageInfo;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The reship mode of the upload screen: photos already in a space (net images) are copied into
 * one of the user's albums, with a description. No photo is taken from the device, so neither the
 * photo grid nor the location is offered.
 */
public class ReshipQzonePhotoState extends QZoneUploadPhotoActivity.State {

    public ReshipQzonePhotoState(QZoneUploadPhotoActivity activity) {
        super(activity);
    }

    @Override
    public String getDefaultAlbumName() {
        return activity.getString(com.syteria.R.string.album_default_name);
    }

    /** Extras: the net images (ArrayList), the description (String), the refer (String). */
    @Override
    public void publish(List<ImageInfo> images, BusinessAlbumInfo albumInfo, int quality, LbsDataV2.PoiInfo poiInfo,
            QZonePreUploadInfo preUploadInfo, Map<String, String> params, Object... extras) {
        if (albumInfo == null || extras == null || extras.length == 0 || !(extras[0] instanceof ArrayList)) {
            return;
        }
        ArrayList netImages = (ArrayList) extras[0];
        String content = extras.length > 1 && extras[1] instanceof String ? (String) extras[1] : "";
        if (extras.length > 2 && extras[2] instanceof String) {
            setRefer((String) extras[2]);
        }
        if (netImages.isEmpty()) {
            return;
        }
        QZoneWriteOperationService.getInstance().quotePicsFromQun(null, "", "", albumInfo.albumId, netImages, content);
        finishAfterUpload();
    }

    @Override
    public boolean hasPhotoGrid() {
        return false;
    }

    @Override
    public boolean supportsLocation() {
        return false;
    }

    @Override
    public void finishAfterUpload() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
