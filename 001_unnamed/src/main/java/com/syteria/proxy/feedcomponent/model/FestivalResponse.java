/*
 * Carries festival playback settings taken from a mobile_festival_rsp. fromProto copies the
 * proto's fields, and writeToParcel and CREATOR move a response between components, so the read
 * order in CREATOR must stay the same as the write order. getAttachParam treats attachInfo as a
 * URL query string and keeps the parsed Uri for later calls. That cache is not parceled, so a copy
 * read from a parcel parses attachInfo again.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.mobile_festival_rsp;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FestivalResponse
  implements Parcelable
{
  /**
   * Reads this class's own responses, in write order (unnamed.FestivalResponseCreator builds the
   * other FestivalResponse, com.syteria.feed.business.model's).
   */
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
  {
    @Override
    public Object createFromParcel(Parcel source)
    {
      FestivalResponse response = new FestivalResponse();
      response.playFlag = source.readInt();
      // The class loader is used to rebuild the list elements that writeList stored.
      response.playUrlList = source.readArrayList(FestivalResponse.class.getClassLoader());
      response.playTime = source.readLong();
      response.interval = source.readLong();
      response.startTime = source.readLong();
      response.endTime = source.readLong();
      response.attachInfo = source.readString();
      return response;
    }

    @Override
    public Object[] newArray(int size)
    {
      return new FestivalResponse[size];
    }
  };
  public static String TAG = "FestivalResponse";
  private Uri attachUri;
  public long endTime;
  public String attachInfo;
  public long interval;
  public int playFlag;
  public ArrayList playUrlList;
  public long playTime;
  public long startTime;

  public static FestivalResponse fromProto(mobile_festival_rsp parammobile_festival_rsp)
  {
    FestivalResponse localFestivalResponse = new FestivalResponse();
    localFestivalResponse.playFlag = parammobile_festival_rsp.play_flag;
    // The proto's list is assigned, not copied, so both objects share it.
    localFestivalResponse.playUrlList = parammobile_festival_rsp.play_url_list;
    localFestivalResponse.playTime = parammobile_festival_rsp.play_time;
    localFestivalResponse.interval = parammobile_festival_rsp.interval;
    localFestivalResponse.startTime = parammobile_festival_rsp.start_time;
    localFestivalResponse.endTime = parammobile_festival_rsp.end_time;
    localFestivalResponse.attachInfo = parammobile_festival_rsp.attach_info;
    return localFestivalResponse;
  }

  // Reads a parameter from attachInfo, treated as a URL query string.
  public String getAttachParam(String paramString)
  {
    // The empty string comes back only if parsing throws; an absent parameter yields null from
    // getQueryParameter.
    String str = "";
    try
    {
      // Parsed once, from the attachInfo present at the first call; later changes to attachInfo
      // are not seen.
      if (this.attachUri == null)
        this.attachUri = Uri.parse("?" + this.attachInfo);
      str = this.attachUri.getQueryParameter(paramString);
    }
    catch (Exception localException)
    {
    }
    return str;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.playFlag);
    dest.writeList(this.playUrlList);
    dest.writeLong(this.playTime);
    dest.writeLong(this.interval);
    dest.writeLong(this.startTime);
    dest.writeLong(this.endTime);
    dest.writeString(this.attachInfo);
  }
}
