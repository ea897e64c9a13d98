package com.syteria.proxy.albumcomponent.controller.photopage;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.proxy.albumcomponent.model.SameDayPhoto;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.PhotoSelectAllCancelListener;
import unnamed.PhotoSelectAllConfirmListener;

/**
 * Selects or deselects every photo of one day in one pass. Two specific view ids open a
 * confirmation dialog instead.
 */
public class BasePhotoModelController$PhotoSelectAllClickListener
  implements View.OnClickListener
{
  public final BasePhotoModelController controller;
  private SameDayPhoto sameDayPhoto = new SameDayPhoto();
  /**
   * The empty lists stand in when no SameDayPhoto is given. The two lists are read by the same
   * index, so they must have equal lengths.
   */
  private ArrayList photoIds = new ArrayList();
  private ArrayList photoDatas = new ArrayList();

  public BasePhotoModelController$PhotoSelectAllClickListener(BasePhotoModelController controller, SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    // class verification workaround: reference a class from another dex
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.sameDayPhoto = sameDayPhoto;
    if (sameDayPhoto != null)
    {
      this.photoIds = sameDayPhoto.photoIds;
      this.photoDatas = sameDayPhoto.photoDatas;
    }
  }

  @Override
  public void onClick(View v)
  {
    // Any view other than the two dialog-trigger ids toggles the selection directly.
    if ((v.getId() != 2131303785) && (v.getId() != 2131303797))
    {
      int selectAll = 1;
      // A view that is already selected means deselect all. Otherwise select all.
      if (v.isSelected())
        selectAll = 0;
      // The whole batch is skipped when the list is empty or its first entry is null.
      if ((this.photoDatas == null) || (this.photoDatas.size() <= 0) || (this.photoDatas.get(0) == null))
        return;
      for (int k = 0; k < this.photoIds.size(); k++)
      {
        if (this.photoDatas.get(k) == null)
          continue;
        int photoId = ((Integer)this.photoIds.get(k)).intValue();
        PhotoCacheData photoData = (PhotoCacheData)this.photoDatas.get(k);
        if ((photoData.isVideo()) && (this.controller.isReprintMode()))
        {
          this.controller.showToast("暂不支持视频转载");
          // A skipped video shows its toast once per video in the loop.
          continue;
        }
        String lloc = photoData.lloc;
        if (selectAll != 0)
        {
          // Selection stops at the first photo that would exceed 50. Photos after it stay
          // unselected, and the toast shows once.
          if (this.controller.getSelectedCount() >= 50)
          {
            String message = String.format(AlbumEnv.getInstance().getContext().getString(2131366631), Integer.valueOf(50));
            this.controller.showToast(message);
            break;
          }
          if (!this.controller.selectedPhotoIds.contains(Integer.valueOf(photoId)))
            this.controller.selectedPhotoIds.add(Integer.valueOf(photoId));
          photoData.isChecked = true;
          if ((lloc != null) && (!this.controller.selectedLlocs.contains(lloc)))
          {
            this.controller.selectedLlocs.add(lloc);
            this.controller.selectedPhotoDatas.add(photoData);
          }
          // Unlike the single-photo toggle, this counter changes even when the photo was already
          // selected or unselected. Repeating the same action therefore shifts the count.
          if (photoData.shoottime <= 0L)
            this.controller.noShootTimeCount++;
        }
        else
        {
          if (this.controller.selectedPhotoIds.contains(Integer.valueOf(photoId)))
            this.controller.selectedPhotoIds.remove(Integer.valueOf(photoId));
          photoData.isChecked = false;
          if ((lloc != null) && (this.controller.selectedLlocs.contains(lloc)))
          {
            this.controller.selectedLlocs.remove(lloc);
            this.controller.selectedPhotoDatas.remove(photoData);
          }
          if (photoData.shoottime <= 0L)
            this.controller.noShootTimeCount--;
        }
      }
      this.controller.updateSelectedInfo();
      // Bottom-bar buttons are enabled only while at least one id is selected.
      this.controller.getUiProxy().getBottomBar().setButtonsEnabled(this.controller.selectedPhotoIds.size() > 0);
      if (this.controller.getAdapter() != null)
        this.controller.getAdapter().notifyDataSetChanged();
      if ((this.controller.viewMode != 2) && (this.controller.viewMode != 3))
        return;
      this.controller.updateModeViews();
      return;
    }
    // Reached only for the two trigger ids. The dialog listeners receive this instance and act on
    // it.
    AlbumEnv.getInstance().showSelectAllDialog(this.controller.hostActivity, new PhotoSelectAllConfirmListener(this), new PhotoSelectAllCancelListener(this));
  }
}
