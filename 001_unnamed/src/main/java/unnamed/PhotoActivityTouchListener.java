/*
 * Touch listener that hides the emoticon panel on every touch and sets the activity's hintLocked
 * flag once contentEditText exists.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class PhotoActivityTouchListener
  implements View.OnTouchListener
{
  final PhotoActivity activity;

  public PhotoActivityTouchListener(PhotoActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAWOI6EpPBqnvNReqe8XdqbQq8nXIydGmGgaU93B02F5TFMyJHmutDFeljWGio8H3GUQRu5KQ844BVlpdfY+0lFD1qqysUFiO/EEa99edyw0=");
    this.activity.hideEmoticonPanel();
    if ((!this.activity.hintLocked) && (this.activity.contentEditText != null)) {
      // This listener only moves the flag from false to true and never clears it.
      this.activity.hintLocked = true;
    }
    // Returning false leaves the event unconsumed, so the touched view still handles it itself.
    return false;
  }
}
