/*
 * Wraps the same hiding step as the close listener in a Runnable. Because it changes a view's
 * visibility, it must run on the UI thread.
 */
package unnamed;

import com.syteria.feed.ui.component.PhotoGuideBanner;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import android.view.View;

public class PhotoGuideBannerHideTask
  implements Runnable
{
  final PhotoGuideBanner banner;
  
  public PhotoGuideBannerHideTask(PhotoGuideBanner banner)
  {
    this.banner = banner;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5BAA4LD59Myof+Wj9IWETxBUUCiZD6uKEBHB4Mp4BnF4ojCPz2NDsJx/9ETe3c8ug=", 0);
    // The banner also stops taking layout space.
    this.banner.setVisibility(View.GONE);
  }
}
