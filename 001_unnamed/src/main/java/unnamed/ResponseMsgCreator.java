/*
 * Parcelable.Creator for ResponseMsg, written with raw types. createFromParcel hands the parcel to
 * the ResponseMsg(Parcel) constructor. newArray returns a ResponseMsg array of the given size with
 * every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvidex.jar.request.ResponseMsg;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ResponseMsgCreator
  implements Parcelable.Creator
{
  public ResponseMsgCreator()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }

  @Override
  public Object createFromParcel(Parcel source)
  {
    return parseResponseMsg(source);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newResponseMsgArray(size);
  }

  public ResponseMsg parseResponseMsg(Parcel paramParcel)
  {
    return new ResponseMsg(paramParcel);
  }

  public ResponseMsg[] newResponseMsgArray(int paramInt)
  {
    return new ResponseMsg[paramInt];
  }
}
