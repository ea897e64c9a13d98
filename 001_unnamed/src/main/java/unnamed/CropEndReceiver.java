package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syteria.cover.ui.activity.QZoneCoverStoreFirstTabActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Receiver bound to one first-tab activity, for the end of cropping a photo for the cover. Each
 * broadcast passes its whole intent to handlePhotoResult, which reads the cropped photo from it.
 */
public class CropEndReceiver extends BroadcastReceiver
{
  final QZoneCoverStoreFirstTabActivity activity;

  public CropEndReceiver(QZoneCoverStoreFirstTabActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU2MTGwcomVTLV9Ra85fURPuA5fzcPSATVPJONqvDWaDyeY3Ps8TK0Z99vuYF1Zb+Sw5pFF/5/myUx8BPvEJgvScqQVZJw++jLI1BhgR6j2iLuJNiUsrqueppbBnO+NUq6w==", 1);
    this.activity.handlePhotoResult(intent);
  }
}
