/*
 * Upload-screen state for posting photos to a shared album. It reads an album from intent extras
 * and reconciles it with the per-account choice stored in LocalConfig and with the share album
 * cache. It then hands the upload to a runnable on a background handler thread and closes the
 * screen. init must run before onRefresh, because restoreAlbumFromConfig falls back on albumId,
 * albumName and useSavedAlbum, which loadIntentExtras fills. saveAlbumToConfig stores the chosen
 * album's id and name under the two share keys for the logged-in uin, and both onAlbumChanged and
 * the restore path call it.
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

import unnamed.ShareAlbumUploadRunnable;

public class UploadPhotoStateShareAlbum extends QZoneUploadPhotoActivity.State {

    private String albumId;
    private String albumName;
    /**
     * When false and an album is already set, restore writes that album to the stored config
     * instead of loading the stored one.
     */
    private boolean useSavedAlbum;

    public UploadPhotoStateShareAlbum(QZoneUploadPhotoActivity act) {
        super(act);
        useSavedAlbum = false;
    }

    public String getTitle() {
        return activity.getResources().getString(
                2131495276);
    }

    public void loadIntentExtras() {
        albumId = activity.getIntent().getStringExtra(
                "UploadPhoto.key_album_id");
        albumName = activity.getIntent().getStringExtra(
                "UploadPhoto.key_album_name");
        // Only an intent with an album id preselects that album, and the "readConfigValue" extra
        // then decides whether the stored choice may replace it.
        if (!TextUtils.isEmpty(albumId)) {
            useSavedAlbum = activity.getIntent().getBooleanExtra("readConfigValue", false);
            activity.albumInfo = BusinessAlbumInfo.fromAlbumId(albumId);
            activity.albumInfo.albumName = albumName;
        }
    }

    /**
     * Opens the share album list in select mode, and request code 2 identifies its reply in the
     * activity's onActivityResult.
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
        // The upload runs on the named handler thread, so the screen can finish right away without
        // waiting for it.
        QzoneHandlerThreadFactory
                .getHandlerThread("Normal_HandlerThread")
                .post(new ShareAlbumUploadRunnable(this, photoList, albumInfo, poiInfo,
                        securityType, preUpLoadInfo, others));
        activity.finish();
    }

    public boolean allowsEmptyAlbum() {
        return false;
    }

    public int getStateType() {
        return 9;
    }

    public boolean isShareAlbum() {
        return true;
    }

    public void restoreAlbumFromConfig() {
        // An album already set (from the intent without readConfigValue) wins and becomes the
        // stored choice; otherwise the stored choice is loaded.
        if (activity.albumInfo != null && !useSavedAlbum) {
            saveAlbumToConfig();
        } else {
            long uin = LoginData.getInstance().getUin();
            String id = LocalConfig.getString4Uin(
                    "key_upload_photo_albun_id_share", "", uin);
            String name = LocalConfig.getString4Uin(
                    "key_upload_photo_albun_name_share", "", uin);
            // With no stored id the intent's album is used instead, and with neither the current
            // albumInfo is left untouched.
            if (TextUtils.isEmpty(id)) {
                if (!TextUtils.isEmpty(albumId)) {
                    id = albumId;
                    name = albumName;
                } else {
                    return;
                }
            }
            activity.albumInfo = BusinessAlbumInfo.fromAlbumId(id);
            activity.albumInfo.albumName = name;
            ShareAlbumCacheData share = QZoneBusinessService.getInstance()
                    .getShareAlbumService()
                    .getAlbumById(activity.albumInfo.getAlbumId());
            // A stored album that is not in the share album cache is replaced by an empty-id album
            // titled with this state's title, and that placeholder is stored too.
            if (share == null) {
                activity.albumInfo = BusinessAlbumInfo.fromAlbumId("");
                activity.albumInfo.albumName = getTitle();
                saveAlbumToConfig();
            } else {
                // The cache's name replaces a stored name that differs, and the corrected pair is
                // saved back.
                if (!share.albumName.equals(name)) {
                    activity.albumInfo.albumName = share.albumName;
                    saveAlbumToConfig();
                }
            }
        }
    }

    /**
     * Writes nothing while no album is set; keying by uin keeps each account's choice apart.
     */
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
        // Each refresh re-resolves the album, so a stale stored choice is corrected whenever the
        // screen refreshes.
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
}
