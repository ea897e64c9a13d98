package com.syteria.album.ui.controller;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.FeedActionPanelActivity;
import com.syteria.commoncode.module.photo.model.PhotoPoiArea;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;

import mqq.app.MobileQQ;

/**
 * Opens the text panel to edit a poi area's big-event description, except in someone else's album.
 */
public class BasePhotoModelController$ModifyPoiAreaBigEventDescClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private PhotoPoiArea poiArea;

  public BasePhotoModelController$ModifyPoiAreaBigEventDescClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.doVerify)
      MobileQQ.class.getName();
    this.poiArea = poiArea;
  }

  @Override
  public void onClick(View view)
  {
    if (this.controller.isOtherAlbum())
      return;
    // The area is stored on the controller first, so the result of request 7 can be applied to it.
    this.controller.poiArea = this.poiArea;
    Intent intent = new Intent(this.controller.activity, FeedActionPanelActivity.class);
    intent.putExtra("feedTextAutoFillKey", this.poiArea.description);
    intent.putExtra("needtransemoj", 1);
    // The draft cache key is owner uin plus the area hash, so each area keeps its own unsent text.
    intent.putExtra("extraCacheKey", this.controller.ownerUin + "_" + this.poiArea.hashCode());
    intent.putExtra("inputmax", 500);
    intent.putExtra("showaticon", 0);
    intent.putExtra("canVertical", true);
    this.controller.activity.startActivityForResult(intent, 7);
    ClickReport.report("368", "7", "");
  }
}
