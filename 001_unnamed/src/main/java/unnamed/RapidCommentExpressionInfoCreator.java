/*
 * Parcelable creator for RapidCommentExpressionInfo. createFromParcel and newArray hand off to
 * typed helpers, and readInfo rebuilds an object by reading its fields back in a fixed order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.RapidCommentExpressionInfo;

import mqq.app.MobileQQ;

public final class RapidCommentExpressionInfoCreator
  implements Parcelable.Creator
{
  public RapidCommentExpressionInfoCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readInfo(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newInfoArray(size);
  }
  
  /**
   * Returns an array of the given size with every slot null, as the Parcelable.Creator contract
   * expects.
   */
  public RapidCommentExpressionInfo[] newInfoArray(int paramInt)
  {
    return new RapidCommentExpressionInfo[paramInt];
  }
  
  /**
   * The reads must follow the order in which the fields were written: two longs, four strings, a
   * long, then an int flag. If either side changes alone, every later field is read from the wrong
   * place.
   */
  public RapidCommentExpressionInfo readInfo(Parcel paramParcel)
  {
    RapidCommentExpressionInfo localRapidCommentExpressionInfo = new RapidCommentExpressionInfo();
    localRapidCommentExpressionInfo.primaryId = paramParcel.readLong();
    localRapidCommentExpressionInfo.secondaryId = paramParcel.readLong();
    localRapidCommentExpressionInfo.nameText = paramParcel.readString();
    localRapidCommentExpressionInfo.iconUrl = paramParcel.readString();
    localRapidCommentExpressionInfo.thumbUrl = paramParcel.readString();
    localRapidCommentExpressionInfo.description = paramParcel.readString();
    localRapidCommentExpressionInfo.timestamp = paramParcel.readLong();
    // Any positive int reads as enabled.
    localRapidCommentExpressionInfo.enabled = paramParcel.readInt() > 0;
    return localRapidCommentExpressionInfo;
  }
}
