package com.syteria.proxy.albumcomponent.ui.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.widget.CommonLine;

import mqq.app.MobileQQ;

public class TravelPhotoTimeLineView$TravelTimeLineAdapter$Holder
{
  ImageView icon;
  CommonLine topLine;
  CommonLine bottomLine;
  RelativeLayout topLayout;
  RelativeLayout leftLayout;
  RelativeLayout rightLayout;
  SafeTextView titleText;
  SafeTextView dateText;
  SafeTextView subText;
  final TravelPhotoTimeLineView$TravelTimeLineAdapter adapter;

  /**
   * Holds the row's child views so getView can skip findViewById calls on recycled rows.
   */
  public TravelPhotoTimeLineView$TravelTimeLineAdapter$Holder(TravelPhotoTimeLineView$TravelTimeLineAdapter paramTravelTimeLineAdapter)
  {
    this.adapter = paramTravelTimeLineAdapter;
    if (NotDoVerifyClasses.ENABLED)
      MobileQQ.class.getName();
  }
}
