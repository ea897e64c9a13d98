/*
 * Parcelable.Creator for PictureItem: the framework's createFromParcel and newArray calls go to
 * typed methods that log through CrowdLogCat and then build an item or an empty array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.PictureItem;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class PictureItemCreator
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

  /**
   * PictureItem reads its own fields through readFields, so the parcel must be positioned at the
   * start of data written for a PictureItem.
   */
  public PictureItem readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5ZkG20dW+i0QDz9qQRjTv7LX8QZ3cODN1SjIiwcqThoFCUXJXTzD9qqziWJEntxeFevKF3FlYlMFg==", 0);
    PictureItem localPictureItem = new PictureItem();
    localPictureItem.readFields(paramParcel);
    return localPictureItem;
  }

  public PictureItem[] newItemArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5ZkG20dW+i0QDz9qQRjTv7LX8QZ3cODN1SrGNrIqMu+zdlFEnhSdMrILsIarWCOlUc=", 0);
    return new PictureItem[paramInt];
  }
}
