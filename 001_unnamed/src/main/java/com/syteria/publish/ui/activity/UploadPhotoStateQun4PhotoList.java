/*
 * Runs the photo-upload screen in the mode that uploads into a group album. init copies the group
 * id and name and the album id, name and cover from the launching intent, and onRefresh and
 * onStateResume then depend on those values. onRefresh turns them into the screen's album info,
 * and onAlbumChanged saves that choice for the logged-in account. The first resume opens the
 * configured album-selection page once. publish hands the upload to a background thread, closes
 * the screen and sets a refresh flag.
 */
package com.syteria.publish.ui.activity;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.util.image.ImageInfo;
import com.syteria.util.scheme.QZoneSchemeManager;

import common.config.service.QzoneConfig;

import cooperation.qzone.LbsDataV2;

import java.util.List;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.UploadQunPhotosTask;

public class UploadPhotoStateQun4PhotoList extends QZoneUploadPhotoActivity.State
{
  private String albumCover;
  private String albumId;
  private String albumName;
  /**
   * Set on the first resume so that later resumes do not open the album-selection page again.
   */
  private boolean albumPageOpened;

  public UploadPhotoStateQun4PhotoList(QZoneUploadPhotoActivity paramQZoneUploadPhotoActivity)
  {
    super(paramQZoneUploadPhotoActivity);
    // Only refers to the class when the flag is set, and the returned name is discarded.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void init()
  {
    this.activity.setTroopId(this.activity.getIntent().getStringExtra("key_qun_id"));
    this.activity.setTroopName(this.activity.getIntent().getStringExtra("ken_qun_name"));
    this.albumId = this.activity.getIntent().getStringExtra("UploadPhoto.key_album_id");
    this.albumName = this.activity.getIntent().getStringExtra("UploadPhoto.key_album_name");
    this.albumCover = this.activity.getIntent().getStringExtra("UploadPhoto.key_album_cover");
  }

  @Override
  public boolean isAlbumSelectable()
  {
    return true;
  }

  @Override
  public String getDefaultAlbumName()
  {
    // Looks up a fixed string resource by its numeric id rather than using anything from the
    // intent.
    return this.activity.getResources().getString(2131564165);
  }

  @Override
  public boolean supportsLocation()
  {
    return false;
  }

  @Override
  public boolean hasPhotoGrid()
  {
    return true;
  }

  
  public boolean isSharingEnabled()
  {
    return true;
  }

  @Override
  public boolean hasVideoSupport()
  {
    return false;
  }

  @Override
  public void onStateResume()
  {
    if (this.albumPageOpened)
      return;
    this.albumPageOpened = true;
    // Reads the page template from remote config, falling back to the built-in default when no
    // value is set.
    String str1 = QzoneConfig.getInstance().getConfig("QunAlbumSetting", "QunAlbumSelect", "http://h5.qzone.qq.com/groupphoto/inqq/album/{QUN_ID}/select?_wv=3");
    // Fill the group id into the configured album selection page URL
    String str2 = str1.replace("{QUN_ID}", this.activity.getTroopId());
    QZoneSchemeManager.handleScheme(this.activity, str2, 2, null);
  }

  @Override
  public void onRefresh()
  {
    // Rebuilds the album info from the intent's album id, then overwrites its name, so the screen
    // shows the values it was launched with.
    this.activity.albumInfo = BusinessAlbumInfo.fromAlbumId(this.albumId);
    this.activity.albumInfo.albumName = this.albumName;
    this.activity.coverUrl = this.albumCover;
    onAlbumChanged();
  }

  @Override
  public void onAlbumChanged()
  {
    // With no album chosen nothing is saved, and earlier saved values remain.
    if (this.activity.albumInfo != null)
    {
      // Values are stored per account id, so each account keeps its own last group album.
      long l = LoginData.getInstance().getUin();
      LocalConfig.putStringForUin("key_upload_photo_albun_id_qun", this.activity.albumInfo.getAlbumId(), l);
      LocalConfig.putStringForUin("key_upload_photo_albun_name_qun", this.activity.albumInfo.getAlbumName(), l);
      LocalConfig.putStringForUin("key_upload_photo_albun_cover_qun", this.activity.coverUrl, l);
    }
  }

  @Override
  public void publish(List<ImageInfo> paramList, BusinessAlbumInfo paramBusinessAlbumInfo, int paramInt, LbsDataV2.PoiInfo paramPoiInfo, QZonePreUploadInfo paramQZonePreUploadInfo, Map<String, String> paramMap, Object... paramArrayOfObject)
  {
    // The task runs on a shared named handler thread, so the screen can finish right away without
    // waiting for the upload.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new UploadQunPhotosTask(this, paramList, paramArrayOfObject, paramBusinessAlbumInfo, paramPoiInfo, paramInt, paramQZonePreUploadInfo));
    this.activity.finish();
    LocalConfig.putDefaultBoolean("key_qun_need_refresh_album_list_flag", true);
  }

  /** Upload handed over: the screen closes and reports success to its caller. */
  @Override
  public void finishAfterUpload()
  {
    this.activity.setResult(android.app.Activity.RESULT_OK);
    this.activity.finish();
  }
}
