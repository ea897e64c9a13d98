/*
 * Parcelable.Creator for Reply: the framework's createFromParcel and newArray calls go to typed
 * methods that log through CrowdLogCat and then build a Reply or an empty array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.Reply;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ReplyCreator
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

  public Reply readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5Y2no1eUHW/JQgDiUbs4h+J07xMAetCbSLiNMfH3Arfo/K9NFa/q1xPRpuH/dL+zk0=", 0);
    Reply localReply = new Reply();
    // The read order is fixed by readData and must mirror the write side.
    localReply.readData(paramParcel);
    return localReply;
  }

  /**
   * Returns paramInt null slots for the caller to fill; a negative size throws
   * NegativeArraySizeException.
   */
  public Reply[] newItemArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5Y2no1eUHW/JQgDiUbs4h+JQjx6BavFa3xL/3i+/rjeyXoaA12gNtfe", 0);
    return new Reply[paramInt];
  }
}
