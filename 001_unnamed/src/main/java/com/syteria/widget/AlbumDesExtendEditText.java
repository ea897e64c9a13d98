/*
 * An edit text whose scroll follows a line limit. On each text change it compares the layout's
 * line count with the inherited lastLineCount. It scrolls toward the bottom when lines were added,
 * toward the top when lines were removed, and calls onLinesUnchanged otherwise. The constructor
 * fixes maxLines at 3.
 */
package com.syteria.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class AlbumDesExtendEditText extends ExtendEditText
{
  protected int maxLines;

  public AlbumDesExtendEditText(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.maxLines = 3;
  }

  @Override
  protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
  {
    super.onTextChanged(text, start, lengthBefore, lengthAfter);
    int lineCount = getLineCount();
    if (this.lastLineCount != lineCount)
    {
      if (this.lastLineCount < lineCount)
        scrollToBottom();
      else
        scrollToTop();
    }
    else
      onLinesUnchanged();
  }

  @Override
  protected void scrollToBottom()
  {
    Layout layout = getLayout();
    if (layout != null)
    {
      int lineBottom = layout.getLineBottom(getLinesLimit());
      scrollTo(getScrollX(), lineBottom - (int)getTextSize());
    }
  }

  @Override
  protected void scrollToTop()
  {
    Layout layout = getLayout();
    if (layout != null)
    {
      int line = -1 + getLinesLimit();
      // A limit of 0 gives -1 here, so no scroll happens.
      if (line >= 0)
      {
        int lineTop = layout.getLineTop(line);
        scrollTo(getScrollX(), lineTop + (int)getTextSize());
      }
    }
  }
}
