/*
 * Click handler that switches between the emoticon panel and the soft keyboard, choosing the
 * direction from the activity's emoticonShown flag.
 */
package unnamed;

import android.view.View;

import com.syteria.common.activities.base.PhotoActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class PhotoToggleClickListener
  implements View.OnClickListener
{
  final PhotoActivity activity;

  public PhotoToggleClickListener(PhotoActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Z95i4LT/+bZ0F3tDnbRzU9B+f8tS5GYOAWOI6EpPBqmHqAUvqrXlfjqBsWALAHj5opRaQqL6FaKL5X9J0239Mn5lw//Hy7MqGUQRu5KQ847jpNwgIMyNnNt4hxw68cKu");
    if (!this.activity.emoticonShown)
    {
      this.activity.showEmoticonPanel();
    }
    else
    {
      // The keyboard is requested before the panel is hidden. This listener never writes
      // emoticonShown itself.
      this.activity.showSoftInput();
      this.activity.hideEmoticonPanel();
    }
  }
}
