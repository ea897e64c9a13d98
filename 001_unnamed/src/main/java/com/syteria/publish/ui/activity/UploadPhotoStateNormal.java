package com.syteria.publish.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.util.image.ImageInfo;

import cooperation.qzone.LbsDataV2;

import java.util.List;
import java.util.Map;

/**
 * The normal mode of the upload screen: the user's photos go to one of the user's albums (by
 * default the mobile album). The photos are queued on the publish queue with the text of the
 * editor; the screen then closes.
 */
public class UploadPhotoStateNormal extends QZoneUploadPhotoActivity.State {

    public UploadPhotoStateNormal(QZoneUploadPhotoActivity activity) {
        super(activity);
    }

    /** The album the intent names (an album's page uploads into it); with none, the default album. */
    @Override
    public void init() {
        String albumId = activity.getIntent().getStringExtra(QZoneUploadPhotoActivity.KEY_ALBUM_ID);
        if (activity.albumInfo == null && !TextUtils.isEmpty(albumId)) {
            activity.albumInfo = BusinessAlbumInfo.fromAlbumId(albumId);
            activity.albumInfo.albumName = activity.getIntent().getStringExtra(QZoneUploadPhotoActivity.KEY_ALBUM_NAME);
            activity.coverUrl = activity.getIntent().getStringExtra(QZoneUploadPhotoActivity.KEY_ALBUM_COVER);
        }
    }

    @Override
    public String getDefaultAlbumName() {
        return activity.getString(com.syteria.R.string.album_default_name);
    }

    /** Extras: the refer (String), the count still pending (Integer), then app-specific values. */
    @Override
    public void publish(List<ImageInfo> images, BusinessAlbumInfo albumInfo, int quality, LbsDataV2.PoiInfo poiInfo,
            QZonePreUploadInfo preUploadInfo, Map<String, String> params, Object... extras) {
        if (images == null || images.isEmpty() || albumInfo == null) {
            return;
        }
        if (extras != null && extras.length > 0 && extras[0] instanceof String) {
            setRefer((String) extras[0]);
        }
        int pending = extras != null && extras.length > 1 && extras[1] instanceof Integer ? (Integer) extras[1] : 0;
        String content = activity.getEditorContentWithAt();
        QZoneWriteOperationService.getInstance().uploadPics(0, images, albumInfo, quality, null, 0L, content,
                preUploadInfo, params, pending == 0 ? 1 : 0);
        finishAfterUpload();
    }

    @Override
    public boolean isPreUploadSupported() {
        return true;
    }

    @Override
    public void finishAfterUpload() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
