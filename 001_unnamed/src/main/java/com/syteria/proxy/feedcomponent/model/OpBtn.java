/*
 * Holds opLabel, opUrl, opType and opStatus as public fields, each marked @NeedParcel for
 * SmartParcelable; the constructor sets none of them.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class OpBtn
  implements SmartParcelable
{

  @NeedParcel
  public String opLabel;

  @NeedParcel
  public int opStatus;

  @NeedParcel
  public int opType;

  @NeedParcel
  public String opUrl;

  public OpBtn()
  {
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }
}
