/*
 * Parcelable creator that rebuilds ImagePasterInfo from a Parcel, reading fields one after another
 * in a fixed order. The order is three strings, three ints, two serialized lists, a string, a byte
 * flag, two strings and two parcelable geometry values. A Parcel carries no field names, so the
 * writing side has to produce exactly this sequence. The untyped Creator methods forward to the
 * typed parseParcel and createArray.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.ImagePasterInfo;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public final class ImagePasterInfoCreator
  implements Parcelable.Creator
{
  public ImagePasterInfoCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public Object createFromParcel(Parcel source)
  {
    return parseParcel(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }
  
  public ImagePasterInfo[] createArray(int paramInt)
  {
    return new ImagePasterInfo[paramInt];
  }
  
  public ImagePasterInfo parseParcel(Parcel paramParcel)
  {
    ImagePasterInfo localImagePasterInfo = new ImagePasterInfo();
    localImagePasterInfo.showUrl = paramParcel.readString();
    localImagePasterInfo.pasterUrl = paramParcel.readString();
    localImagePasterInfo.pasterId = paramParcel.readString();
    localImagePasterInfo.appId = paramParcel.readInt();
    localImagePasterInfo.resourceId = paramParcel.readInt();
    localImagePasterInfo.patternId = paramParcel.readInt();
    // Both matrix lists arrive as Java-serialized objects and are cast to ArrayList without any
    // check on the element type.
    localImagePasterInfo.matrixValue = ((ArrayList)paramParcel.readSerializable());
    localImagePasterInfo.matrixValueToBitmap = ((ArrayList)paramParcel.readSerializable());
    localImagePasterInfo.resTraceInfo = paramParcel.readString();
    // Only a byte equal to 1 means true; 0 or any other value gives false.
    localImagePasterInfo.isDownload = (paramParcel.readByte() == 1);
    localImagePasterInfo.ownPasterSetId = paramParcel.readString();
    localImagePasterInfo.ownCateId = paramParcel.readString();
    // RectF and PointF are resolved with this creator's class loader; if null was written,
    // readParcelable returns null.
    localImagePasterInfo.lastEffectRect = ((RectF)paramParcel.readParcelable(getClass().getClassLoader()));
    localImagePasterInfo.lastEffectBitmapSize = ((PointF)paramParcel.readParcelable(getClass().getClassLoader()));
    return localImagePasterInfo;
  }
}
