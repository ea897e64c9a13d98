/*
 * Dialog button handler that asks the detail activity to refresh its feeds. Neither the dialog nor
 * the which index is read, so any button wired to this listener triggers the refresh.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class RefreshClickListener
  implements DialogInterface.OnClickListener
{
  final QzoneDetailActivity activity;

  public RefreshClickListener(QzoneDetailActivity activity)
  {
    this.activity = activity;
    // reference MobileQQ so the class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZydtaBRP6IppEMn6Flsk8gCtRUMvM49Ud/tgF0gIS5C6fRsX7YC5mkHMXl+fXg77LfbHdfRAPbuXS5VQsJN5UuQnigS9Yx5U0q/ptU3Voji11/Ph91ocgfQnFParJBD4p/BMjUdqRKDIjQ6WU86dHTRgCbEDZhouXJjXU1fGMIN18nD+9qbRGOyoS5ofCxop14aj4OmILBzd6GgNdoDbX3g==");
    // The listener delegates entirely to the activity and holds no state beyond the activity
    // reference.
    this.activity.refreshFeeds();
  }
}
