/*
 * Builds CenterViewPager.SavedState objects and arrays for the support library's parcelable
 * creator callbacks; the untyped interface methods forward to the typed helpers below.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.CenterViewPager;

import mqq.app.MobileQQ;

public final class SavedStateCreator
  implements ParcelableCompatCreatorCallbacks
{
  public SavedStateCreator()
  {
    // referencing MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public Object createFromParcel(Parcel paramParcel, ClassLoader paramClassLoader)
  {
    return createSavedState(paramParcel, paramClassLoader);
  }

  public Object[] newArray(int size)
  {
    return newSavedStateArray(size);
  }

  public CenterViewPager.SavedState createSavedState(Parcel paramParcel, ClassLoader paramClassLoader)
  {
    // The parcel and class loader are passed as given to the SavedState constructor.
    return new CenterViewPager.SavedState(paramParcel, paramClassLoader);
  }

  public CenterViewPager.SavedState[] newSavedStateArray(int paramInt)
  {
    // Returns an array of the requested size with every slot null, as newArray requires.
    return new CenterViewPager.SavedState[paramInt];
  }
}
