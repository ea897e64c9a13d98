/*
 * Quotes chat photos into an album of the logged-in user. parseIntent reads the source uin, group
 * id and quote source type after the base class has filled the photo lists. On the first resume it
 * opens the personal album picker; onAlbumChanged saves the chosen album per account and onRefresh
 * reads it back. On publish, uploadPhotos turns the parallel lists into NetImageInfo objects
 * through buildImageInfos. It then posts a QuotePhotoUploadRunnable, which reads quoteSrcType and
 * photoSrcUin through the static accessors, to the handler thread named Normal_HandlerThread.
 */
package com.syteria.publish.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.LocalConfig;
import com.syteria.util.ToastUtil;
import com.syteria.util.image.NetImageInfo;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

import unnamed.QuotePhotoUploadRunnable;

public class QuotePhotoFromAIOToQzoneState extends QuotePhotoFromAIO
{
  /**
   * photoSrcUin and qunId stay 0 when their extras are missing or not numeric. qunId is used only
   * when file ids are present.
   */
  private long photoSrcUin;
  private long qunId;
  private int quoteSrcType;
  /**
   * Set on the first onStateResume, so the picker opens once per state object and not again when
   * the screen resumes after the picker returns.
   */
  private boolean albumPickerLaunched;

  // Accessors for QuotePhotoUploadRunnable
  public static int getQuoteSrcType(QuotePhotoFromAIOToQzoneState paramState)
  {
    return paramState.quoteSrcType;
  }

  public static long getPhotoSrcUin(QuotePhotoFromAIOToQzoneState paramState)
  {
    return paramState.photoSrcUin;
  }

  public QuotePhotoFromAIOToQzoneState(QZoneUploadPhotoActivity paramQZoneUploadPhotoActivity)
  {
    super(paramQZoneUploadPhotoActivity);
  }

  @Override
  public String getStateName()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZJmqTd0hcuRRxOEOYSFkEyPAbJ011F9gfmK/3Py91c0mpiH/HULFfFg==", 0);
    return this.activity.getResources().getString(2131561008);
  }

  @Override
  protected void parseIntent(Intent paramIntent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZJmqTd0hcuRRxOEOYSFkEyKwafsvCZ/9Fr+LT4Nm3LgCeK8D8/jFUvQ==", 0);
    // Both ids arrive as strings. A value that Long.parseLong rejects, e.g. "12a", is logged and
    // leaves the field at its previous value, which is 0 on a fresh state.
    String str1 = paramIntent.getStringExtra("key_photo_src_uin");
    String str2;
    if (str1 != null)
      try
      {
        this.photoSrcUin = Long.parseLong(str1);
      }
      catch (NumberFormatException localNumberFormatException1)
      {
        localNumberFormatException1.printStackTrace();
      }
    str2 = paramIntent.getStringExtra("key_qun_id");
    if (str2 != null)
      try
      {
        this.qunId = Long.parseLong(str2);
      }
      catch (NumberFormatException localNumberFormatException2)
      {
        localNumberFormatException2.printStackTrace();
      }
    // A missing quote source type defaults to 1.
    this.quoteSrcType = paramIntent.getIntExtra("key_quote_src_type", 1);
  }

  @Override
  public void onStateResume()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZJmqTd0hcuRRxOEOYSFkEyNBJ+dh72UKuv3GcWLWC0NrMUbHKrspFDQ==", 0);
    if (this.albumPickerLaunched)
      return;
    this.albumPickerLaunched = true;
    // The picker is started for a result with request code 2, so its answer returns through the
    // activity's onActivityResult.
    Intent localIntent = IntentFactory.createPersonalAlbumSelectIntent(this.activity, this.activity.getString(2131561002), 0);
    localIntent.putExtra("show_album", false);
    this.activity.startActivityForResult(localIntent, 2);
  }

  @Override
  protected void uploadPhotos(BusinessAlbumInfo paramBusinessAlbumInfo, Object... paramArrayOfObject)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZJmqTd0hcuRRxOEOYSFkEyI4BIeu9N5vXNet+PsGuAsfdLRH74hoysqaHH9IurJgF++AbrQ3M4XQ=", 0);
    ArrayList localArrayList = buildImageInfos();
    // null means the uuid or message time list is missing, and only a toast is shown. An empty
    // list is not null and goes on.
    if (localArrayList == null)
    {
      ToastUtil.show(BaseApplicationImpl.getContext().getString(2131559550));
      return;
    }
    // The activity flag is cleared before posting, so a second publish posts nothing until other
    // code sets it back to true.
    if (this.activity.canQuoteToQzone)
    {
      this.activity.canQuoteToQzone = false;
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new QuotePhotoUploadRunnable(this, paramBusinessAlbumInfo, localArrayList, paramArrayOfObject));
    }
  }

  public ArrayList buildImageInfos()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZJmqTd0hcuRRxOEOYSFkEyNtPrvmX+LU//5i7CfuiO6uWbpXNxwaItw==", 0);
    if ((this.bigPhotoUuids == null) || (this.msgTimes == null))
      return null;
    ArrayList localArrayList = new ArrayList();
    // Pairs entries by index up to the shorter of the uuid and time lists: 3 uuids with 2 times
    // give 2 images.
    int i = this.bigPhotoUuids.size();
    int j = this.msgTimes.size();
    // The group id and file id are used only when a file id list exists; otherwise both are passed
    // as 0.
    for (int k = 0; (k < i) && (k < j); k++)
      if (this.bigPhotoFileIds != null)
        localArrayList.add(quotedImage((String)this.bigPhotoUuids.get(k), ((Long)this.msgTimes.get(k)).longValue(), this.qunId, ((Long)this.bigPhotoFileIds.get(k)).longValue()));
      else
        localArrayList.add(quotedImage((String)this.bigPhotoUuids.get(k), ((Long)this.msgTimes.get(k)).longValue(), 0L, 0L));
    return localArrayList;
  }

  @Override
  public void onAlbumChanged()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZJmqTd0hcuRRxOEOYSFkEyPeeQhxcS4v8TR+ZfDweP/kruZaBQ/tS2w==", 0);
    // Nothing is saved while no album is chosen. The id, name and type are stored under the
    // logged-in uin, so each account keeps its own last album.
    if (this.activity.albumInfo != null)
    {
      long l = LoginData.getInstance().getUin();
      LocalConfig.putStringForUin("key_upload_photo_albun_id", this.activity.albumInfo.getAlbumId(), l);
      LocalConfig.putStringForUin("key_upload_photo_albun_name", this.activity.albumInfo.getAlbumName(), l);
      LocalConfig.setInt("key_upload_photo_albun_type", this.activity.albumInfo.albumType, l);
    }
  }

  @Override
  public void onRefresh()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkuojqCiNv7f4IcmqKpHNxaZJmqTd0hcuRRxOEOYSFkEyANpXpwQ8vMotsUXvCcyYuUFGU2Hew6NDg==", 0);
    long l = LoginData.getInstance().getUin();
    String str1 = LocalConfig.getString("key_upload_photo_albun_id", "", l);
    // The album is restored only when a non-empty id was stored. Its name is read back too, but
    // the stored type is not read here.
    if (!TextUtils.isEmpty(str1))
    {
      this.activity.albumInfo = BusinessAlbumInfo.fromAlbumId(str1);
      String str2 = LocalConfig.getString("key_upload_photo_albun_name", "", l);
      this.activity.albumInfo.albumName = str2;
    }
  }

  /** A picture quoted from a chat: its id there and message time, and for a group its group and file id. */
  private static NetImageInfo quotedImage(String uuid, long msgTime, long groupUin, long fileId)
  {
    NetImageInfo info = new NetImageInfo();
    info.uuid = uuid;
    info.msgTime = msgTime;
    info.groupUin = groupUin;
    // A file id of 0 leaves qunPicFileId unset, so images built without file ids carry none. A
    // file id such as 98765 is stored as "98765".
    if (fileId != 0L)
      info.qunPicFileId = String.valueOf(fileId);
    return info;
  }
}
