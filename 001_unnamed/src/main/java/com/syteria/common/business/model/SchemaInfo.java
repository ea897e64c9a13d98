/*
 * Describes the action a feed cell performs, which URL to open, what to download, and whether to
 * post parameters. create copies these from a cell_operation's schema_info. The Parcel methods
 * carry seven fields. handled and enabled are never written, so a fresh instance filled by
 * readData keeps them false.
 */
package com.syteria.common.business.model;

import NS_MOBILE_FEEDS.cell_operation;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SchemaInfoCreator;

public class SchemaInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new SchemaInfoCreator();
  public int actionType = 0;
  public String actionUrl = "";
  public String downloadUrl = "";
  public String appId = "";
  public byte usePost = 0;
  public String postParams = "";
  public boolean handled = false;
  public String schemaPageUrl = "";
  /**
   * True when the app the schema names is installed, so the action opens it rather than
   * downloading it; not parcelled.
   */
  public boolean enabled = false;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    writeData(parcel);
  }

  public void writeData(Parcel parcel)
  {
    parcel.writeInt(this.actionType);
    parcel.writeString(this.actionUrl);
    parcel.writeString(this.downloadUrl);
    parcel.writeString(this.appId);
    // postParams is written before usePost, and readData follows the same order.
    parcel.writeString(this.postParams);
    parcel.writeByte(this.usePost);
    parcel.writeString(this.schemaPageUrl);
  }

  public void readData(Parcel parcel)
  {
    this.actionType = parcel.readInt();
    this.actionUrl = parcel.readString();
    this.downloadUrl = parcel.readString();
    this.appId = parcel.readString();
    this.postParams = parcel.readString();
    this.usePost = parcel.readByte();
    this.schemaPageUrl = parcel.readString();
  }

  /**
   * Returns null when the operation or its schema_info is missing. Strings are copied as given, so
   * they may be null despite the empty-string defaults.
   */
  public static SchemaInfo create(cell_operation operation)
  {
    SchemaInfo schemaInfo = null;
    if ((operation == null) || (operation.schema_info == null))
      return schemaInfo;
    schemaInfo = new SchemaInfo();
    schemaInfo.actionType = operation.schema_info.actiontype;
    schemaInfo.actionUrl = operation.schema_info.actionurl;
    schemaInfo.appId = operation.schema_info.appid;
    schemaInfo.downloadUrl = operation.schema_info.downloadurl;
    schemaInfo.postParams = operation.schema_info.postparams;
    schemaInfo.usePost = operation.schema_info.usepost;
    schemaInfo.schemaPageUrl = operation.schema_info.schemapageurl;
    return schemaInfo;
  }
}
