/*
 * Reconstructs a CellRecommHeader from a Parcel as a string, a byte and a string. The raw Creator
 * methods forward to typed helpers, which log an opaque string through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.feed.business.model.CellRecommHeader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellRecommHeaderCreator
  implements Parcelable.Creator
{
  public CellRecommHeader[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcAQNc9JlyFNcaJONZwLokdwx66xIf9qy+Od+zo6+bTpIN6T0JQDZb0M=", 0);
    return new CellRecommHeader[size];
  }
  
  public CellRecommHeader readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcAQNc9JlyFNcaJONZwLokdwZtlbwPPG76ZSBnvNs+f4b1+IN2by6eZgoqDknFIk7dA==", 0);
    CellRecommHeader header = new CellRecommHeader();
    header.leftTitle = parcel.readString();
    // btnType is read as a byte, so only values from -128 to 127 survive the round trip.
    header.btnType = parcel.readByte();
    header.rightTitle = parcel.readString();
    return header;
  }
  
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readFromParcel(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newTypedArray(size);
  }
}
