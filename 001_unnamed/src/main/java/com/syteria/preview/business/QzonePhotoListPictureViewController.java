/*
 * Pages through an album's photo list for a picture viewer and sends likes and comments for the
 * photo on screen. fetchPhotos asks PictureManager for a page around the current photo, and
 * handleResult reads the answer to move the index window, set the end flags and total, and append
 * the photos. praisePhoto and commentPhoto send through PictureManager's sender for the current
 * photo. isOperationEnabled turns true once a result with code 999962 has been handled, so
 * operations wait for the first list answer.
 */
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

public class QzonePhotoListPictureViewController extends BasePicureViewController
{
  @Override
  public boolean fetchPhotos(int paramInt1, int paramInt2, Handler handler)
  {
    boolean requested = false;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWraiQGeubX1j6jRONffxp8TVExYp85XlILY8hca0JPMreuRCvFphDABACT4dlj4FZ7ecmSkPiAMWdRWli8NusCp2c+LDQBV101UE=", 0);
    PhotoInfo photo = getCurrentPhoto();
    // With no current photo or an empty photo id, nothing is sent and false is returned, so the
    // caller can tell no answer will come.
    if ((photo != null) && (!TextUtils.isEmpty(photo.photoId)))
    {
      PictureManager.getInstance().getQzonePhotoListEx(photo.photoId, paramInt1, paramInt2, photo.cookie, this.params, handler);
      requested = true;
    }
    return requested;
  }

  @Override
  public void handleResult(QZoneResult result, int position)
  {
    boolean totalChanged = false;
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWraiQGeubX1j6jRONffxp8TVExYp85XlILY8hca0JPMreuZ3ks8pIIXReX1UpXbqPKa9SfdXtpEzEOtf53oedzBeB9GXTKciwC3UfiHAOITc6kQ==", 0);
    // Results with any other code leave every field unchanged, including resultReceived.
    if (result.what == 999962)
    {
      if (result.isSuccess())
      {
        // The album service puts the answer's type and response in the result's bundle.
        Bundle data = result.getBundle();
        if (data != null)
        {
          int i = data.getInt("type", 0);
          get_photo_list_ex_rsp rsp = (get_photo_list_ex_rsp)data.get("response");
          // A missing response or empty list returns here, before resultReceived is set at the end
          // of this branch.
          if ((rsp == null) || (rsp.photolist == null) || (rsp.photolist.size() == 0))
            return;
          if (rsp.albuminfo != null)
            this.params.privacy = rsp.albuminfo.priv;
          // A negative index resets the position to the first photo and marks the left end as
          // finished.
          if (rsp.index < 0)
          {
            this.currentIndex = 0;
            this.leftFinished = true;
            this.rightFinished = (rsp.right_finish > 0L);
          }
          else
          {
            // Shifts currentIndex by how far the start moved: startIndex 10, currentIndex 3 and
            // rsp.index 12 give 12 - 10 + 3 = 5.
            this.currentIndex = (rsp.index - this.startIndex + this.currentIndex);
            // Must follow the line above, which needs the old startIndex.
            this.startIndex = rsp.index;
            this.leftFinished = (rsp.left_finish > 0L);
            this.rightFinished = (rsp.right_finish > 0L);
          }
          // A zero or negative total from the server keeps the current count, and totalChanged
          // stays false.
          if ((rsp.albuminfo != null) && (rsp.albuminfo.total > 0) && (rsp.albuminfo.total != this.totalCount))
          {
            this.totalCount = rsp.albuminfo.total;
            totalChanged = true;
          }
          refreshAt(position);
          // The type read from the bundle defaults to 0 when absent.
          appendPhotosWithAlbum(rsp.photolist, this.startIndex, totalChanged, i, rsp.albuminfo);
        }
      }
      // Set even when the request failed or the bundle was null.
      this.resultReceived = true;
    }
  }

  @Override
  public void praisePhoto(Handler handler)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWraiQGeubX1j6jRONffxp8TVExYp85XlILY8hca0JPMreuZJqefy8PWM7oSzozSw0Gn0cT+4p35yL7p4rwPz+MVS9", 0);
    PhotoInfo photo = getCurrentPhoto();
    // The like always uses the photo's own uin and like key (uniKey, as the viewer's page gives it)
    // with flag 0; the photo's like state is the one just turned.
    if (photo != null)
      PictureManager.getInstance().getSender().praisePhoto(handler, this.params.cellId, "", String.valueOf(photo.uinOfPhoto), photo.uniKey, photo.liked, this.params.appId, photo.businessParams, 0, this.currentIndex);
  }

  @Override
  public void commentPhoto(String logContext, ArrayList<String> imageKeys, String comment, boolean hidden, Handler handler)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWraiQGeubX1j6jRONffxp8TVExYp85XlILY8hca0JPMreufPFnTMBkDsW6+qoV5qkICt0pyDKbwys9QfanAZqIuwSYYiDgw49TZUuwhqtYI6VRw==", 0);
    PhotoInfo photo = getCurrentPhoto();
    if (photo != null)
    {
      fillComment(photo);
      // Owner uin and album id come from the viewer's params, not from the photo.
      PictureManager.getInstance().getSender().commentPhoto(handler, this.params.cellId, "", photo.photoId, this.params.appId, this.params.ownerUin, this.params.albumId, logContext, 0, comment, photo.businessParams, 0, null, hidden, imageKeys);
    }
  }

  @Override
  public boolean isOperationEnabled()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWraiQGeubX1j6jRONffxp8TVExYp85XlILY8hca0JPMreuU4PluFAA8D+FjrYk80PPj+bjelRWD8JNA==", 0);
    return this.resultReceived;
  }
}
