/*
 * Links a thread pool cancel to a bitmap decode: on cancel it calls requestCancelDecode on the
 * stored options, which asks a decode running with those same options to stop early.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.syteria.component.thread.ThreadPool;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DecodeCancelListener
  implements ThreadPool.CancelListener
{
  BitmapFactory.Options options;
  
  public DecodeCancelListener(BitmapFactory.Options options)
  {
    this.options = options;
  }
  
  @Override
  public void onCancel()
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HVjoIZupXNEEUMY7O43ZtvGeICApZ0IErEjF/m89LqH6oi9xCHdxpNLhqIU0Q9zB/avbo5GAOq1ZX19ILzZqaNW", 0);
    // The options field is not null-checked, so it must be set before any cancel arrives.
    options.requestCancelDecode();
  }
}
