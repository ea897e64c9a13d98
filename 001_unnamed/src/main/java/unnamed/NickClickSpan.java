/*
 * Clickable text span that draws its text in a set color. When tapped, it reports its stored text
 * to an EmoWindow.NickClickSpanIntf listener. The listener is attached after construction through
 * setClickListener, and until then clicks do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syteria.widget.EmoWindow.NickClickSpanIntf;
import com.syteria.widget.EmoWindow;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NickClickSpan
  extends ClickableSpan
  implements View.OnClickListener
{
  /**
   * This default is replaced by every constructor call.
   */
  private int color = -16776961;
  private EmoWindow.NickClickSpanIntf listener = null;
  /**
   * The value passed to the listener on each click.
   */
  private String text = null;
  
  public NickClickSpan(Context context, String text, int color)
  {
    this.text = text;
    this.color = color;
  }
  
  public void setClickListener(EmoWindow.NickClickSpanIntf listener)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeqnbe1amQuCIwy6Jf93FI3O8qa6Yt62XwJZCLgrYm4Tj4bqEu9XSzqOJrI9NyHSN5EU8uO+yP3wDRHNp+GL2Twg==", 0);
    this.listener = listener;
  }
  
  @Override
  public void onClick(View view)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeqnbe1amQuCIwy6Jf93FI3O8qa6Yt62XwZWvWzhIQ5w1fCwZmZY45j80B1il+eZ4g", 0);
    if (this.listener != null) {
      // The second argument is always 0.
      this.listener.onNickClick(this.text, 0);
    }
  }
  
  @Override
  public void updateDrawState(TextPaint paint)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/J/iRvBjqUSeqnbe1amQuCIwy6Jf93FI3O8qa6Yt62Xw2OG8JLdB15QnVPp7mZM5FdavSrtcxnVewldLOWgWdeM=", 0);
    // Only the color is set. super.updateDrawState is not called, so the base ClickableSpan link
    // color and underline are not applied.
    paint.setColor(this.color);
  }
}
