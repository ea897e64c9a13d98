/*
 * A compound option tile. The two-argument constructor inflates a layout into itself and caches
 * its title label, price label and container, which the dialog reads through the getters to set
 * text and colours.
 */
package com.syteria.vip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HuangzuanMonthTextView extends LinearLayout
{
  private View container;
  private TextView priceText;
  private TextView titleText;

  /**
   * This constructor skips inflation and initViews, so all three getters return null for tiles
   * built this way.
   */
  public HuangzuanMonthTextView(Context paramContext)
  {
    super(paramContext);
  }

  public View getContainer()
  {
    return this.container;
  }

  public HuangzuanMonthTextView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    ((LayoutInflater)paramContext.getSystemService("layout_inflater")).inflate(2130904223, this);
    initViews();
  }

  public void initViews()
  {
    this.titleText = ((TextView)findViewById(2131301378));
    this.priceText = ((TextView)findViewById(2131301379));
    this.container = findViewById(2131301377);
  }

  public TextView getTitleText()
  {
    return this.titleText;
  }

  public TextView getPriceText()
  {
    return this.priceText;
  }
}
