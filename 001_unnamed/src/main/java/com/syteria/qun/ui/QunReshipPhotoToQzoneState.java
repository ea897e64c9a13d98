/*
 * Runs the photo upload screen in a mode that copies photos a qun already holds into one of the
 * user's own albums. init reads the qun id and the photo list from the launching intent and passes
 * the photos to the screen. The first resume opens the personal album picker. onAlbumChanged saves
 * the chosen album for the logged-in account, and onRefresh restores it later. publish sends the
 * copy request through the write service, then closes the screen with RESULT_OK.
 */
package com.syteria.qun.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.ui.activity.QZoneUploadPhotoActivity;
import com.syteria.util.ToastUtil;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.image.NetImageInfo;

import cooperation.qzone.LbsDataV2;
import cooperation.qzone.util.NetworkState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

public class QunReshipPhotoToQzoneState extends QZoneUploadPhotoActivity.State {

    /**
     * Set to "" by the constructor; init replaces it with the intent extra, which is null when the
     * extra is absent.
     */
    public String qunId;
    public QunReshipPhotoToQzoneState(QZoneUploadPhotoActivity activity) {
        super(activity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
        qunId = "";
    }

    /**
     * Filled by init from the intent and forwarded to the activity, which shows these network
     * images instead of local picks.
     */
    public ArrayList<NetImageInfo> netImages;
    
    @Override
    public void init() {
        Intent intent = activity.getIntent();
        if (intent != null) {
            qunId = intent.getStringExtra("key_qun_id");
            netImages = ParcelableWrapper.getArrayListFromIntent(intent, QZoneUploadPhotoActivity.KEY_QUN_PHOTO_INFO);
            applyNetImages(netImages);
        }
    }

    private void applyNetImages(ArrayList<NetImageInfo> list) {
        activity.setNetImages(list);
    }

    @Override
    public String getDefaultAlbumName() {
        return activity.getResources().getString(2131564164);
    }
    
    /**
     * Once set, this stays true for the life of the state instance.
     */
    private boolean albumPickerLaunched;

    @Override
    public void onStateResume() {
        // The early return stops the picker from reopening on every later resume, including the
        // one that follows the picker returning its result.
        if (albumPickerLaunched) {
            return;
        }
        albumPickerLaunched = true;
        Intent intent = IntentFactory.createPersonalAlbumSelectIntent(activity, activity.getString(2131564157), 0);
        // Request code 2 tags the picker's result when it comes back to the activity.
        activity.startActivityForResult(intent, 2);
    }
    
    @Override
    public void publish(List<ImageInfo> imagelist, BusinessAlbumInfo albumInfo, int uploadflag, LbsDataV2.PoiInfo poiInfo, QZonePreUploadInfo uploadInfo, Map<String, String> otherParams, Object...args) {
        // With no album chosen, nothing is sent and the screen stays open.
        if (albumInfo != null) {
            final String albumId = albumInfo.getAlbumId();
            final String albumName = albumInfo.getAlbumName();
            // The photos come from args, not imagelist. args[0] must be an ArrayList of ImageInfo
            // and args[1] a String, or the cast or the array index throws.
            ArrayList<ImageInfo> photoList = (ArrayList<ImageInfo>) args[0];
            String method = (String) args[1];
            QZoneWriteOperationService.getInstance().quotePicsFromQun(null, qunId, "", albumId, photoList, method);
            // The toast appears only when online, but the result is set and the screen closes
            // either way.
            if(NetworkState.isNetworkAvailable()){
                ToastUtil.show(2131564328, 5);
            }
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onAlbumChanged() {
        if (activity.albumInfo != null) {
            final long uin = LoginData.getInstance().getUin();
            // Entries are keyed by the account uin, so onRefresh reads them back only for the same
            // login.
            LocalConfig.putStringForUin("key_upload_photo_albun_id", activity.albumInfo.getAlbumId(), uin);
            LocalConfig.putStringForUin("key_upload_photo_albun_name", activity.albumInfo.getAlbumName(), uin);
            LocalConfig.putIntForUin("key_upload_photo_albun_type", activity.albumInfo.albumType, uin);
        }
    }

    @Override
    public void onRefresh() {
        final long uin = LoginData.getInstance().getUin();
        String lastAlbumId = LocalConfig.getString("key_upload_photo_albun_id", "", uin);
        // An empty saved id means no album was stored, so albumInfo is left as it was.
        if (!TextUtils.isEmpty(lastAlbumId)) {
            // Only the id and the name are restored here; the saved album type is not read back.
            activity.albumInfo = BusinessAlbumInfo.fromAlbumId(lastAlbumId);
            final String lastAlbumName = LocalConfig.getString("key_upload_photo_albun_name", "", uin);
            activity.albumInfo.albumName = lastAlbumName;
        } 
    }

    @Override
    public boolean hasVideoSupport() {
        return false;
    }

    @Override
    public boolean supportsLocation() {
        return false;
    }

    @Override
    public boolean hasMentionView() {
        return false;
    }

    @Override
    public int getTitleResId() {
        return 2131564534;
    }

    @Override
    public int getRightButtonTextId() {
        return 2131564535;
    }

    @Override
    public int getHintResId() {
        return 2131564158;
    }

    
    public boolean isAddButtonHidden() {
        return false;
    }

    
    public boolean isSwitchEnabled() {
        return false;
    }

    
    public boolean isCameraEnabled() {
        return false;
    }

    @Override
    public boolean isAlbumSelectable() {
        return false;
    }

    
    public boolean isSendEnabled() {
        return true;
    }

  /** Upload handed over: the screen closes and reports success to its caller. */
  @Override
  public void finishAfterUpload()
  {
    this.activity.setResult(android.app.Activity.RESULT_OK);
    this.activity.finish();
  }
}
