package com.syteria.album.ui.controller;

import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.commoncode.module.photo.ui.adapter.PhotoListAdapter$SameDayPhoto;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.tencent.mobileqq.utils.DialogUtil;

import mqq.app.MobileQQ;

import unnamed.SaveTimeCancelListener;
import unnamed.SaveTimeConfirmListener;

/**
 * Asks to confirm saving the shoot time for one day's photos.
 */
public class BasePhotoModelController$SaveTimeClickListener
  implements View.OnClickListener
{
  public final BasePhotoModelController controller;
  private PhotoCacheData[] photoDatas;
  private PhotoListAdapter$SameDayPhoto sameDayPhoto = new PhotoListAdapter$SameDayPhoto();

  /**
   * Static accessor so the dialog listeners can reach the private day data.
   */
  public static PhotoListAdapter$SameDayPhoto getSameDayPhoto(BasePhotoModelController$SaveTimeClickListener listener)
  {
    return listener.sameDayPhoto;
  }

  public BasePhotoModelController$SaveTimeClickListener(BasePhotoModelController controller, PhotoCacheData[] photoDatas, PhotoListAdapter$SameDayPhoto sameDayPhoto)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.doVerify)
      MobileQQ.class.getName();
    this.photoDatas = photoDatas;
    this.sameDayPhoto = sameDayPhoto;
  }

  @Override
  public void onClick(View view)
  {
    // The cancel label is read from a string resource, while the other labels are literal.
    DialogUtil.createCustomDialog(this.controller.activity, 230).setTitle("保存提示")
        .setMessage("确认保存时间？")
        .setPositiveButton("确定", new SaveTimeConfirmListener(this))
        .setNegativeButton(this.controller.getStr(2131366748), new SaveTimeCancelListener(this))
        .show();
    ClickReport.report("368", "5", "");
  }
}
