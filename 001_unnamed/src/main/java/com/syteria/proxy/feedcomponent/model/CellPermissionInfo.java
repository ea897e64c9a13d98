/*
 * Holds a feed cell's permission text, mask, status, visit value and tips as parcelable fields,
 * filled by copying them from the permission record of a JceCellData.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CellPermissionInfo
  implements SmartParcelable
{

  @NeedParcel
  public String permission_info = "";

  @NeedParcel
  public int permission_mask = 0;

  @NeedParcel
  public String status_info = "";

  @NeedParcel
  public int permission_visit;

  /**
   * Starts as null, unlike the empty-string defaults of the other text fields, so readers should
   * allow for a missing value.
   */
  @NeedParcel
  public String permission_tips;

  public CellPermissionInfo()
  {
    // References MobileQQ only when the verify flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
  }

  /**
   * Returns null when the cell data or its permission record is null, so callers must check the
   * result; otherwise it copies the five permission fields one to one and leaves permissionType at
   * 0.
   */
  public static CellPermissionInfo create(JceCellData jceCellData)
  {
    CellPermissionInfo localCellPermissionInfo = null;
    if ((jceCellData != null) && (jceCellData.permission != null))
    {
      localCellPermissionInfo = new CellPermissionInfo();
      localCellPermissionInfo.permission_info = jceCellData.permission.permission_info;
      localCellPermissionInfo.permission_mask = jceCellData.permission.permission_mask;
      localCellPermissionInfo.status_info = jceCellData.permission.status_info;
      localCellPermissionInfo.permission_visit = jceCellData.permission.permission_visit;
      localCellPermissionInfo.permission_tips = jceCellData.permission.permission_tips;
    }
    return localCellPermissionInfo;
  }

  /** The privacy code of a feed made on this client (as the write services set it). */
  @NeedParcel
  public int permissionType = 0;
}
