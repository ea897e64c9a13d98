/*
 * Parcelable.Creator for QZonePreUploadInfo. Each object is read as a string array followed by a
 * nested QZoneUploadPicRequest. The framework entry points hand off to typed methods that log
 * through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.QZonePreUploadInfo;
import com.syteria.publish.business.protocol.QZoneUploadPicRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class PreUploadInfoCreator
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

  public QZonePreUploadInfo readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5btCyuWK//MgofHE2zxa20oLc0+donpapyON6ZACNMZ+xPBDuIubWGfEvOHMLS78wFT/ktMi2C1rxadQZwWFgM/", 0);
    QZonePreUploadInfo localQZonePreUploadInfo = new QZonePreUploadInfo();
    // readStringArray fills the existing stringArray in place. That array must already exist with
    // the same length as the written one, or Parcel throws.
    paramParcel.readStringArray(localQZonePreUploadInfo.stringArray);
    // The request comes after the strings and is read with QZoneUploadPicRequest's class loader; a
    // request written as null reads back as null.
    localQZonePreUploadInfo.uploadRequest = ((QZoneUploadPicRequest)paramParcel.readParcelable(QZoneUploadPicRequest.class.getClassLoader()));
    return localQZonePreUploadInfo;
  }

  public QZonePreUploadInfo[] newItemArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5btCyuWK//MgofHE2zxa20oLc0+donpapyON6ZACNMZ+/bNjhwt4Hy23K8sVc4OZ+s=", 0);
    return new QZonePreUploadInfo[paramInt];
  }
}
