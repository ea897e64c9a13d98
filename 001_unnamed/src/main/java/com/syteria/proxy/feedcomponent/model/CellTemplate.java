/*
 * Wraps a feed cell's template id and type. fromCellData copies them from the template part of a
 * JceCellData and returns null when the data or that part is missing. writeToParcel flattens them
 * into a Parcel.
 */
package com.syteria.proxy.feedcomponent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.CellTemplateCreator;

public class CellTemplate
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellTemplateCreator();
  public int type;
  public String templateId;

  public CellTemplate()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  public static CellTemplate fromCellData(JceCellData paramJceCellData)
  {
    if ((paramJceCellData == null) || (paramJceCellData.template == null)) {
      return null;
    }
    CellTemplate localCellTemplate = new CellTemplate();
    localCellTemplate.templateId = paramJceCellData.template.id;
    localCellTemplate.type = paramJceCellData.template.type;
    return localCellTemplate;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // The id string is written before the type int, and any reader must take them back in that
    // order.
    dest.writeString(this.templateId);
    dest.writeInt(this.type);
  }
}
