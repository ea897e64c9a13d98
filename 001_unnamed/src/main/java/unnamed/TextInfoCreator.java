package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.TextInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class TextInfoCreator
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

  public TextInfo readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5bQh8XhEo9nWtBWyZ+VJRXDk7YmU77nwBsK2huZr8jgGi9NWlsMFqhrsIpcaTpbMvUuwhqtYI6VRw==", 0);
    TextInfo localTextInfo = new TextInfo();
    // bold travels as an int. Only exactly 1 reads back as true, so 0, 2 or -1 all give false.
    int i = paramParcel.readInt();
    boolean bool = false;
    if (i == 1)
      bool = true;
    localTextInfo.bold = bool;
    // The three strings come in the fixed order text, color, link (as TextInfo writes them). Swapping any of them on
    // either side silently misassigns the fields.
    localTextInfo.text = paramParcel.readString();
    localTextInfo.color = paramParcel.readString();
    localTextInfo.link = paramParcel.readString();
    return localTextInfo;
  }

  public TextInfo[] newItemArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5bQh8XhEo9nWtBWyZ+VJRXDk7YmU77nwBv9tFNameY+VsP+sF54ZEwg", 0);
    return new TextInfo[paramInt];
  }
}
