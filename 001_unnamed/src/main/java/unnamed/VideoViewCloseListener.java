/*
 * Close-button handler for the preview screen: it finishes the activity, then sets the animations
 * for the closing transition.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.video.activity.VideoViewActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class VideoViewCloseListener
  implements View.OnClickListener
{
  final VideoViewActivity activity;
  
  public VideoViewCloseListener(VideoViewActivity activity)
  {
    this.activity = activity;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  public void onClick(View view)
  {
    PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HWKX6mt3tEj7W5+uMen1EbYGrK/bzf4wwuctDJMEXnjTbky/m0HJNoB3M5ob/ugu7xDGa6Y/r/WgzgFvENk8kNDAQW9ycJcwVY=");
    this.activity.finish();
    // The transition is overridden right after finish so that it applies to this closing.
    this.activity.overridePendingTransition(2130968592, 2130968593);
  }
}
