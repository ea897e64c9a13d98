/*
 * Builds a setWidget request that carries one widget id in a SetWidgetReq. The second constructor
 * rebuilds the request from a Parcel, and CREATOR is the hook Android uses to do that.
 */
package com.syteria.cover.business.protocol;

import NS_MOBILE_WIDGET.SetWidgetReq;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.protocol.request.QZoneRequest;

import unnamed.WidgetRequestCreator;

public class QzoneSetWidgetRequest extends QZoneRequest
{
  public static final String CMD_STRING = "setWidget";
  /**
   * Android finds this field by its exact name, CREATOR, when rebuilding the object from a Parcel,
   * and WidgetRequestCreator is what it will use.
   */
  public static final Parcelable.Creator CREATOR = new WidgetRequestCreator();

  public QzoneSetWidgetRequest(int widgetId)
  {
    super("setWidget");
    SetWidgetReq localSetWidgetReq = new SetWidgetReq();
    localSetWidgetReq.widgetid = widgetId;
    this.req = localSetWidgetReq;
  }

  @Override
  public String getCmdString()
  {
    return "setWidget";
  }

  @Override
  public String getRequestData()
  {
    return getDefaultRequestData();
  }

  /**
   * State comes back only through the superclass Parcel constructor; no SetWidgetReq is built
   * here.
   */
  public QzoneSetWidgetRequest(Parcel paramParcel)
  {
    super(paramParcel);
  }
}
