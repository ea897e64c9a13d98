/*
 * Rebuilds a CellLeftThumb from a Parcel. createFromParcel and newArray are the raw Creator entry
 * points and forward to readFromParcel and newTypedArray, which return the concrete types.
 * readFromParcel fills a new object field by field, reading ints, strings and two nested
 * parcelables in one fixed sequence. Parcel values carry no field names, so that sequence is the
 * whole wire format. Each typed method first logs a fixed opaque string through CrowdLogCat.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.PictureItem;
import com.syteria.common.business.model.User;
import com.syteria.feed.business.model.CellLeftThumb;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class CellLeftThumbCreator
  implements Parcelable.Creator
{
  /**
   * Returns an array of the requested length with every slot null; a negative size throws
   * NegativeArraySizeException.
   */
  public CellLeftThumb[] newTypedArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcLCJ3d21EkuEhSw+U4iJMeSrGNrIqMu+zdlFEnhSdMrILsIarWCOlUc=", 0);
    return new CellLeftThumb[size];
  }
  
  public CellLeftThumb readFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcLCJ3d21EkuEhSw+U4iJMeSjIiwcqThoFCUXJXTzD9qqziWJEntxeFevKF3FlYlMFg==", 0);
    CellLeftThumb thumb = new CellLeftThumb();
    thumb.mediaType = parcel.readInt();
    thumb.summary = parcel.readString();
    thumb.title = parcel.readString();
    thumb.actionUrl = parcel.readString();
    thumb.actionType = parcel.readInt();
    thumb.remark = parcel.readString();
    // The nested PictureItem is resolved with this creator's class loader. If a null was written,
    // pictureItem comes back null.
    thumb.pictureItem = ((PictureItem)parcel.readParcelable(getClass().getClassLoader()));
    thumb.postParams = parcel.readString();
    // Booleans travel as ints and only exactly 1 becomes true, so a written 0, 2 or -1 all read
    // back as false.
    thumb.usePost = parcel.readInt() == 1;
    thumb.isDefaultState = parcel.readInt() == 1;
    thumb.user = ((User)parcel.readParcelable(getClass().getClassLoader()));
    thumb.displayTitle = parcel.readString();
    thumb.displaySummary = parcel.readString();
    return thumb;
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
