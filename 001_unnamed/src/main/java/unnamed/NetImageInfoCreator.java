/*
 * Parcelable.Creator that rebuilds NetImageInfo objects when they are unparceled. The two
 * interface methods delegate to typed helpers that call the NetImageInfo(Parcel, null) constructor
 * or allocate a NetImageInfo array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.util.image.NetImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class NetImageInfoCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return parseNetImageInfo(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newNetImageInfoArray(size);
  }
  
  public NetImageInfo parseNetImageInfo(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGTxpISxZxASDvh2r4CrfxS+lB0FNOojRHIbkgitJulGYaeF7t96CEBcE9t8171d3enivA/P4xVL0=", 0);
    // NetImageInfo's constructor reads the fields back in the order they were written.
    return new NetImageInfo(parcel, null);
  }
  
  public NetImageInfo[] newNetImageInfoArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGTxpISxZxASDvh2r4CrfxS+lB0FNOojRHaHITPLwQF9tgXU6TyCBUTw==", 0);
    // A typed array is returned so that callers can cast the result to NetImageInfo[].
    return new NetImageInfo[size];
  }
}
