/*
 * Closes the photo guide banner when its close control is tapped, by setting the banner to GONE
 * after logging the call.
 */
package unnamed;

import android.view.View;

import com.syteria.feed.ui.component.PhotoGuideBanner;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PhotoGuideBannerCloseClickListener
  implements View.OnClickListener
{
  final PhotoGuideBanner banner;
  
  public PhotoGuideBannerCloseClickListener(PhotoGuideBanner banner)
  {
    this.banner = banner;
  }
  
  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM5BAA4LD59Myof+Wj9IWETxiJtw5oadWmUb4SMu8z17ZUKBlKFzD/gqg18jBqa91+PObVHTR1L3Ya+lzXq9F/v0xTCG5mUQNx3bS1whWPeulyJQfx/oAfyL", 0);
    // The banner is only hidden, so setting it visible again shows it.
    this.banner.setVisibility(View.GONE);
  }
}
