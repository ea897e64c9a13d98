/*
 * Receives the result of loading the firecracker animation. On success it posts a task to the
 * widget's root view that applies the drawable. Start, progress and failure events are ignored.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.syteria.component.cache.file.FileLoader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.firecracker.FireCrackerWidget;

import mqq.app.MobileQQ;

public class FireCrackerImageLoadListener
  implements FileLoader.FileLoadListener
{
  final FireCrackerWidget widget;

  public FireCrackerImageLoadListener(FireCrackerWidget widget)
  {
    this.widget = widget;
    // Dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onFailed(String url)
  {
  }

  @Override
  public void onProgress(String url, float progress, long size)
  {
  }

  @Override
  public void onStart(String url)
  {
  }

  @Override
  public void onSuccess(AnimationDrawable drawable, String url, String path)
  {
    // Without a root view the drawable is dropped. With one, View.post runs the apply task on the
    // view's thread instead of inside the loader callback.
    if (FireCrackerWidget.getRootView(this.widget) != null)
      FireCrackerWidget.getRootView(this.widget).post(new FireCrackerAnimationStartTask(this, drawable));
  }
}
