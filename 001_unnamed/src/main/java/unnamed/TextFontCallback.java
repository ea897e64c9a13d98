/*
 * Receives the result of a font lookup for a text cell and passes the font path to a
 * FontUpdateTask on the shared "Normal_HandlerThread", so the paint is changed away from the
 * calling thread.
 */
package unnamed;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;

import cooperation.qzone.font.FontInterface;

import mqq.app.MobileQQ;

public class TextFontCallback
  implements FontInterface.FullTypeResult
{
  final TextCellLayout layout;
  final int fontId;

  public TextFontCallback(TextCellLayout layout, int fontId)
  {
    this.layout = layout;
    this.fontId = fontId;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onResult(int code, String fontPath, String extra)
  {
    // The code and extra values are not read here; FontUpdateTask learns from applyFont whether
    // the font took effect.
    QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new FontUpdateTask(this, fontPath));
  }
}
