/*
 * Parcelable.Creator that rebuilds ImageInfo objects when they are unparceled. createFromParcel
 * and newArray delegate to typed helpers, which call the ImageInfo(Parcel, null) constructor and
 * allocate an ImageInfo array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.util.image.ImageInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ImageInfoCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return parseImageInfo(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newImageInfoArray(size);
  }
  
  public ImageInfo parseImageInfo(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGmpxck7jh7wLr0JW/i63KKxm2VvA88bvplIGe82z5/hvX4g3ZvLp5mCioOScUiTt0", 0);
    // ImageInfo's constructor reads the fields back in the order they were written.
    return new ImageInfo(parcel, null);
  }
  
  public ImageInfo[] newImageInfoArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGmpxck7jh7wLr0JW/i63KKzHrrEh/2rL4537Ojr5tOkg3pPQlANlvQw==", 0);
    // A typed array is returned so that callers can cast the result to ImageInfo[].
    return new ImageInfo[size];
  }
}
