/*
 * Click handler that records the click and hides the overlay. Only when the
 * "LiveSetting"/"LiveVideoPlusEntry" config value is non-zero does it post LiveVideoTask to the
 * normal handler thread. With the default 0, the click only records and hides.
 */
package unnamed;

import android.view.View;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;

import common.config.service.QzoneConfig;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class LiveVideoClickListener
  implements View.OnClickListener
{
  final QZoneFriendFeedActivity activity;
  
  public LiveVideoClickListener(QZoneFriendFeedActivity activity)
  {
    this.activity = activity;
    // Reference to MobileQQ keeps this class out of dex pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
    {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public void onClick(View view)
  {
    RDMEtraMsgCollector.getInstance().recordClick(this.activity.pageName, view);
    QZoneFriendFeedActivity.invokeHideOverlay(this.activity);
    if (QzoneConfig.getInstance().getConfig("LiveSetting", "LiveVideoPlusEntry", 0) != 0) {
      // Posting moves the plugin check out of the click callback onto the named handler thread.
      QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new LiveVideoTask(this));
    }
  }
}
