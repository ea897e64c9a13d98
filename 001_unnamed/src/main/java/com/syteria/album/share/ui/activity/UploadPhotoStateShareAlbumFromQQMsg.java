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

import cooperation.qzone.LbsData;

import java.util.List;

import unnamed.ShareAlbumFromQQMsgRunnable;

/**
 * Upload state for shared-album uploads started from a QQ message; after submit it opens the
 * target album's photo list.
 */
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

    @Override
    public String getTitle() {
        return activity.getResources().getString(
                2131495276);
    }

    @Override
    public void loadIntentExtras() {
        albumId = activity.getIntent().getStringExtra(
                "key_share_album_id");
        albumName = activity.getIntent().getStringExtra(
                "key_share_album_name");
    }

    @Override
    public void openAlbumList() {
        Intent listIntent = new Intent(activity,
                QZoneShareAlbumListActivity.class);
        listIntent.putExtra("select_mode", true);
        listIntent.putExtra("refer", this.refer);
        activity.startActivityForResult(listIntent,
                2);
    }

    @Override
    public void submitUpload(final List photoList,
            final BusinessAlbumInfo albumInfo, final int securityType,
            final LbsData.QzonePoiInfo poiInfo,
            final QZonePreUploadInfo preUpLoadInfo, final Object... others) {
        QzoneHandlerThreadFactory
                .getHandlerThread("Normal_HandlerThread")
                .post(new ShareAlbumFromQQMsgRunnable(this, photoList, albumInfo, poiInfo,
                        securityType, preUpLoadInfo, others));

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
        // Finish even when albumInfo is null, so the user just leaves the upload screen.
        activity.finish();
    }

    @Override
    public boolean allowsEmptyAlbum() {
        return false;
    }

    @Override
    public int getStateType() {
        return 8;
    }

    @Override
    public boolean isShareAlbum() {
        return true;
    }

    @Override
    public void restoreAlbumFromConfig() {
        // Order of fallback: saved config, then the intent album, then the share service default
        // album.
        long uin = LoginData.getInstance().getUin();
        String id = LocalConfig.getString4Uin(
                "key_upload_photo_albun_id_share", "", uin);
        String name = LocalConfig.getString4Uin(
                "key_upload_photo_albun_name_share", "", uin);

        if (TextUtils.isEmpty(id)) {
            id = albumId;
            name = albumName;
        }

        if (TextUtils.isEmpty(id)) {
            ShareAlbumCacheData data = QZoneBusinessService
                    .getInstance().getShareAlbumService().getDefaultAlbum();
            if (data != null) {
                id = data.albumId;
                name = data.albumName;
            }
        }

        // id may still be null or empty here if every source is empty; openNewAlbumIfEmpty relies
        // on that empty id to prompt for a new album.
        activity.currentAlbum = BusinessAlbumInfo.fromAlbumId(id);
        activity.currentAlbum.title = name;
        // Always writes back, so this session's pick becomes the saved choice for the next upload.
        saveAlbumToConfig();
    }

    @Override
    public void saveAlbumToConfig() {
        if (activity.currentAlbum != null) {
            long uin = LoginData.getInstance().getUin();
            LocalConfig.putString4Uin(
                    "key_upload_photo_albun_id_share",
                    activity.currentAlbum.getId(), uin);
            LocalConfig.putString4Uin(
                    "key_upload_photo_albun_name_share",
                    activity.currentAlbum.getTitle(), uin);
        }
    }

    @Override
    public boolean isPhotoSelectable() {
        return true;
    }

    /**
     * @return 位置信息可用
     */
    @Override
    public boolean isLocationEnabled() {
        return false;
    }

    @Override
    public boolean isAlbumSelectable() {
        return true;
    }

    @Override
    public void openNewAlbumIfEmpty() {
        // currentAlbum must already be set, as restoreAlbumFromConfig does; a null currentAlbum
        // would throw here.
        if (TextUtils.isEmpty(activity.currentAlbum.getId())) {
            Intent data = new Intent(activity,
                    QZoneNewShareAlbumActivity.class);
            data.putExtra("select_mode", true);
            activity.startActivityForResult(data, 6004);
        }
    }
}
