/*
 * Cleanup step handed to the photo adapter's deleteItem. It drops the deleted photo's entry from
 * the activity's picture info map, re-enables adding while the selection is below the maximum, and
 * refreshes the send state. It reaches the activity through the click listener that created it and
 * uses the path that listener captured.
 */
package unnamed;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

class PhotoDeleteTask
  implements Runnable
{
  final PhotoDeleteClickListener listener;
  final String path;

  PhotoDeleteTask(PhotoDeleteClickListener paramPhotoDeleteClickListener, String paramString)
  {
    this.listener = paramPhotoDeleteClickListener;
    this.path = paramString;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public void run()
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HXmMrHuspZ1q27tqAHKZ01KYw2FIiaKzkv1fT1K0RA0rtBl/B18a3BvUbrZKC+DMZyCcJjZzGKl5Kk1tEaAfeVRQA7uKUd6LixP6a96J4nv6m9OhufzyVlC1puLC3hBS1Od1h0AWLZa+GlR0vDudS9tPQbcG2yz5tl8nD+9qbRGOyoS5ofCxop14aj4OmILBzfn9fuULiekJcVUJY4j7lfhm3KIJcydEOFXD3vs3lXpcuremDu0hWtozFGxyq7KRQ0=");
    // Map removal is skipped for a null or empty path and for a null or empty map.
    if ((!TextUtils.isEmpty(this.path)) && (QZonePublishMoodActivity.getPicInfoMap(this.listener.activity) != null) && (QZonePublishMoodActivity.getPicInfoMap(this.listener.activity).size() > 0)) {
      QZonePublishMoodActivity.getPicInfoMap(this.listener.activity).remove(this.path);
    }
    // With a limit of 9, going from 9 to 8 selected photos re-enables adding. At 9 this code
    // leaves the add state unchanged.
    if ((this.listener.activity.getSelectedImages() != null) && (this.listener.activity.getSelectedImages().size() < this.listener.activity.getMaxPhotoCount())) {
      this.listener.activity.photoAdapter.setAddEnabled(true, true);
    }
    // This runs whatever the checks above decide, so the send state is refreshed after every
    // deletion.
    this.listener.activity.refreshSendEnabled();
  }
}
