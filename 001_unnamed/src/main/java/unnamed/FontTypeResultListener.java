/*
 * Receives a font lookup result for one layout and font type index. It hands the returned path to
 * a FontApplyTask on the shared handler thread named Normal_HandlerThread, which keeps the font
 * file and paint work off the calling thread.
 */
package unnamed;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;

import cooperation.qzone.font.FontInterface;

import mqq.app.MobileQQ;

public class FontTypeResultListener
  implements FontInterface.FullTypeResult
{
  final TextCellLayout layout;
  final int index;

  public FontTypeResultListener(TextCellLayout layout, int index)
  {
    this.layout = layout;
    this.index = index;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onResult(int paramInt, String paramString1, String paramString2)
  {
    // Only the first string argument is used, as the font path; the int and the second string are
    // ignored.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FontApplyTask(this, paramString1));
  }
}
