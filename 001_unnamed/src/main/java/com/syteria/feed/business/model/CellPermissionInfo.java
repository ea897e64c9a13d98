package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.JceCellData;

import unnamed.CellPermissionInfoCreator;

/**
 * Permission text, mask and visit values taken from the permission part of a cell.
 */
public class CellPermissionInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellPermissionInfoCreator();
  public String permissionInfo = "";
  public int permissionMask = 0;
  public int permissionVisit = 0;
  /**
   * Visibility code (UGCPrivType.toPermissionCode) of a feed made on this client or marked so
   * locally; 3 means only the author sees it.
   */
  public int permissionType = 0;
  public String statusInfo = "";

  /**
   * Returns null when the data or its permission part is absent. The source strings replace the ""
   * defaults even when they are null.
   */
  public static CellPermissionInfo create(JceCellData data)
  {
    CellPermissionInfo info;
    if ((data == null) || (data.permission == null))
    {
      info = null;
    }
    else
    {
      info = new CellPermissionInfo();
      info.permissionInfo = data.permission.permission_info;
      info.permissionMask = data.permission.permission_mask;
      info.statusInfo = data.permission.status_info;
      info.permissionVisit = data.permission.permission_visit;
    }
    return info;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * The creator reads these values in the same order: string, int, string, int, int.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.permissionInfo);
    parcel.writeInt(this.permissionMask);
    parcel.writeString(this.statusInfo);
    parcel.writeInt(this.permissionVisit);
    parcel.writeInt(this.permissionType);
  }
}
