/*
 * Restores GiftItem objects from a Parcel. The framework's createFromParcel and newArray hand off
 * to the typed fromParcel and createArray, which log through CrowdLogCat before working.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.gift.business.model.GiftItem;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class GiftItemCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return fromParcel(source);
  }

  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }

  public GiftItem[] createArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxgevEdGn5PTBMeusSH/asvjnfs6Ovm06SDek9CUA2W9D", 0);
    return new GiftItem[paramInt];
  }

  public GiftItem fromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/wxxoYrPQ7CLxPevH8BWDjxgevEdGn5PTBGbZW8Dzxu+mUgZ7zbPn+G9fiDdm8unmYKKg5JxSJO3Q=", 0);
    GiftItem localGiftItem = new GiftItem();
    // The read order is itemId as a long, then name, remark and picUrl as strings, then giftType
    // as an int; the writer must match this order and these widths, or every later field is
    // misread.
    localGiftItem.itemId = paramParcel.readLong();
    localGiftItem.name = paramParcel.readString();
    localGiftItem.remark = paramParcel.readString();
    localGiftItem.picUrl = paramParcel.readString();
    localGiftItem.giftType = paramParcel.readInt();
    return localGiftItem;
  }
}
