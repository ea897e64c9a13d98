/*
 * Parcelable.Creator for SingleFeedData. The whole object travels as one HashMap, and the
 * SingleFeedData constructor rebuilds the object from that map. The framework entry points hand
 * off to typed methods that log through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.SingleFeedData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;

public final class SingleFeedDataCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readFromParcel(source);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newItemArray(size);
  }

  public SingleFeedData readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5Zg/15rgqqQmMqP6tRfnQLCcOy/gSky2RgZtlbwPPG76ZSBnvNs+f4b1+IN2by6eZgoqDknFIk7dA==", 0);
    // The map is read with this creator's class loader. A map written as null reads back as null
    // and is still passed to the constructor.
    HashMap localHashMap = paramParcel.readHashMap(getClass().getClassLoader());
    return new SingleFeedData(localHashMap);
  }

  public SingleFeedData[] newItemArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5Zg/15rgqqQmMqP6tRfnQLCcOy/gSky2Rgx66xIf9qy+Od+zo6+bTpIN6T0JQDZb0M=", 0);
    return new SingleFeedData[paramInt];
  }
}
