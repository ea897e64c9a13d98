/*
 * Rebuilds a QZoneUploadPicTask from a Parcel through the Parcelable.Creator entry points, which
 * hand off to typed methods. Fields are read in a fixed order and passed to the task constructor.
 * The task then reads its own remaining state from the same parcel, and an optional URL map is
 * attached last.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.publish.task.QZoneUploadPicTask;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.HashMap;

public final class PicTaskCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createTaskFromParcel(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return createTaskArray(size);
  }
  
  public QZoneUploadPicTask[] createTaskArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdI6UHQU06iNEdochM8vBAX22BdTpPIIFRP", 0);
    return new QZoneUploadPicTask[size];
  }
  
  public QZoneUploadPicTask createTaskFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA8z0LNxQL5A8W6DzcqaISdI6UHQU06iNEchuSCK0m6UZhp4Xu33oIQFwT23zXvV3d6eK8D8/jFUvQ==", 0);
    // Parcel reads are positional, so this order must match the writing side exactly; moving one
    // read shifts every later value.
    int firstInt = parcel.readInt();
    String firstString = parcel.readString();
    String secondString = parcel.readString();
    String thirdString = parcel.readString();
    String fourthString = parcel.readString();
    int secondInt = parcel.readInt();
    int thirdInt = parcel.readInt();
    int fourthInt = parcel.readInt();
    long firstLong = parcel.readLong();
    long secondLong = parcel.readLong();
    String fifthString = parcel.readString();
    String sixthString = parcel.readString();
    LbsData.QzonePoiInfo poiInfo = (LbsData.QzonePoiInfo)parcel.readParcelable(getClass().getClassLoader());
    // Only a flag of 1 means a map follows; any other value reads nothing more here and leaves
    // urlMap null.
    int mapFlag = parcel.readInt();
    HashMap urlMap = null;
    if (mapFlag == 1) {
      urlMap = parcel.readHashMap(getClass().getClassLoader());
    }
    // Constructor order differs from read order, e.g. thirdString is passed after fifthString; the
    // two nulls, -1 and "" are fixed and not read from the parcel.
    QZoneUploadPicTask task = new QZoneUploadPicTask(null, null, firstInt, firstString, secondString, fourthString, fifthString, thirdString, secondInt, poiInfo, thirdInt, fourthInt, firstLong, -1, secondLong, "", sixthString);
    // Continues from the position after the optional map, so it must run after all reads above.
    task.readFromParcel(parcel);
    task.setFileUrlMap(urlMap);
    return task;
  }
}
