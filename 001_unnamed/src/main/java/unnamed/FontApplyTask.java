/*
 * Applies a downloaded font file to a text cell layout's paint on the handler thread it is posted
 * to, then asks the layout's view to lay out again on the view's own thread. A result is dropped
 * when the layout's font type has changed since the request. A failed apply leaves the layout
 * without the new font.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.ETPaint;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;

import mqq.app.MobileQQ;

class FontApplyTask
  implements Runnable
{
  final FontTypeResultListener listener;
  final String fontPath;

  FontApplyTask(FontTypeResultListener paramFontTypeResultListener, String paramString)
  {
    this.listener = paramFontTypeResultListener;
    this.fontPath = paramString;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // only apply the font if the layout still wants the same font type
    if (this.listener.index == TextCellLayout.getFontType(this.listener.layout))
    {
      ETPaint localETPaint;
      // An existing ETPaint is reused. Otherwise a new ETPaint(1) is built, and the current paint
      // is passed to applyFont as its source.
      if ((this.listener.layout.paint instanceof ETPaint))
        localETPaint = (ETPaint)this.listener.layout.paint;
      else
        localETPaint = new ETPaint(1);
      if (!localETPaint.applyFont(this.listener.index, this.fontPath, this.listener.layout.paint))
      {
        // On failure, an ETPaint layout paint is replaced by its copyPaint result, and no relayout
        // is requested.
        if ((this.listener.layout.paint instanceof ETPaint))
          this.listener.layout.paint = ((ETPaint)this.listener.layout.paint).copyPaint();
        return;
      }
      this.listener.layout.paint = localETPaint;
      View localView = TextCellLayout.getLayoutBase(this.listener.layout).getView();
      // post runs requestLayout on the view's thread. When no view is attached, nothing is laid
      // out again.
      if (localView != null)
        localView.post(new RequestLayoutTask(this, localView));
    }
  }
}
