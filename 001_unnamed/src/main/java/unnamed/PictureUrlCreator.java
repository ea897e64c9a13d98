/*
 * Parcelable.Creator for PictureUrl: the framework's createFromParcel and newArray calls go to
 * typed methods that log through CrowdLogCat and then build a PictureUrl or an empty array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class PictureUrlCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel paramParcel)
  {
    return readFromParcel(paramParcel);
  }

  @Override
  public Object[] newArray(int paramInt)
  {
    return newItemArray(paramInt);
  }

  /**
   * PictureUrl reads its own fields through readFields, so the parcel must be positioned at the
   * start of data written for a PictureUrl.
   */
  public PictureUrl readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5ZkG20dW+i0QH7YxOoJQGV5jjemQAjTGfsTwQ7iLm1hnxLzhzC0u/MBU/5LTItgta8WnUGcFhYDPw==", 0);
    PictureUrl localPictureUrl = new PictureUrl();
    localPictureUrl.readFields(paramParcel);
    return localPictureUrl;
  }

  public PictureUrl[] newItemArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5ZkG20dW+i0QH7YxOoJQGV5jjemQAjTGfv2zY4cLeB8ttyvLFXODmfr", 0);
    return new PictureUrl[paramInt];
  }
}
