/*
 * Upload-screen state for a shared album reached from a message. The album comes from the stored
 * per-account choice first, then from the intent extras, then from the first cached share album,
 * and the result is always written back to config. Submitting posts the upload runnable to a
 * background thread and, when an album is given, opens that album's photo list before closing this
 * screen. On resume, an album with an empty id sends the user to album creation.
 */
package com.syteria.album.share.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.album.share.business.model.ShareAlbumCacheData;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity.State;
import com.syteria.publish.ui.activity.UploadPhotoStateQun;

import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

import com.syteria.util.image.ImageInfo;

import java.util.List;
import java.util.Map;

import unnamed.ShareAlbumFromQQMsgRunnable;

public class UploadPhotoStateShareAlbumFromQQMsg extends QZoneUploadPhotoActivity.State {

    /**
     * key_share_album_id
     */
    public String albumId;
    /**
     * key_share_album_name
     */
    public String albumName;

    public UploadPhotoStateShareAlbumFromQQMsg(QZoneUploadPhotoActivity act) {
        super(act);
    }

    public String getTitle() {
        return activity.getResources().getString(
                2131495276);
    }

    /**
     * These extras use keys that differ from the other share album state's keys, and the values
     * serve only as a fallback in restoreAlbumFromConfig.
     */
    public void loadIntentExtras() {
        albumId = activity.getIntent().getStringExtra(
                "key_share_album_id");
        albumName = activity.getIntent().getStringExtra(
                "key_share_album_name");
    }

    /**
     * Same select-mode album list as the other share state, replied to under request code 2.
     */
    public void openAlbumList() {
        Intent listIntent = new Intent(activity,
                QZoneShareAlbumListActivity.class);
        listIntent.putExtra("select_mode", true);
        listIntent.putExtra("refer", this.refer);
        activity.startActivityForResult(listIntent,
                2);
    }

    public void submitUpload(final List photoList,
            final BusinessAlbumInfo albumInfo, final int securityType,
            final LbsData.QzonePoiInfo poiInfo,
            final QZonePreUploadInfo preUpLoadInfo, final Object... others) {
        // The upload runs on the named handler thread, so the photo list and finish below do not
        // wait for it.
        QzoneHandlerThreadFactory
                .getHandlerThread("Normal_HandlerThread")
                .post(new ShareAlbumFromQQMsgRunnable(this, photoList, albumInfo, poiInfo,
                        securityType, preUpLoadInfo, others));

        // With an album, its photo list opens with the owner uin and the message-referral flag;
        // with a null album the screen only closes.
        if (albumInfo != null) {
            Intent intent = new Intent(activity,
                    QZoneSharePhotoListActivity.class);
            intent.putExtra("UploadPhoto.key_album_id",
                    albumInfo.getAlbumId());
            intent.putExtra("UploadPhoto.key_album_name",
                    albumInfo.getAlbumName());
            intent.putExtra("key_album_owner_uin", albumInfo.ownerUin);
            intent.putExtra("key_album_refer_qqmsg", true);
            activity.startActivity(intent);
        }
        activity.finish();
    }

    public boolean allowsEmptyAlbum() {
        return false;
    }

    public int getStateType() {
        return 8;
    }

    public boolean isShareAlbum() {
        return true;
    }

    /**
     * Here the stored choice always wins over the intent album, unlike the other share state where
     * an intent album can take precedence.
     */
    public void restoreAlbumFromConfig() {
        long uin = LoginData.getInstance().getUin();
        String id = LocalConfig.getString4Uin(
                "key_upload_photo_albun_id_share", "", uin);
        String name = LocalConfig.getString4Uin(
                "key_upload_photo_albun_name_share", "", uin);

        if (TextUtils.isEmpty(id)) {
            id = albumId;
            name = albumName;
        }

        // When both stored and intent ids are empty, the first cached share album is used; with
        // none cached, the id stays empty.
        if (TextUtils.isEmpty(id)) {
            ShareAlbumCacheData data = QZoneBusinessService
                    .getInstance().getShareAlbumService().getFirstAlbum();
            if (data != null) {
                id = data.albumId;
                name = data.albumName;
            }
        }

        // albumInfo is always replaced and saved, even with an empty id, which onStateResume then
        // treats as having no album.
        activity.albumInfo = BusinessAlbumInfo.fromAlbumId(id);
        activity.albumInfo.albumName = name;
        saveAlbumToConfig();
    }

    public void saveAlbumToConfig() {
        if (activity.albumInfo != null) {
            long uin = LoginData.getInstance().getUin();
            LocalConfig.putString4Uin(
                    "key_upload_photo_albun_id_share",
                    activity.albumInfo.getAlbumId(), uin);
            LocalConfig.putString4Uin(
                    "key_upload_photo_albun_name_share",
                    activity.albumInfo.getAlbumName(), uin);
        }
    }

    public boolean isPhotoSelectable() {
        return true;
    }

    /**
     * @return 位置信息可用
     */
    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public boolean isAlbumSelectable() {
        return true;
    }

    /**
     * Request code 6004 identifies the new-album screen's reply; callers must ensure
     * activity.albumInfo is non-null, as onStateResume does.
     */
    public void openNewAlbumIfEmpty() {
        if (TextUtils.isEmpty(activity.albumInfo.getAlbumId())) {
            Intent data = new Intent(activity,
                    QZoneNewShareAlbumActivity.class);
            data.putExtra("select_mode", true);
            activity.startActivityForResult(data, 6004);
        }
    }

    // The upload screen's hooks, carried out by this state's own steps.
    @Override
    public String getStateName() {
        return getTitle();
    }

    @Override
    public void init() {
        loadIntentExtras();
    }

    @Override
    public void onRefresh() {
        restoreAlbumFromConfig();
    }

    @Override
    public void onAlbumChanged() {
        saveAlbumToConfig();
    }

    @Override
    public boolean supportsLocation() {
        return isLocationEnabled();
    }

    @Override
    public boolean canSelectPhotos() {
        return isPhotoSelectable();
    }

    /** The album shown while none is chosen is named after this state. */
    @Override
    public String getDefaultAlbumName() {
        return getTitle();
    }

    @Override
    public void publish(List<ImageInfo> images, BusinessAlbumInfo albumInfo, int quality, LbsDataV2.PoiInfo poiInfo, QZonePreUploadInfo preUploadInfo, Map<String, String> params, Object... extras) {
        // The location is converted to the older LbsData type through UploadPhotoStateQun before
        // the upload runnable receives it.
        submitUpload(images, albumInfo, quality, UploadPhotoStateQun.toQzonePoi(poiInfo), preUploadInfo, extras);
    }

    /** Upload handed over: the screen closes and reports success to its caller. */
    @Override
    public void finishAfterUpload() {
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }

    /** Back on the screen with no album at all: the user is asked to create one. */
    @Override
    public void onStateResume() {
        if (activity.albumInfo != null) {
            openNewAlbumIfEmpty();
        }
    }
}
