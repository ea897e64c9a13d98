/*
 * Rebuilds WidgetVisitorsData.WidgetVistor entries from a Parcel and allocates typed arrays of
 * them, as the Parcelable.Creator that Android unmarshalling calls. readWidgetVistor reads the two
 * fields directly, and it logs through CrowdLogCat first.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.cover.business.model.WidgetVisitorsData.WidgetVistor;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class WidgetVistorCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      return this.readWidgetVistor(parcel);
   }

   @Override
   public Object[] newArray(int size) {
      return this.newWidgetVistorArray(size);
   }

   public WidgetVistor[] newWidgetVistorArray(int size) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy76/kodh3X8QE1K0CwS2PedYEU4sOa2lyM6Uq/GqLSrBw9H2WYJKcosds+fUiLYb+C3UGmrSIp2pnivA/P4xVL0=", 0);
      // Elements start null, and a negative size throws NegativeArraySizeException.
      return new WidgetVistor[size];
   }

   public WidgetVistor readWidgetVistor(Parcel parcel) {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy76/kodh3X8QE1K0CwS2PedYEU4sOa2lyM6Uq/GqLSrBw9H2WYJKcosnmSX8wM+exw7sWStmNYzkz/zEGueEuawpvptoamSJ7Q==", 0);
      WidgetVistor vistor = new WidgetVistor();
      // The uin long must be read before the visitType int, which is the order they were written.
      // Reading them in the opposite order shifts every later read.
      vistor.uin = parcel.readLong();
      vistor.visitType = parcel.readInt();
      return vistor;
   }
}
