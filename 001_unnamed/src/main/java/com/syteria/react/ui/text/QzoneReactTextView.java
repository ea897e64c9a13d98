package com.syteria.react.ui.text;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ReactCompoundView;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.tencent.mobileqq.utils.ViewUtils;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.LayoutRunnable;

/**
 * CellTextView backed view for QzText that reports its measured frame to JS after each measure.
 */
public class QzoneReactTextView extends CellTextView
  implements ReactCompoundView
{
  private String extendInfo;
  private final Runnable layoutRunnable;

  public QzoneReactTextView(Context context)
  {
    super(context);
    // references MobileQQ only while the class verification flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.layoutRunnable = new LayoutRunnable(this);
  }

  public String getExtendInfo()
  {
    return this.extendInfo;
  }

  protected void onAttachedToWindow()
  {
    super.onAttachedToWindow();
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    sendChangeFrameEvent();
  }

  // reports the measured size in dp to JS, flagging text that does not fit
  private void sendChangeFrameEvent()
  {
    WritableMap data = Arguments.createMap();
    // Sizes are sent in dp so JS receives layout units; "hasMore" appears only when text is cut
    // off and is otherwise absent rather than false.
    double width = ViewUtils.pxToDp(getMeasuredWidth()) + 0.0;
    double height = ViewUtils.pxToDp(getMeasuredHeight()) + 0.0;
    boolean allTextShown = isAllTextShown();
    data.putDouble("width", width);
    data.putDouble("height", height);
    if (!allTextShown)
      data.putBoolean("hasMore", true);
    WritableMap event = Arguments.createMap();
    event.putInt("code", 0);
    event.putString("msg", "SUCCESS");
    event.putMap("data", data);
    ReactContext reactContext = (ReactContext)getContext();
    // The event is skipped when the bridge has no catalyst instance, such as before it is set up
    // or after it is torn down.
    if ((reactContext != null) && (reactContext.getCatalystInstance() != null))
      reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "onQzTextChangeFrame", event);
  }

  /**
   * The whole view is one touch target, so touches always resolve to this view's own tag and never
   * to a nested text node.
   */
  public int reactTagForTouch(float touchX, float touchY)
  {
    return getId();
  }

  public void requestLayout()
  {
    super.requestLayout();
    // A layout pass is also queued through post, so it runs on a later turn of the UI loop.
    post(this.layoutRunnable);
  }

  public void setExtendInfo(String extendInfo)
  {
    this.extendInfo = extendInfo;
  }

  /**
   * Whether the whole text is on screen: the laid-out lines hold exactly the text, with nothing cut
   * for the line limit (no ellipsis or read-more cell in its place).
   */
  public boolean isAllTextShown()
  {
    String shown = this.textLayout.getDisplayedText();
    return (shown == null) || (shown.equals(this.textLayout.getText()));
  }

  /** Draws the text in the given font (its id and name, as the font service knows them). */
  public void setFont(int fontId, String fontName)
  {
    this.textLayout.setFontName(fontId, fontName);
    requestLayout();
    invalidate();
  }

  /** Cycles the text colour through the given colours, each cycle taking duration ms. */
  public void setTextColorAnimation(ArrayList<Integer> colors, int duration)
  {
    this.textLayout.startColorAnimation(colors, duration);
    invalidate();
  }

  /** Shows the text the shadow node laid out, as plain text; the same text is not laid out again. */
  public void updateText(CharSequence text)
  {
    String plain = (text == null) ? "" : text.toString();
    if (!plain.equals(this.textLayout.getText()))
      setText(plain);
  }
}
