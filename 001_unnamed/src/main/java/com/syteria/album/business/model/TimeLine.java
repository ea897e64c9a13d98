/*
 * Models one entry in a baby album's time line: an age given as years, months, weeks and days, a
 * time range, an id and a photo count. getAgeLabel turns the age into a Chinese label, and
 * getDateLabel switches to a birthday label when two dates fall on the same day. Equality uses
 * only the id.
 */
package com.syteria.album.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import unnamed.TimeLineCreator;

public class TimeLine
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new TimeLineCreator();
  private static final String TAG = "TimeLine";
  public int days = 0;
  public long endTime = 0L;
  public int months = 0;
  public int sourceType = 0;
  public long startTime = 0L;
  public int timeLineId = 0;
  public int weeks = 0;
  public int years = 0;
  /** The number of photos taken within this timeline's range. */
  public long total = 0L;

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public boolean equals(Object obj)
  {
    boolean same = false;
    // Only timeLineId is compared, so entries with different ages or ranges but the same id are
    // equal.
    if ((obj != null) && (obj instanceof TimeLine))
    {
      TimeLine other = (TimeLine)obj;
      if (this.timeLineId == other.timeLineId)
        same = true;
    }
    return same;
  }

  public String getAgeLabel()
  {
    // Special cases come first: years -1 means before birth, an all-zero age is birth, whole years
    // are a birthday, exactly one month is the full-month label, and pure weeks or pure days are
    // shown as such.
    if (this.years == -1)
      return "出生之前";
    if ((this.years == 0) && (this.months == 0) && (this.days == 0) && (this.weeks == 0))
      return "出生";
    if ((this.years > 0) && (this.months == 0) && (this.weeks == 0) && (this.days == 0))
      return this.years + "岁生日";
    if ((this.years == 0) && (this.months == 1) && (this.weeks == 0) && (this.days == 0))
      return "满月";
    if ((this.years == 0) && (this.months == 0) && (this.weeks > 0))
      return this.weeks + "周";
    if ((this.years == 0) && (this.months == 0) && (this.weeks == 0) && (this.days > 0))
      return this.days + "天";
    // Other ages fall through to years plus months, with weeks ignored; for example years 0,
    // months 3, weeks 2 gives 3 months, while years 0, months 12, days 5 gives 13 months, which
    // rolls over to 1 year with no months.
    int monthCount = this.months;
    int yearCount = this.years;
    // remaining days round up to a whole month
    if (this.days > 0)
      monthCount++;
    if (monthCount > 12)
    {
      yearCount++;
      monthCount = 0;
    }
    String str;
    if (yearCount > 0)
      str = String.valueOf(yearCount) + "岁";
    else
      str = "";
    if (monthCount > 0)
      str += String.valueOf(monthCount) + "个月";
    return str;
  }

  public String getDateLabel(Calendar calendar1, Calendar calendar2)
  {
    String label;
    if ((calendar1 != null) && (calendar2 != null))
    {
      // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the birthday label needs
      // the same calendar day in both and a positive year count.
      int year1 = calendar1.get(1);
      int month1 = calendar1.get(2);
      int day1 = calendar1.get(5);
      int year2 = calendar2.get(1);
      int month2 = calendar2.get(2);
      int day2 = calendar2.get(5);
      if ((year1 == year2) && (month1 == month2) && (day1 == day2) && (this.years > 0))
        label = this.years + "岁生日";
      else
        label = getAgeLabel();
    }
    else
    {
      label = getAgeLabel();
    }
    return label;
  }

  /**
   * The read order must match writeToParcel: two longs, six ints, then the photo count.
   */
  public void readFromParcel(Parcel parcel)
  {
    this.startTime = parcel.readLong();
    this.endTime = parcel.readLong();
    this.sourceType = parcel.readInt();
    this.timeLineId = parcel.readInt();
    this.years = parcel.readInt();
    this.months = parcel.readInt();
    this.weeks = parcel.readInt();
    this.days = parcel.readInt();
    this.total = parcel.readLong();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeLong(this.startTime);
    parcel.writeLong(this.endTime);
    parcel.writeInt(this.sourceType);
    parcel.writeInt(this.timeLineId);
    parcel.writeInt(this.years);
    parcel.writeInt(this.months);
    parcel.writeInt(this.weeks);
    parcel.writeInt(this.days);
    parcel.writeLong(this.total);
  }
}
