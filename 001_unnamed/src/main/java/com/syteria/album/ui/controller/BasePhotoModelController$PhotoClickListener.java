package com.syteria.album.ui.controller;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.commoncode.module.photo.ui.adapter.PhotoListAdapter$SameDayPhoto;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

/**
 * Toggles one photo's selection, capped at 50 selected photos in total.
 */
public class BasePhotoModelController$PhotoClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private PhotoCacheData photoData;
  private int photoId;
  private PhotoListAdapter$SameDayPhoto sameDayPhoto;
  private int selectState = 2;

  private String llocKey;

  public BasePhotoModelController$PhotoClickListener(BasePhotoModelController controller, int photoId, int selectState, String llocKey, PhotoCacheData photoData, PhotoListAdapter$SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.doVerify)
      MobileQQ.class.getName();
    this.photoId = photoId;
    this.selectState = selectState;
    this.llocKey = llocKey;
    this.photoData = photoData;
    this.sameDayPhoto = sameDayPhoto;
  }

  @Override
  public void onClick(View view)
  {
    // Only state 2 may be toggled; any other state shows a wait toast and changes nothing.
    if (this.selectState != 2)
    {
      QZonePersonalPhotoListActivity.showToast("图片正在处理，请稍候再试");
      return;
    }
    // A photo already in selectedKeys is deselected; otherwise it is selected if the total is
    // below 50.
    if (this.controller.selectedKeys.indexOf(Integer.valueOf(this.photoId)) != -1)
    {
      this.controller.selectedKeys.remove(Integer.valueOf(this.photoId));
      if (this.photoData != null)
      {
        this.photoData.isChecked = false;
        // Photos with no shoot time (shoottime <= 0) are counted apart in noShootTimeCount, kept
        // in step with each toggle.
        if (this.photoData.shoottime <= 0L)
          this.controller.noShootTimeCount--;
      }
      // removedPhotos and selectedPhotos are flipped together by lloc in both branches, so they
      // stay paired.
      if ((this.llocKey != null) && (this.controller.removedPhotos.contains(this.llocKey)))
      {
        this.controller.removedPhotos.remove(this.llocKey);
        this.controller.selectedPhotos.remove(this.photoData);
      }
      else if (!this.controller.removedPhotos.contains(this.llocKey))
      {
        this.controller.removedPhotos.add(this.llocKey);
        this.controller.selectedPhotos.add(this.photoData);
      }
    }
    else if (this.controller.getSelectedTotal() < 50)
    {
      this.controller.selectedKeys.add(Integer.valueOf(this.photoId));
      if (this.photoData != null)
      {
        this.photoData.isChecked = true;
        if (this.photoData.shoottime <= 0L)
          this.controller.noShootTimeCount++;
      }
      if ((this.llocKey != null) && (this.controller.removedPhotos.contains(this.llocKey)))
      {
        this.controller.removedPhotos.remove(this.llocKey);
        this.controller.selectedPhotos.remove(this.photoData);
      }
      else if (!this.controller.removedPhotos.contains(this.llocKey))
      {
        this.controller.removedPhotos.add(this.llocKey);
        this.controller.selectedPhotos.add(this.photoData);
      }
    }
    else
    {
      // At the cap the toast is formatted with 50, the same limit the check above uses.
      String message = String.format(BaseApplication.getContext().getString(2131366534), new Object[] { Integer.valueOf(50) });
      QZonePersonalPhotoListActivity.showToast(message);
    }
    // Buttons and the list refresh on every path, the cap path included.
    this.controller.updateSelectButtons();
    if (this.controller.getAdapter() != null)
      this.controller.getAdapter().notifyDataSetChanged();
    // The count text is updated only in display modes 2 and 3.
    if ((this.controller.displayMode == 2) || (this.controller.displayMode == 3))
      this.controller.updateCountText();
  }
}
