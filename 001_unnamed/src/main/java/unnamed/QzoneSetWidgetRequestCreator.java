/*
 * Rebuilds QzoneSetWidgetRequest objects from a Parcel and allocates typed arrays of them, as the
 * Parcelable.Creator that Android unmarshalling calls. Both interface methods hand off to typed
 * helpers, and each helper logs through CrowdLogCat before it does its work.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.cover.business.protocol.QzoneSetWidgetRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class QzoneSetWidgetRequestCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      // Field reading happens in the QzoneSetWidgetRequest(Parcel) constructor, whose read order
      // must match the order the fields were written.
      return this.readQzoneSetWidgetRequest(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.newQzoneSetWidgetRequestArray(size);
   }

   public QzoneSetWidgetRequest[] newQzoneSetWidgetRequestArray(int size) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQfOQZKQs/yzh3K12D72wetiM711x1G01/SlgA6Xe/V6SuCGOgkDyKJpOHAFIF81RCw==", 0);
      // Elements start null, and a negative size throws NegativeArraySizeException.
      return new QzoneSetWidgetRequest[size];
   }

   public QzoneSetWidgetRequest readQzoneSetWidgetRequest(Parcel parcel) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8Gu93QnJJOg8gRdrcFliQfOQZKQs/yzh3K12D72wetiM711x1G01/UeWiRWs0/5jIzSOtFXL5PD2ACPyCZHkgFzzdNT/IAYR", 0);
      return new QzoneSetWidgetRequest(parcel);
   }
}
