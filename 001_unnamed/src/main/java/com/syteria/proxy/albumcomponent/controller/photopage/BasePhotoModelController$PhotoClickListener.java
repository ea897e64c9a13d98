package com.syteria.proxy.albumcomponent.controller.photopage;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;

import mqq.app.MobileQQ;

public class BasePhotoModelController$PhotoClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private int state = 2;
  private int photoId;
  private String photoLloc;
  private PhotoCacheData photoData;
  private SameDayPhoto sameDayPhoto;

  public BasePhotoModelController$PhotoClickListener(BasePhotoModelController controller, int photoId, int state, String photoLloc, PhotoCacheData photoData, SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    // class verification workaround: reference a class from another dex
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.photoId = photoId;
    this.state = state;
    this.photoLloc = photoLloc;
    this.photoData = photoData;
    this.sameDayPhoto = sameDayPhoto;
  }

  @Override
  public void onClick(View v)
  {
    // Only state 2 accepts a selection change. Any other state shows a "still processing" toast
    // and leaves the selection untouched.
    if (this.state != 2)
    {
      this.controller.showToast("图片正在处理，请稍候再试");
      return;
    }
    // Videos cannot be selected in reprint mode. A null photoData skips this check.
    if ((this.photoData != null) && (this.photoData.videoflag == 1) && (this.controller.isReprintMode()))
    {
      this.controller.showToast("暂不支持视频转载");
      return;
    }
    // Toggling: if the id is already selected, this click deselects it. Otherwise it is added, but
    // only while fewer than 50 items are selected.
    if (this.controller.selectedPhotoIds.indexOf(Integer.valueOf(this.photoId)) != -1)
    {
      this.controller.selectedPhotoIds.remove(Integer.valueOf(this.photoId));
      if (this.photoData != null)
      {
        this.photoData.isChecked = false;
        // noShootTimeCount tracks selected photos whose shoottime is 0 or negative. It must change
        // in step with selectedPhotoIds.
        if (this.photoData.shoottime <= 0L)
          this.controller.noShootTimeCount--;
      }
      // selectedLlocs and selectedPhotoDatas flip together whichever way the id changed. They stay
      // parallel only while both this branch and the add branch below keep them in step.
      if ((this.photoLloc != null) && (this.controller.selectedLlocs.contains(this.photoLloc)))
      {
        this.controller.selectedLlocs.remove(this.photoLloc);
        this.controller.selectedPhotoDatas.remove(this.photoData);
      }
      else if (!this.controller.selectedLlocs.contains(this.photoLloc))
      {
        this.controller.selectedLlocs.add(this.photoLloc);
        this.controller.selectedPhotoDatas.add(this.photoData);
      }
    }
    else if (this.controller.getSelectedCount() < 50)
    {
      this.controller.selectedPhotoIds.add(Integer.valueOf(this.photoId));
      if (this.photoData != null)
      {
        this.photoData.isChecked = true;
        if (this.photoData.shoottime <= 0L)
          this.controller.noShootTimeCount++;
      }
      if ((this.photoLloc != null) && (this.controller.selectedLlocs.contains(this.photoLloc)))
      {
        this.controller.selectedLlocs.remove(this.photoLloc);
        this.controller.selectedPhotoDatas.remove(this.photoData);
      }
      else if (!this.controller.selectedLlocs.contains(this.photoLloc))
      {
        this.controller.selectedLlocs.add(this.photoLloc);
        this.controller.selectedPhotoDatas.add(this.photoData);
      }
    }
    else
    {
      // The cap of 50 is inserted into the format string, so a limit change must update this value
      // and the check above.
      String message = String.format(AlbumEnv.getInstance().getContext().getString(2131366631), Integer.valueOf(50));
      this.controller.showToast(message);
    }
    this.controller.updateSelectedInfo();
    if (this.controller.getAdapter() != null)
      this.controller.getAdapter().notifyDataSetChanged();
    // The mode views are refreshed only when viewMode is 2 or 3.
    if ((this.controller.viewMode == 2) || (this.controller.viewMode == 3))
      this.controller.updateModeViews();
  }
}
