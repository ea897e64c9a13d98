/*
 * Rebuilds QZoneSetCoverRequest objects from a Parcel and allocates typed arrays of them, as the
 * Parcelable.Creator that Android unmarshalling calls. Both interface methods hand off to typed
 * helpers, and each helper logs through CrowdLogCat before it does its work.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.cover.business.protocol.QZoneSetCoverRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class QZoneSetCoverRequestCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      // All field reading happens in the QZoneSetCoverRequest(Parcel) constructor, which must read
      // fields in the same order they were written.
      return this.readQZoneSetCoverRequest(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.newQZoneSetCoverRequestArray(size);
   }

   public QZoneSetCoverRequest[] newQZoneSetCoverRequestArray(int size) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQRm9ml5krTkP4+AihrclOhNQNLvPwKJpYzHrrEh/2rL4537Ojr5tOkg3pPQlANlvQw==", 0);
      // Every element starts null, and a negative size throws NegativeArraySizeException.
      return new QZoneSetCoverRequest[size];
   }

   public QZoneSetCoverRequest readQZoneSetCoverRequest(Parcel parcel) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQRm9ml5krTkP4+AihrclOhNQNLvPwKJpYxm2VvA88bvplIGe82z5/hvX4g3ZvLp5mCioOScUiTt0", 0);
      return new QZoneSetCoverRequest(parcel);
   }
}
