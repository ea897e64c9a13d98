/*
 * Parcelable.Creator that rebuilds CustomUrlElement objects from a Parcel. The Object-typed
 * interface methods delegate to the typed createElement and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.widget.CustomUrlElement;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class UrlElementCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createElement(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }
  
  /**
   * Builds an empty element and fills its public fields straight from the parcel.
   */
  public CustomUrlElement createElement(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/ISy1RIgHauVOufCvOGQ0mLYCg7TnfewhulB0FNOojRHIbkgitJulGYaeF7t96CEBcE9t8171d3enivA/P4xVL0=", 0);
    CustomUrlElement element = new CustomUrlElement();
    // Fields are read in a fixed order: three ints, then the url, text and post strings. The
    // writer must use the same order, or values land in the wrong fields.
    element.sortKey = parcel.readInt();
    element.spanStart = parcel.readInt();
    element.type = parcel.readInt();
    element.url = parcel.readString();
    element.text = parcel.readString();
    element.post = parcel.readString();
    return element;
  }
  
  public CustomUrlElement[] createArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/ISy1RIgHauVOufCvOGQ0mLYCg7TnfewhulB0FNOojRHaHITPLwQF9tgXU6TyCBUTw==", 0);
    // A negative size returns null instead of throwing NegativeArraySizeException, and size 0
    // gives an empty array.
    return size >= 0 ? new CustomUrlElement[size] : null;
  }
}
