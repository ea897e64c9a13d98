/*
 * Keeps a page indicator's selected page across view-state saving, on top of the framework's base
 * saved state. The parcel constructor reads the base state and then one int, and writeToParcel
 * writes them in the same order, so the two must change together.
 */
package com.syteria.module.feedcomponent.ui.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.SavedStateAccessTag;

public class CirclePageIndicator$SavedState extends View.BaseSavedState
{
  /**
   * The framework looks for this static CREATOR to rebuild the state from a parcel, and it goes
   * through the private parcel constructor.
   */
  public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
  {
    @Override
    public Object createFromParcel(Parcel parcel)
    {
      return new CirclePageIndicator$SavedState(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
      return new CirclePageIndicator$SavedState[size];
    }
  };
  int savedPage;

  /**
   * Gives outside code access to the private parcel constructor; the tag argument is not used.
   */
  public CirclePageIndicator$SavedState(Parcel parcel, SavedStateAccessTag accessTag)
  {
    this(parcel);
  }

  public CirclePageIndicator$SavedState(Parcelable superState)
  {
    super(superState);
    // Dalvik verification hack: keeps a reference to MobileQQ in this class
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  private CirclePageIndicator$SavedState(Parcel parcel)
  {
    super(parcel);
    // Read after super(parcel) has consumed the base state, the same order writeToParcel uses.
    this.savedPage = parcel.readInt();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
    parcel.writeInt(this.savedPage);
  }
}
