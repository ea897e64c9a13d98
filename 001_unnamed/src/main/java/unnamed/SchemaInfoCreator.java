/*
 * Parcelable.Creator for SchemaInfo: the framework's createFromParcel and newArray calls go to
 * typed methods that log through CrowdLogCat and then build a SchemaInfo or an empty array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.SchemaInfo;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class SchemaInfoCreator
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

  /**
   * SchemaInfo reads its own fields through readData, so the parcel must be positioned at the
   * start of data written for a SchemaInfo.
   */
  public SchemaInfo readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5b6LagIDZFKxXe8i8dLxKonjjemQAjTGfsTwQ7iLm1hnxLzhzC0u/MBU/5LTItgta8WnUGcFhYDPw==", 0);
    SchemaInfo localSchemaInfo = new SchemaInfo();
    localSchemaInfo.readData(paramParcel);
    return localSchemaInfo;
  }

  public SchemaInfo[] newItemArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5b6LagIDZFKxXe8i8dLxKonjjemQAjTGfv2zY4cLeB8ttyvLFXODmfr", 0);
    return new SchemaInfo[paramInt];
  }
}
