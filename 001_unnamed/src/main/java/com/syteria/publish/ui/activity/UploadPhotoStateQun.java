/*
 * Supplies the upload-photo activity's behaviour when photos go to a group album. init copies the
 * group id and name from the launching intent onto the activity, and the first onStateResume uses
 * them to open the group's album list. onRefresh restores the last album saved for the logged-in
 * account and checks it against the group album cache, while onAlbumChanged saves the current
 * choice under the same three keys. publish hands the upload to a background handler thread and
 * closes the screen without waiting for it. The only state of its own is albumListOpened; album
 * info and cover URL live on the shared activity.
 */
package com.syteria.publish.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.qun.business.model.QunAlbumCacheData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;
import cooperation.qzone.LbsDataV2;

import java.util.List;
import java.util.Map;

import unnamed.UploadPhotoStateQunRunnable;

public class UploadPhotoStateQun extends QZoneUploadPhotoActivity.State
{
  /**
   * Set on the first resume and never cleared here, so the album list opens at most once for each
   * instance of this state.
   */
  private boolean albumListOpened;

  public UploadPhotoStateQun(QZoneUploadPhotoActivity paramQZoneUploadPhotoActivity)
  {
    super(paramQZoneUploadPhotoActivity);
  }

  @Override
  public String getStateName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawT0+L8kBhQiiqgAiuAQXrNOn4Gkh0m2ywA=", 0);
    // The same localized string serves as the default album name and as the fallback name in
    // onRefresh.
    return this.activity.getResources().getString(2131561009);
  }

  @Override
  public void init()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawR60P8QPomwPQ==", 0);
    // onStateResume and onRefresh read the id and name back from the activity, so they see these
    // values only once init has run.
    this.activity.setTroopId(this.activity.getIntent().getStringExtra("key_qun_id"));
    this.activity.setTroopName(this.activity.getIntent().getStringExtra("ken_qun_name"));
  }

  @Override
  public void onStateResume()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawQuBVOfQFSLJBW0rX/4+3ZALsIarWCOlUc=", 0);
    if (this.albumListOpened)
      return;
    // The flag is raised before the launch, so the resume that follows the album list's return
    // exits at the check above.
    this.albumListOpened = true;
    Intent localIntent = IntentFactory.createTroopAlbumListIntent(this.activity, 1, this.activity.getTroopId(), this.activity.getTroopName());
    // Request code 2 marks this launch when its result comes back to the activity.
    this.activity.startActivityForResult(localIntent, 2);
  }

  @Override
  public void publish(List paramList, BusinessAlbumInfo paramBusinessAlbumInfo, int paramInt, LbsDataV2.PoiInfo paramQzonePoiInfo, QZonePreUploadInfo paramQZonePreUploadInfo, Map paramMap, Object... paramArrayOfObject)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawQRq+bae/csENHEInEYhKl5QZnV/6+girogIf+gw9NW60rIkzsHsVIpfsUasz/0ze3BwlEkdzLFoMaEWrpoSgzHkiIntlSMYnKyirUPHHRsBg==", 0);
    // The place is converted before posting, so a null place reaches the runnable as null; the
    // work then runs on the handler thread named "Normal_HandlerThread", not on the caller's
    // thread.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new UploadPhotoStateQunRunnable(this, paramList, paramArrayOfObject, paramBusinessAlbumInfo, toQzonePoi(paramQzonePoiInfo), paramInt, paramQZonePreUploadInfo));
    // Finishes right after posting and sets no result code, unlike finishAfterUpload.
    this.activity.finish();
  }

  @Override
  public boolean isAlbumSelectable()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawTaioM0EWGe/znzr4rkP03dnivA/P4xVL0=", 0);
    return true;
  }

  @Override
  public void onAlbumChanged()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawTQBprb8vTR9725YvvnC04vnivA/P4xVL0=", 0);
    long l;
    // With no album chosen nothing is written, so the last saved choice survives.
    if (this.activity.albumInfo != null)
    {
      l = LoginData.getInstance().getUin();
      // Keyed by the account's uin, so each account keeps its own last album; onRefresh reads
      // these same keys back.
      LocalConfig.putStringForUin("key_upload_photo_albun_id_qun", this.activity.albumInfo.getAlbumId(), l);
      LocalConfig.putStringForUin("key_upload_photo_albun_name_qun", this.activity.albumInfo.getAlbumName(), l);
      LocalConfig.putStringForUin("key_upload_photo_albun_cover_qun", this.activity.coverUrl, l);
    }
  }

  @Override
  public void onRefresh()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawSlsB9Ncj+u+ONSA2ipxlt0FzPbrmRh81Q=", 0);
    long l = LoginData.getInstance().getUin();
    String str3 = LocalConfig.getString("key_upload_photo_albun_id_qun", "", l);
    // An empty saved id means nothing to restore, and the activity's album info is left as it was.
    if (TextUtils.isEmpty(str3))
      return;
    this.activity.albumInfo = BusinessAlbumInfo.fromAlbumId(str3);
    String str1 = LocalConfig.getString("key_upload_photo_albun_name_qun", "", l);
    String str2 = LocalConfig.getString("key_upload_photo_albun_cover_qun", "", l);
    this.activity.albumInfo.albumName = str1;
    this.activity.coverUrl = str2;
    // Looks the album up in the cache of the current group by group id and album id.
    QunAlbumCacheData localQunAlbumCacheData = QZoneBusinessService.getInstance().getQunAlbumService().getAlbum(this.activity.getTroopId(), this.activity.albumInfo.getAlbumId());
    if (localQunAlbumCacheData == null)
    {
      // The saved album is no longer cached, so fall back to the default album
      this.activity.albumInfo = BusinessAlbumInfo.fromAlbumId("");
      this.activity.albumInfo.albumName = getStateName();
      // Writes the fallback back to the per-account settings so later refreshes start from it.
      onAlbumChanged();
    }
    else if (!localQunAlbumCacheData.albumname.equals(str1))
    {
      // A renamed album takes its cached name, which is saved again; the saved cover URL is kept
      // as read.
      this.activity.albumInfo.albumName = localQunAlbumCacheData.albumname;
      onAlbumChanged();
    }
  }

  @Override
  public boolean hasUploadSizeView()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawScUwvkYZWlwT6Fq0lrhHcT", 0);
    return true;
  }

  @Override
  public boolean hasAlbumPrivacy()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawSB5Wx94f/oqLICor0jwKh6yfua9wxanzIuwhqtYI6VRw==", 0);
    // Group uploads offer no privacy control and no cover image choice.
    return false;
  }

  @Override
  public boolean hasCoverImage()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawSB5Wx94f/oqDVPVpkANg4SV/0YB23DJKUuwhqtYI6VRw==", 0);
    return false;
  }

  @Override
  public boolean isForwardMode()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzksKItugzbh/V+Jwgi5zaMh9tZ5MFTJNawTLYTmXZaPhMaGsssYi8XnO", 0);
    // Reports forward mode for every group upload.
    return true;
  }

  /** The chosen place in the form the group upload takes; null for none. */
  public static LbsData.QzonePoiInfo toQzonePoi(LbsDataV2.PoiInfo poi)
  {
    if (poi == null)
      return null;
    LbsData.QzonePoiInfo result = new LbsData.QzonePoiInfo();
    result.poiId = poi.poiId;
    // The one source id fills both id fields of the result; the other fields copy across by
    // matching name.
    result.id = poi.poiId;
    result.name = poi.name;
    result.poiName = poi.poiName;
    result.poiDefaultName = poi.poiDefaultName;
    result.defaultName = poi.defaultName;
    result.address = poi.address;
    result.phone = poi.phone;
    result.phoneNumber = poi.phoneNumber;
    result.type = poi.type;
    result.poiType = poi.poiType;
    result.distance = poi.distance;
    result.districtCode = poi.districtCode;
    result.hotValue = poi.hotValue;
    return result;
  }

  /** Upload handed over: the screen closes and reports success to its caller. */
  @Override
  public void finishAfterUpload()
  {
    // setResult must come before finish, or the caller would not receive it.
    this.activity.setResult(android.app.Activity.RESULT_OK);
    this.activity.finish();
  }

  /** Name shown for the album while none is chosen: the group album this state names. */
  @Override
  public String getDefaultAlbumName()
  {
    return getStateName();
  }
}
