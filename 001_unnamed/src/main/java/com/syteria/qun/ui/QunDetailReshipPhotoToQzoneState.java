package com.syteria.qun.ui;

import android.app.Activity;
import android.content.Intent;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.image.ImageInfo;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mode of the upload screen opened from a group album's photo detail: the photos of the group
 * album (net images, with the group's id in "key_qun_id") are copied into one of the user's
 * albums. When the launching intent asks for it (KEY_NEED_REFER), the refer it carries (KEY_REFER)
 * goes with the upload.
 */
public class QunDetailReshipPhotoToQzoneState extends QZoneUploadPhotoActivity.State {
    public static final String KEY_NEED_REFER = "key_need_from_refer";
    public static final String KEY_REFER = "key_from_refer";

    private String qunId = "";
    private String fromAlbumId = "";

    public QunDetailReshipPhotoToQzoneState(QZoneUploadPhotoActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
        Intent intent = activity.getIntent();
        if (intent != null) {
            String id = intent.getStringExtra("key_qun_id");
            qunId = id == null ? "" : id;
            String album = intent.getStringExtra("key_qun_album_id");
            fromAlbumId = album == null ? "" : album;
            if (intent.getBooleanExtra(KEY_NEED_REFER, false)) {
                setRefer(intent.getStringExtra(KEY_REFER));
            }
        }
    }

    @Override
    public String getDefaultAlbumName() {
        return activity.getString(com.syteria.R.string.album_default_name);
    }

    /** Extras: the net images (ArrayList), the description (String). */
    @Override
    public void publish(List<ImageInfo> images, BusinessAlbumInfo albumInfo, int quality, LbsDataV2.PoiInfo poiInfo,
            QZonePreUploadInfo preUploadInfo, Map<String, String> params, Object... extras) {
        if (albumInfo == null || extras == null || extras.length == 0 || !(extras[0] instanceof ArrayList)) {
            return;
        }
        ArrayList netImages = (ArrayList) extras[0];
        String content = extras.length > 1 && extras[1] instanceof String ? (String) extras[1] : "";
        if (netImages.isEmpty()) {
            return;
        }
        QZoneWriteOperationService.getInstance().quotePicsFromQun(null, qunId, fromAlbumId, albumInfo.albumId, netImages, content);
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
    public boolean isAlbumSelectable() {
        return true;
    }

    @Override
    public void finishAfterUpload() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
