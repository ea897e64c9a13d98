package com.syteria.cover.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.WidgetVistorCreator;

/**
 * One visitor entry that can cross process boundaries as a Parcel. CREATOR is the factory Android
 * uses to rebuild it.
 */
public class WidgetVisitorsData$WidgetVistor
    implements Parcelable
  {
    public static final Parcelable.Creator CREATOR = new WidgetVistorCreator();
    public long uin = 0L;
    public int visitType = 0;

    @Override
    public int describeContents()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy76/kodh3X8QE1K0CwS2PedYEU4sOa2lyM6Uq/GqLSrBNy9g0tRIkogE0KJO9nKJHbIgn6ItoxiJ", 0);
      return 0;
    }

    /**
     * The read order must match writeToParcel: uin as a long first, then visitType as an int.
     * Changing one side alone misreads both fields.
     */
    public void readFromParcel(Parcel parcel)
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy76/kodh3X8QE1K0CwS2PedYEU4sOa2lyM6Uq/GqLSrB92XWshK25C7uFDzq+yAZMq8oXcWViUwW", 0);
      this.uin = parcel.readLong();
      this.visitType = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy76/kodh3X8QE1K0CwS2PedYEU4sOa2lyM6Uq/GqLSrBJQaA8oQwF3YAS8yaImegopxlMYUliK7DThwBSBfNUQs=", 0);
      parcel.writeLong(this.uin);
      parcel.writeInt(this.visitType);
    }
  }
