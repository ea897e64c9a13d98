/*
 * Parcelable.Creator for User: the framework's createFromParcel and newArray calls go to typed
 * methods that log through CrowdLogCat and then build a User or an empty array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.User;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class UserCreator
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
   * User reads its own fields through readData, so the parcel must be positioned at the start of a
   * User's data.
   */
  public User readFromParcel(Parcel paramParcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YAyvO+KzZ+/LebYTAukLyGJ5kl/MDPnscO7FkrZjWM5M/8xBrnhLmsKb6baGpkie0=", 0);
    User localUser = new User();
    localUser.readData(paramParcel);
    return localUser;
  }

  public User[] newItemArray(int paramInt)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpaMnQN4y2l5YAyvO+KzZ+/LebYTAukLyGHbPn1Ii2G/gt1Bpq0iKdqZ4rwPz+MVS9", 0);
    return new User[paramInt];
  }
}
