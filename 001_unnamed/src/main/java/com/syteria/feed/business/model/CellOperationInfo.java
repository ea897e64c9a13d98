/*
 * Copies the operation part of a server cell into a parcelable holder: share urls, business
 * parameters, share and schema info built from the cell, the recommend cookie and the click-stream
 * report. create returns null when the cell or its operation part is missing.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.DetailDataOutShare;
import com.syteria.common.business.model.JceCellData;
import com.syteria.common.business.model.SchemaInfo;

import java.util.Map;

import unnamed.CellOperationInfoCreator;

public class CellOperationInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellOperationInfoCreator();
  public Map busiParam;
  public Map clickStreamReport = null;
  public int flags = 0;
  public String qqUrl;
  public Map recommCookie = null;
  public SchemaInfo schemaInfo;
  public DetailDataOutShare shareInfo;
  public String weixinUrl;

  public static CellOperationInfo create(JceCellData data)
  {
    CellOperationInfo info;
    if ((data == null) || (data.operation == null))
    {
      info = null;
    }
    else
    {
      info = new CellOperationInfo();
      info.weixinUrl = data.operation.weixin_url;
      info.busiParam = data.operation.busi_param;
      info.qqUrl = data.operation.qq_url;
      // DetailDataOutShare.create is given the whole cell, while SchemaInfo.create is given only
      // its operation part.
      info.shareInfo = DetailDataOutShare.create(data);
      info.schemaInfo = SchemaInfo.create(data.operation);
      info.recommCookie = data.operation.recomm_cookie;
      info.clickStreamReport = data.operation.click_stream_report;
      // flags is set to 0 here rather than read from the server, yet it is still parcelled.
      info.flags = 0;
    }
    return info;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int parcelFlags)
  {
    // The creator must read these fields in this order; the three maps go through writeMap.
    parcel.writeMap(this.busiParam);
    parcel.writeString(this.weixinUrl);
    parcel.writeString(this.qqUrl);
    parcel.writeParcelable(this.shareInfo, parcelFlags);
    parcel.writeParcelable(this.schemaInfo, parcelFlags);
    parcel.writeMap(this.recommCookie);
    parcel.writeInt(this.flags);
    parcel.writeMap(this.clickStreamReport);
  }
}
