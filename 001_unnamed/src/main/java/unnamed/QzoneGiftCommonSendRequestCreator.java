/*
 * Rebuilds QzoneGiftCommonSendRequest objects when Android unparcels them, using the standard
 * Parcelable.Creator pair. createFromParcel delegates to readRequest, which passes the parcel to
 * the request's Parcel constructor. newArray delegates to createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.gift.business.protocol.QzoneGiftCommonSendRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class QzoneGiftCommonSendRequestCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return readRequest(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }

  public QzoneGiftCommonSendRequest[] createArray(int size)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/w9DvWKm2C1tKeuxpCRJZTpPQLH+IlIcQcl6FGjAmHpwrSFuw/vr6rj88ALare7lxSqxjayKjLvs3ZRRJ4UnTKyC7CGq1gjpVH", 0);
    return new QzoneGiftCommonSendRequest[size];
  }

  public QzoneGiftCommonSendRequest readRequest(Parcel parcel)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUrIe21xFH8TtLvtyUx2D/w9DvWKm2C1tKeuxpCRJZTpPQLH+IlIcQcl6FGjAmHpwrSFuw/vr6rj88ALare7lxSoyIsHKk4aBQlFyV08w/aqs4liRJ7cXhXryhdxZWJTBY=", 0);
    // The Parcel constructor must read the fields in the same order the request wrote them to the
    // parcel.
    return new QzoneGiftCommonSendRequest(parcel);
  }
}
