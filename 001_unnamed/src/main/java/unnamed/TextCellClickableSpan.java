/*
 * Clickable span for a text cell. A click launches the cell's intent from the clicked view's
 * context when the cell reports itself clickable, and the text is drawn in the paint's link color
 * without an underline.
 */
package unnamed;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;

import mqq.app.MobileQQ;

public class TextCellClickableSpan extends ClickableSpan
{
  final TextCell cell;

  public TextCellClickableSpan(TextCell cell)
  {
    this.cell = cell;
    // keeps the class out of dalvik pre-verification
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void onClick(View view)
  {
    // A cell that is not clickable, or a null intent, makes the click do nothing.
    if (this.cell.clickable())
    {
      Intent localIntent = this.cell.getIntent();
      if (localIntent != null)
        view.getContext().startActivity(localIntent);
    }
  }

  @Override
  public void updateDrawState(TextPaint paramTextPaint)
  {
    // The color is read from the paint's own linkColor, so it follows whatever link color the text
    // paint carries.
    paramTextPaint.setColor(paramTextPaint.linkColor);
    paramTextPaint.setUnderlineText(false);
  }
}
