/*
 * Parcelable creator for AppRank. createFromParcel and newArray hand off to typed helpers, and
 * readAppRank logs before it passes the parcel to a fresh AppRank.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.AppRank;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class AppRankCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readAppRank(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newAppRankArray(size);
  }
  
  public AppRank[] newAppRankArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aCDJprk0t4k72pCMWYzgn0KWADpd79XpK4IY6CQPIomk4cAUgXzVEL", 0);
    return null;
  }
  
  public AppRank readAppRank(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5aCDJprk0t4k72pCMWYzgn0R5aJFazT/mMjNI60Vcvk8PYAI/IJkeSAXPN01P8gBhE=", 0);
    AppRank rank = new AppRank();
    // All field decoding happens in AppRank.readFields, so the order of reads there must match the
    // order of whatever wrote the parcel.
    rank.readFields(parcel);
    return rank;
  }
}
