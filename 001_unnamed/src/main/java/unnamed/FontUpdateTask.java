/*
 * Applies a downloaded font to a text cell's paint on a background handler thread, then posts a
 * relayout to the cell's view. The layout's paint is reused if it is already an ETPaint; otherwise
 * a new ETPaint is made and given the current paint.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.ETPaint;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;

import mqq.app.MobileQQ;

class FontUpdateTask
  implements Runnable
{
  final TextFontCallback callback;
  final String fontPath;

  FontUpdateTask(TextFontCallback callback, String fontPath)
  {
    this.callback = callback;
    this.fontPath = fontPath;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    // only apply the font if the layout still uses the requested one
    if (this.callback.fontId == TextCellLayout.getFontType(this.callback.layout))
    {
      ETPaint paint;
      if (this.callback.layout.paint instanceof ETPaint)
        paint = (ETPaint)this.callback.layout.paint;
      else
        paint = new ETPaint(1);
      // On failure, an ETPaint already in the layout is swapped back to its original paint. On
      // success, the layout takes the ETPaint and the view is asked to lay out again through
      // View.post, which runs on the UI thread.
      if (!paint.applyFont(this.callback.fontId, this.fontPath, this.callback.layout.paint))
      {
        if (this.callback.layout.paint instanceof ETPaint)
          this.callback.layout.paint = ((ETPaint)this.callback.layout.paint).getOriginalPaint();
      }
      else
      {
        this.callback.layout.paint = paint;
        View view = TextCellLayout.getLayoutBase(this.callback.layout).getView();
        if (view != null)
          view.post(new LayoutRequester(this, view));
      }
    }
  }
}
