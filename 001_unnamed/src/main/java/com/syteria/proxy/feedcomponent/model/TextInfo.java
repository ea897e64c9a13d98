/*
 * Holds one run of feed text, with a flag and url for when the run is a link; the four fields
 * carry NeedParcel so SmartParcelable parcelling includes them.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class TextInfo
  implements SmartParcelable
{

  @NeedParcel
  public String post;

  @NeedParcel
  public String text;

  @NeedParcel
  public boolean isLink;

  @NeedParcel
  public String url;

  public TextInfo()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
}
