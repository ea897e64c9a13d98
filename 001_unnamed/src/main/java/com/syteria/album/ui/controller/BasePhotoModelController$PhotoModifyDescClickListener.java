package com.syteria.album.ui.controller;

import android.content.Intent;
import android.view.View;

import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

/**
 * Opens the text panel to edit one photo's description, except in someone else's album.
 */
public class BasePhotoModelController$PhotoModifyDescClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private PhotoCacheData photoData;

  public BasePhotoModelController$PhotoModifyDescClickListener(BasePhotoModelController controller, PhotoCacheData photoData)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.doVerify)
      MobileQQ.class.getName();
    this.photoData = photoData;
  }

  @Override
  public void onClick(View view)
  {
    if (this.controller.isOtherAlbum())
      return;
    // editingPhoto is set before launch, so the result of request 6 knows which photo to update.
    this.controller.editingPhoto = this.photoData;
    Intent intent = new Intent(this.controller.activity, FeedActionPanelActivity.class);
    intent.putExtra("feedTextAutoFillKey", this.photoData.desc);
    intent.putExtra("needtransemoj", 1);
    // The draft cache key joins owner uin, album id and lloc, so drafts never mix between photos.
    intent.putExtra("extraCacheKey", this.controller.ownerUin + "_" + this.photoData.albumid + "_" + this.photoData.lloc);
    intent.putExtra("inputmax", 500);
    intent.putExtra("showaticon", 0);
    intent.putExtra("extraIsSystemTransparentBar", 0);
    intent.putExtra("canVertical", true);
    this.controller.activity.startActivityForResult(intent, 6);
    ClickReport.report("368", "7", "");
  }
}
