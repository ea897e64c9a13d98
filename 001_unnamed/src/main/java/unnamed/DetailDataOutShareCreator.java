/*
 * Parcelable creator for DetailDataOutShare. createFromParcel and newArray hand off to typed
 * helpers, and readDetailDataOutShare logs before it lets the new instance decode itself from the
 * parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.DetailDataOutShare;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class DetailDataOutShareCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readDetailDataOutShare(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newDetailDataOutShareArray(size);
  }
  
  public DetailDataOutShare[] newDetailDataOutShareArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5ZYMlHZitlkRDLLFBoxYVRSUAw+D3FIn5WON6ZACNMZ+/bNjhwt4Hy23K8sVc4OZ+s=", 0);
    return null;
  }
  
  public DetailDataOutShare readDetailDataOutShare(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5ZYMlHZitlkRDLLFBoxYVRSUAw+D3FIn5WON6ZACNMZ+xPBDuIubWGfEvOHMLS78wFT/ktMi2C1rxadQZwWFgM/", 0);
    DetailDataOutShare share = new DetailDataOutShare();
    // DetailDataOutShare.readFromParcel fills the new instance in place, so the field order is
    // decided by that class and must match its writer.
    share.readFromParcel(parcel);
    return share;
  }
}
