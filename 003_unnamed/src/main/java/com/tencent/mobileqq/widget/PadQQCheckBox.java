/*
 * A compound view of an icon and a text label that flips a checked flag on each click, showing one
 * of two images for the state. The attribute constructor reads the initial state and the label
 * text from styled attributes, while the plain constructor starts unchecked and leaves the label
 * as inflated.
 */
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.minihd.qq.R;

public class PadQQCheckBox extends LinearLayout
  implements View.OnClickListener
{
  private boolean checked;
  private ImageView icon;
  private TextView label;
  private String text;

  /**
   * This constructor inflates the layout and finds the icon and label without reading any
   * attributes.
   */
  public PadQQCheckBox(Context context)
  {
    super(context);
    LayoutInflater.from(context).inflate(2130903390, this, true);
    this.icon = ((ImageView)findViewById(2131298071));
    this.label = ((TextView)findViewById(2131298072));
    setChecked(this.checked);
    setOnClickListener(this);
  }

  public PadQQCheckBox(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PadQQCheckBox);
    // Checked defaults to true when the attribute is absent, unlike the plain constructor, which
    // keeps the field's default of false.
    this.checked = array.getBoolean(1, true);
    this.text = array.getString(0);
    LayoutInflater.from(context).inflate(2130903390, this, true);
    this.icon = ((ImageView)findViewById(2131298071));
    this.label = ((TextView)findViewById(2131298072));
    setChecked(this.checked);
    this.label.setText(this.text);
    array.recycle();
    setOnClickListener(this);
  }

  public void setChecked(boolean checked)
  {
    this.checked = checked;
    if (this.checked)
      this.icon.setImageResource(2130838533);
    else
      this.icon.setImageResource(2130838531);
    refreshDrawableState();
  }

  public boolean isChecked()
  {
    return this.checked;
  }

  public void onClick(View view)
  {
    // The listener is set on the whole layout in both constructors, so a tap anywhere on it
    // toggles the state and swaps the icon.
    setChecked(!this.checked);
  }
}
