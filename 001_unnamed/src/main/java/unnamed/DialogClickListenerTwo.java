/*
 * Dialog button listener whose onClick only logs an entry through CrowdLogCat; it ignores which
 * button was pressed and does not dismiss or change the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

public final class DialogClickListenerTwo
  implements DialogInterface.OnClickListener
{
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpJvuTVXU4P37RfhAdCQjRyVKdvX86zI+E5bSNKbgatxLu7E9UI73m6/RRHi40SFFuJte2mEbXrQkb4SMu8z17ZV24nKPjEtFNoZnuVZmNIgHeDk8gYFgjfATNquCNrsm+IUOOHnr+Qoxm6CeoFo4QVjajXr6npHaWNlR3NWAY6U1jlgvu8UTx7T46vBcORxAzFQi+gooJmv68j8FIUsu0Rh+IcA4hNzqR", 0);
  }
}
