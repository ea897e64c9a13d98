package com.syteria.album.ui.controller;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.syteria.commoncode.module.photo.model.PhotoPoiArea;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;
import com.syteria.network.report.ClickReport;
import com.syteria.util.NumberUtil;

import cooperation.qzone.model.GpsInfo4LocalImage;
import cooperation.qzone.model.LocalImageShootInfo;

import mqq.app.MobileQQ;

/**
 * Opens location selection for a poi area, except in someone else's album.
 */
public class BasePhotoModelController$PhotoModifyPoiClickListener
  implements View.OnClickListener
{
  final BasePhotoModelController controller;
  private boolean fromPoiSearch;
  private PhotoPoiArea poiArea;

  public BasePhotoModelController$PhotoModifyPoiClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea)
  {
    this.controller = controller;
    if (NotDoVerifyClasses.doVerify)
      MobileQQ.class.getName();
    this.poiArea = poiArea;
  }

  /**
   * This constructor skips the doVerify check the other one does.
   */
  public BasePhotoModelController$PhotoModifyPoiClickListener(BasePhotoModelController controller, PhotoPoiArea poiArea, boolean fromPoiSearch)
  {
    this.controller = controller;
    this.poiArea = poiArea;
    this.fromPoiSearch = fromPoiSearch;
  }

  protected void reset()
  {
  }

  @Override
  public void onClick(View view)
  {
    if (this.controller.isOtherAlbum())
      return;
    this.controller.poiArea = this.poiArea;
    Intent intent = new Intent(this.controller.activity, QZoneMoodSelectLocation.class);
    // A starting GPS point is passed only when both coordinates are non-empty; poiY goes in first
    // as the first argument.
    if ((this.poiArea != null) && (this.poiArea.poiInfo != null) && (!TextUtils.isEmpty(this.poiArea.poiInfo.poiY)) && (!TextUtils.isEmpty(this.poiArea.poiInfo.poiX)))
    {
      LocalImageShootInfo shootInfo = new LocalImageShootInfo();
      shootInfo.gpsInfo = new GpsInfo4LocalImage(NumberUtil.parseDouble(this.poiArea.poiInfo.poiY), NumberUtil.parseDouble(this.poiArea.poiInfo.poiX));
      intent.putExtra("key_current_img_shoot_info", shootInfo);
    }
    intent.putExtra("key_show_first_line", 0);
    // The area's scenery name seeds the search keyword when an area exists.
    if (this.poiArea != null)
      intent.putExtra("key_search_keyword", this.poiArea.sceneryName);
    // Request code 201208 tells the activity result apart from the edit requests 6 and 7.
    this.controller.activity.startActivityForResult(intent, 201208);
    ClickReport.report("368", "4", "");
  }
}
