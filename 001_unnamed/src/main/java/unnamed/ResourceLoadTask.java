/*
 * Preloads content and then header resources through the static ResourceLoader methods, using the
 * loader and context given at construction.
 */
package unnamed;

import android.content.Context;

import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.ResourceLoader;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ResourceLoadTask
  implements Runnable
{
  final ResourceLoader loader;
  private Context context;
  
  public ResourceLoadTask(ResourceLoader loader, Context context)
  {
    this.loader = loader;
    this.context = context;
  }
  
  @Override
  public void run()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZVvttOgO6pGqDNbPIaElypuuGMP2sgWWmMMQQ1cnXk69DLxzqhwJcJqhPYZso+pLLPsf/RE3t3PLo", 0);
    // With a null context nothing is preloaded, because both preload calls need it.
    if (context != null) {
      new QZoneFriendFeedActivity();
      // Content is preloaded before the header.
      ResourceLoader.preloadContent(loader, context);
      ResourceLoader.preloadHeader(loader, context);
    }
  }
}
