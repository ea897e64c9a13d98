package com.syteria.album.ui.controller;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.syteria.commoncode.module.photo.ui.adapter.PhotoListAdapter$SameDayPhoto;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.SelectAllConfirmListener;
import unnamed.SelectAllCancelListener;

/**
 * Selects or deselects every photo of one day, or asks to confirm saving all times.
 */
public class BasePhotoModelController$PhotoSelectAllClickListener
  implements View.OnClickListener
{
  public final BasePhotoModelController controller;
  private ArrayList photoIds = new ArrayList();
  private ArrayList photoDatas = new ArrayList();
  private PhotoListAdapter$SameDayPhoto sameDayPhoto = new PhotoListAdapter$SameDayPhoto();

  public BasePhotoModelController$PhotoSelectAllClickListener(BasePhotoModelController controller, PhotoListAdapter$SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.doVerify)
      MobileQQ.class.getName();
    this.sameDayPhoto = sameDayPhoto;
    if (this.sameDayPhoto != null)
    {
      // The day's lists are shared, not copied; with a null day the empty defaults are kept.
      this.photoIds = this.sameDayPhoto.photoIds;
      this.photoDatas = this.sameDayPhoto.photoDatas;
    }
  }

  @Override
  public void onClick(View view)
  {
    // These two view ids open the save-all-times dialog instead of toggling selection.
    if ((view.getId() == 2131303353) || (view.getId() == 2131303361))
    {
      QQCustomDialog dialog = DialogUtil.createCustomDialog(this.controller.activity, 230);
      dialog.setTitle("保存提示");
      dialog.setMessage("确认全部保存时间？");
      dialog.setPositiveButton("确定", new SelectAllConfirmListener(this));
      dialog.setNegativeButton("取消", new SelectAllCancelListener(this));
      dialog.show();
      return;
    }
    // The new state is the opposite of the view's current selected state.
    boolean select = !view.isSelected();
    // Nothing is done when the list is empty or its first entry is null.
    if ((this.photoDatas == null) || (this.photoDatas.size() <= 0) || (this.photoDatas.get(0) == null))
      return;
    for (int j = 0; j < this.photoIds.size(); ++j)
    {
      // Null entries are skipped, but their ids keep the indexes of the two lists aligned.
      if (this.photoDatas.get(j) == null)
        continue;
      int photoId = (Integer)this.photoIds.get(j);
      PhotoCacheData photoData = (PhotoCacheData)this.photoDatas.get(j);
      String lloc = photoData.lloc;
      if (select)
      {
        // The cap is checked per photo, so selection stops partway and the toast may show more
        // than once.
        if (this.controller.getSelectedTotal() < 50)
        {
          // contains guards against adding the same key twice when part of the day is already
          // selected.
          if (!this.controller.selectedKeys.contains(photoId))
            this.controller.selectedKeys.add(Integer.valueOf(photoId));
          photoData.isChecked = true;
          if ((lloc != null) && (!this.controller.removedPhotos.contains(lloc)))
          {
            this.controller.removedPhotos.add(lloc);
            this.controller.selectedPhotos.add(photoData);
          }
          // Unlike the single-photo listener, noShootTimeCount changes here even if the photo was
          // already selected or unselected.
          if (photoData.shoottime <= 0L)
            this.controller.noShootTimeCount++;
        }
        else
        {
          String message = String.format(BaseApplication.getContext().getString(2131366534), new Object[] { Integer.valueOf(50) });
          QZonePersonalPhotoListActivity.showToast(message);
        }
      }
      else
      {
        if (this.controller.selectedKeys.contains(photoId))
          this.controller.selectedKeys.remove(Integer.valueOf(photoId));
        photoData.isChecked = false;
        if ((lloc != null) && (this.controller.removedPhotos.contains(lloc)))
        {
          this.controller.removedPhotos.remove(lloc);
          this.controller.selectedPhotos.remove(photoData);
        }
        if (photoData.shoottime <= 0L)
          this.controller.noShootTimeCount--;
      }
    }
    this.controller.updateSelectButtons();
    // Every action button is enabled only while at least one photo is selected.
    this.controller.setButtonEnabled(this.controller.moveButton, this.controller.selectedKeys.size() > 0);
    this.controller.setButtonEnabled(this.controller.shareButton, this.controller.selectedKeys.size() > 0);
    this.controller.setButtonEnabled(this.controller.selectButton, this.controller.selectedKeys.size() > 0);
    this.controller.setButtonEnabled(this.controller.batchButton, this.controller.selectedKeys.size() > 0);
    this.controller.setButtonEnabled(this.controller.cancelButton, this.controller.selectedKeys.size() > 0);
    if (this.controller.getAdapter() != null)
      this.controller.getAdapter().notifyDataSetChanged();
    if ((this.controller.displayMode == 2) || (this.controller.displayMode == 3))
      this.controller.updateCountText();
  }
}
