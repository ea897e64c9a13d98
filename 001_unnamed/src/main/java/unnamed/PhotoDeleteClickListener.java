/*
 * Dialog button handler that deletes the selected photo at a fixed position. On any button it
 * sends a click report and reads that position's path before deleting. It then asks the photo
 * adapter to delete the item, passing a PhotoDeleteTask that carries the path for cleanup.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class PhotoDeleteClickListener
  implements DialogInterface.OnClickListener
{
  final QZonePublishMoodActivity activity;
  /**
   * The index in the selected-image list that this dialog was opened for; it is fixed at
   * construction.
   */
  final int position;

  public PhotoDeleteClickListener(QZonePublishMoodActivity activity, int position)
  {
    this.activity = activity;
    this.position = position;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5Kk1tEaAfeVRQA7uKUd6LixP6a96J4nv6m9OhufzyVlC1puLC3hBS1Od1h0AWLZa+GlR0vDudS9tPQbcG2yz5tl8nD+9qbRGOyoS5ofCxop14aj4OmILBzd6GgNdoDbX3g==");
    ClickReport.report("46", "5", "2");
    // A null selection list or an index at or past its size gives a null path. PhotoDeleteTask
    // then skips removing the info-map entry.
    String path = (this.activity.getSelectedImages() != null) && (this.position < this.activity.getSelectedImages().size()) ? this.activity.getSelectedImages().get(this.position) : null;
    this.activity.photoAdapter.deleteItem(this.position, new PhotoDeleteTask(this, path));
  }
}
