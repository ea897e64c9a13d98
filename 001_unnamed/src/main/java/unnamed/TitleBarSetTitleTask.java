/*
 * Runnable that sets the captured title on the module's current activity.
 */
package unnamed;

import android.app.Activity;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.react.module.QzoneReactTitleBarModule;

import mqq.app.MobileQQ;

public class TitleBarSetTitleTask implements Runnable {
  final QzoneReactTitleBarModule module;
  final String title;

  public TitleBarSetTitleTask(QzoneReactTitleBarModule module, String title) {
    this.module = module;
    this.title = title;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void run() {
    Activity localActivity = this.module.getActivity();
    // The title is applied only when the activity exists and is a QZoneTitleBarActivity; any other
    // activity, or none, leaves the title unchanged without an error.
    if ((localActivity != null) && ((localActivity instanceof QZoneTitleBarActivity)))
      ((QZoneTitleBarActivity)localActivity).setTitle(this.title);
  }
}
