/*
 * Parcelable creator for ParentingAlbumData. The read and array helpers behind the two interface
 * methods each log a fixed message at level 0. Field decoding is left to the model's own
 * readFromParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.album.business.model.ParentingAlbumData;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class ParentingAlbumDataCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel source)
  {
    return readParentingAlbumData(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return newParentingAlbumDataArray(size);
  }
  
  /**
   * Constructs an empty ParentingAlbumData and lets readFromParcel pull its fields from the
   * current Parcel position, so the layout must match whatever ParentingAlbumData writes.
   */
  public ParentingAlbumData readParentingAlbumData(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3o9V9KBYERpfTTAeH6Fgj/BF7E846TmNzpQdBTTqI0RyG5IIrSbpRmGnhe7feghAXBPbfNe9Xd3p4rwPz+MVS9", 0);
    ParentingAlbumData localParentingAlbumData = new ParentingAlbumData();
    localParentingAlbumData.readFromParcel(paramParcel);
    return localParentingAlbumData;
  }
  
  public ParentingAlbumData[] newParentingAlbumDataArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3o9V9KBYERpfTTAeH6Fgj/BF7E846TmNzpQdBTTqI0R2hyEzy8EBfbYF1Ok8ggVE8=", 0);
    return null;
  }
}
