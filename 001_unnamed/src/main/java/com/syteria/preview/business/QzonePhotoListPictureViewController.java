package com.syteria.preview.business;

import NS_MOBILE_PHOTO.get_photo_list_ex_rsp;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.syteria.common.business.result.QZoneResult;
import com.syteria.preview.service.PictureManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.model.PhotoInfo;

import java.util.ArrayList;

/**
 * Picture viewer controller for photo lists. Unlike the feed controller, it pages for any current
 * photo that has a photo id, whatever the mode.
 */
public class QzonePhotoListPictureViewController extends BasePicureViewController
{
  @Override
  public boolean fetchPhotos(int paramInt1, int paramInt2, Handler paramHandler)
  {
    boolean bool = false;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWraiQGeubX1j6jRONffxp8TVExYp85XlILY8hca0JPMreuRCvFphDABACT4dlj4FZ7ecmSkPiAMWdRWli8NusCp2c+LDQBV101UE=", 0);
    PhotoInfo localPhotoInfo = getCurrentPhoto();
    // Returns false and sends nothing when there is no current photo or its photoId is empty.
    if ((localPhotoInfo != null) && (!TextUtils.isEmpty(localPhotoInfo.photoId)))
    {
      PictureManager.getInstance().getQzonePhotoListEx(localPhotoInfo.photoId, paramInt1, paramInt2, localPhotoInfo.cookie, this.params, paramHandler);
      bool = true;
    }
    return bool;
  }

  @Override
  public void handleResult(QZoneResult paramQZoneResult, int paramInt)
  {
    boolean bool = false;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWraiQGeubX1j6jRONffxp8TVExYp85XlILY8hca0JPMreuZ3ks8pIIXReX1UpXbqPKa9SfdXtpEzEOtf53oedzBeB9GXTKciwC3UfiHAOITc6kQ==", 0);
    // Only code 999962 is handled; any other code leaves hasLoaded unchanged.
    if (paramQZoneResult.what == 999962)
    {
      if (paramQZoneResult.isSuccess())
      {
        // The album service puts the answer's type and response in the result's bundle.
        Bundle localDataPack = paramQZoneResult.getBundle();
        if (localDataPack != null)
        {
          int i = localDataPack.getInt("type", 0);
          get_photo_list_ex_rsp localget_photo_list_ex_rsp = (get_photo_list_ex_rsp)localDataPack.get("response");
          // An absent or empty photo list returns before hasLoaded is set, while a failed result
          // or a missing data pack still sets it.
          if ((localget_photo_list_ex_rsp == null) || (localget_photo_list_ex_rsp.photolist == null) || (localget_photo_list_ex_rsp.photolist.size() == 0))
            return;
          if (localget_photo_list_ex_rsp.albuminfo != null)
            this.params.privacy = localget_photo_list_ex_rsp.albuminfo.priv;
          if (localget_photo_list_ex_rsp.index < 0)
          {
            this.currentIndex = 0;
            this.leftFinished = true;
            this.rightFinished = (localget_photo_list_ex_rsp.right_finish > 0L);
          }
          else
          {
            // Moves offset by the index change since the last page. For example, albumIdCopy 5,
            // offset 0 and index 25 give offset 20.
            this.currentIndex = (localget_photo_list_ex_rsp.index - this.startIndex + this.currentIndex);
            this.startIndex = localget_photo_list_ex_rsp.index;
            this.leftFinished = (localget_photo_list_ex_rsp.left_finish > 0L);
            this.rightFinished = (localget_photo_list_ex_rsp.right_finish > 0L);
          }
          // The flag passed to addPhotos is set only when a positive album total differs from
          // pageTitle.
          if ((localget_photo_list_ex_rsp.albuminfo != null) && (localget_photo_list_ex_rsp.albuminfo.total > 0) && (localget_photo_list_ex_rsp.albuminfo.total != this.totalCount))
          {
            this.totalCount = localget_photo_list_ex_rsp.albuminfo.total;
            bool = true;
          }
          refreshAt(paramInt);
          appendPhotosWithAlbum(localget_photo_list_ex_rsp.photolist, this.startIndex, bool, i, localget_photo_list_ex_rsp.albuminfo);
        }
      }
      this.resultReceived = true;
    }
  }

  @Override
  public void praisePhoto(Handler paramHandler)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWraiQGeubX1j6jRONffxp8TVExYp85XlILY8hca0JPMreuZJqefy8PWM7oSzozSw0Gn0cT+4p35yL7p4rwPz+MVS9", 0);
    PhotoInfo localPhotoInfo = getCurrentPhoto();
    // The like always uses the photo's own uin and like key (uniKey, as the viewer's page gives it)
    // with flag 0; the photo's like state is the one just turned.
    if (localPhotoInfo != null)
      PictureManager.getInstance().getSender().praisePhoto(paramHandler, this.params.cellId, "", String.valueOf(localPhotoInfo.uinOfPhoto), localPhotoInfo.uniKey, localPhotoInfo.liked, this.params.appId, localPhotoInfo.businessParams, 0, this.currentIndex);
  }

  @Override
  public void commentPhoto(String paramString1, ArrayList<String> imageKeys, String paramString2, boolean hidden, Handler paramHandler)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWraiQGeubX1j6jRONffxp8TVExYp85XlILY8hca0JPMreufPFnTMBkDsW6+qoV5qkICt0pyDKbwys9QfanAZqIuwSYYiDgw49TZUuwhqtYI6VRw==", 0);
    PhotoInfo localPhotoInfo = getCurrentPhoto();
    if (localPhotoInfo != null)
    {
      fillComment(localPhotoInfo);
      // Comments always go by albumId with flag 0 and no position pair.
      PictureManager.getInstance().getSender().commentPhoto(paramHandler, this.params.cellId, "", localPhotoInfo.photoId, this.params.appId, this.params.ownerUin, this.params.albumId, paramString1, 0, paramString2, localPhotoInfo.businessParams, 0, null, hidden, imageKeys);
    }
  }

  @Override
  public boolean isOperationEnabled()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWraiQGeubX1j6jRONffxp8TVExYp85XlILY8hca0JPMreuU4PluFAA8D+FjrYk80PPj+bjelRWD8JNA==", 0);
    // Any handled result with code 999962 enables commenting, even a failed one.
    return this.resultReceived;
  }
}
