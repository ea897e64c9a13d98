/*
 * Clickable span over a user name. It passes the name to a callback when tapped, tints the text
 * with a given colour and always removes the underline.
 */
package com.syteria.feed.ui.component;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

public class UserNameSapn extends ClickableSpan
{
  public static final String PREFIX_USER = "user://";
  private String name;
  private int color;
  private OnUserNameClickListener listener;

  public UserNameSapn(String name, int color, OnUserNameClickListener listener)
  {
    this.name = name;
    this.color = color;
    this.listener = listener;
  }

  @Override
  public void onClick(View view)
  {
    // A click is ignored when the name is empty or null, or when no listener was supplied.
    if ((!TextUtils.isEmpty(this.name)) && (this.listener != null))
      this.listener.onUserNameClick(this.name);
  }

  @Override
  public void updateDrawState(TextPaint paramTextPaint)
  {
    // Any non-zero ARGB colour is applied, including opaque colours, which are negative; zero keeps
    // the default link colour.
    if (this.color != 0)
      paramTextPaint.setColor(this.color);
    paramTextPaint.setUnderlineText(false);
  }

/**
 * Callback that receives the stored name string when the span is tapped.
 */
public abstract interface OnUserNameClickListener
{
  public abstract void onUserNameClick(String paramString);
}
}
