/*
 * Rebuilds a QZoneQunUploadPicTask from a Parcel through the Parcelable.Creator entry points,
 * which hand off to typed methods. Fields are read in a fixed order and passed to the task
 * constructor. The task then reads its remaining state from the same parcel, and an optional map
 * is attached as its local URL map.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.publish.task.QZoneQunUploadPicTask;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qzone.LbsData;

import java.util.HashMap;

public final class QunPicTaskCreator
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
  
  public QZoneQunUploadPicTask[] createTaskArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA/WLkBkHDIvUvom/tzDFTAWUYVSAAzR5K8ds+fUiLYb+C3UGmrSIp2pnivA/P4xVL0=", 0);
    return new QZoneQunUploadPicTask[size];
  }
  
  public QZoneQunUploadPicTask createTaskFromParcel(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q8z6tau2130tSlLYij3XSA/WLkBkHDIvUvom/tzDFTAWUYVSAAzR5K8nmSX8wM+exw7sWStmNYzkz/zEGueEuawpvptoamSJ7Q==", 0);
    // This read order differs from the other creator's (five strings first, two longs spread out),
    // so each must match its own writer exactly.
    int firstInt = parcel.readInt();
    String firstString = parcel.readString();
    String secondString = parcel.readString();
    String thirdString = parcel.readString();
    String fourthString = parcel.readString();
    String fifthString = parcel.readString();
    int secondInt = parcel.readInt();
    long firstLong = parcel.readLong();
    String sixthString = parcel.readString();
    LbsData.QzonePoiInfo poiInfo = (LbsData.QzonePoiInfo)parcel.readParcelable(getClass().getClassLoader());
    int thirdInt = parcel.readInt();
    int fourthInt = parcel.readInt();
    long secondLong = parcel.readLong();
    String seventhString = parcel.readString();
    // A flag of 1 means a map follows; anything else reads no map and leaves urlMap null.
    int mapFlag = parcel.readInt();
    HashMap urlMap = null;
    if (mapFlag == 1) {
      urlMap = parcel.readHashMap(getClass().getClassLoader());
    }
    // fifthString and sixthString are passed before secondString; -1, "" and the nulls are fixed
    // values, not read from the parcel.
    QZoneQunUploadPicTask task = new QZoneQunUploadPicTask(null, null, -1, firstInt, firstString, fifthString, sixthString, secondString, fourthString, thirdString, poiInfo, secondInt, "", firstLong, thirdInt, fourthInt, null, secondLong, seventhString);
    // Reads from after the optional map, so the field reads above must come first.
    task.readFromParcel(parcel);
    task.setLocalUrlMap(urlMap);
    return task;
  }
}
