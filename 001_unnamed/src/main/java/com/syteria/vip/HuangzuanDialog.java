/*
 * Builds a dialog for choosing a level and a number of months, and keeps a point total equal to
 * (10 + 5 × level) × months. The constructor sets the dialog layout, looks up its shared views and
 * wires the minus, plus and confirm listeners. It then inserts a caller-supplied content view and
 * binds it either as a three-option month picker (layoutMode 0) or as an editable amount with a
 * per-day price (layoutMode 1). switchContent repeats that insert-and-bind step for a new view.
 * level, monthCount and totalPoints are exposed through public methods, and each listener is
 * constructed with this dialog.
 */
package com.syteria.vip;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.HuangzuanMonthClickListener;
import unnamed.HuangzuanMonthTextWatcher;
import unnamed.HuangzuanPeriodTabListener;
import unnamed.HuangzuanTipsShowListener;
import unnamed.HuangzuanMonthPresetListener;

public class HuangzuanDialog extends Dialog
{
  private static final int BASE_POINTS = 10;
  /**
   * These hold the values of layoutMode; the constructor and switchContent compare layoutMode
   * against the literals 0 and 1.
   */
  public static final int LAYOUT_DAYS = 1;
  public static final int LAYOUT_MONTHS = 0;
  private static final int LEVEL_HIGH = 1;
  private static final int LEVEL_LOW = 0;
  private EditText amountEdit;
  private TextView amountText;
  View contentView;
  private TextView dailyPriceText;
  private ImageView helpIcon;
  /**
   * Chooses the title text and submit button background in initViews.
   */
  private boolean renewMode;
  private CheckBox renewCheckBox;
  private ImageButton submitButton;
  public Context context;
  private TextView confirmText;
  private HuangzuanMonthTextView month12View;
  private HuangzuanMonthTextView month3View;
  private HuangzuanMonthTextView month6View;
  /**
   * Sets the starting monthCount (12 when true, 3 otherwise) and decides which month option
   * bindMonthLayout highlights first.
   */
  private boolean twelveMonths;
  String userUin;
  private long userId;
  private ImageView minusView;
  private ImageView plusView;
  private int layoutMode;
  private TextView titleText;
  private int level;
  /**
   * Recomputed by setLevel, setMonthCount, initViews and bindDayLayout, but only initViews and
   * bindDayLayout write it into amountText.
   */
  private int totalPoints;
  private int monthCount;
  private LinearLayout contentContainer;

  public int getLevel()
  {
    return this.level;
  }

  public HuangzuanDialog(Context context, String userUin, View contentView, int layoutMode, boolean paramBoolean1, long userId, boolean renewMode)
  {
    super(context, 2131558782);
    this.context = context;
    this.userUin = userUin;
    this.contentView = contentView;
    this.layoutMode = layoutMode;
    this.twelveMonths = paramBoolean1;
    this.userId = userId;
    this.renewMode = renewMode;
    // Because level starts at 0, the first total is 10 × monthCount: 120 when paramBoolean1 is
    // true, 30 otherwise.
    this.level = 0;
    if (paramBoolean1)
      this.monthCount = 12;
    else
      this.monthCount = 3;
    // setContentView must run before initViews, since findViewById on the dialog finds nothing
    // until a layout is set; initViews must run before bindMainListeners, which attaches listeners
    // to the views it found.
    setContentView(2130904224);
    initViews();
    bindMainListeners();
    this.contentContainer = ((LinearLayout)findViewById(2131301390));
    this.contentContainer.addView(contentView);
    // For a layoutMode other than 0 or 1, the view is added but nothing is bound to it.
    if (this.layoutMode == 0)
    {
      bindMonthLayout(contentView);
      bindMonthListeners(contentView);
    }
    else if (this.layoutMode == 1)
    {
      bindDayLayout(contentView);
      bindDayListeners(contentView);
    }
  }

  /** Selects the level (0 or 1); the total points follow: (10 base + 5 per level) per month. */
  public void setLevel(int level)
  {
    this.level = level;
    // Example: level 1 with 6 months gives (5 + 10) × 6 = 90. Only the field changes here;
    // amountText keeps its old text.
    this.totalPoints = ((this.level * 5 + 10) * this.monthCount);
  }

  /** Selects the number of months; the total points follow. */
  public void setMonthCount(int months)
  {
    this.monthCount = months;
    this.totalPoints = ((this.level * 5 + 10) * this.monthCount);
  }

  public int getMonthCount()
  {
    return this.monthCount;
  }

  public void bindDayLayout(View paramView)
  {
    // amountEdit is looked up in this.contentView and the price label in the argument; the
    // constructor and switchContent both set contentView to that same view before calling this.
    this.amountEdit = ((EditText)this.contentView.findViewById(2131301374));
    this.dailyPriceText = ((TextView)paramView.findViewById(2131301375));
    // Forces monthCount to 3 whatever the constructor chose, so the label shows 10 at level 0 or
    // 13 at level 1.
    this.monthCount = 3;
    int i = priceForMonths(this.monthCount);
    this.dailyPriceText.setText(i + "点/天");
    // Total points: (10 base + 5 per level) per month.
    this.totalPoints = ((this.level * 5 + 10) * this.monthCount);
    this.amountText.setText("" + this.totalPoints);
    updateAmountLayout(this.totalPoints);
  }

  public void updateAmountLayout(int paramInt)
  {
    // Replaces amountText's layout params with new wrap-content ones.
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Totals of 100 or more lose the 10-pixel left margin: a total of 120 gets 0, a total of 30
    // gets 10.
    if (paramInt >= 100)
      localLayoutParams.setMargins(0, 0, 0, 0);
    else
      localLayoutParams.setMargins(10, 0, 0, 0);
    this.amountText.setLayoutParams(localLayoutParams);
  }

  public void bindDayListeners(View paramView)
  {
    // One listener instance serves both image views.
    HuangzuanMonthClickListener localHuangzuanMonthClickListener = new HuangzuanMonthClickListener(this);
    ImageView localImageView1 = (ImageView)paramView.findViewById(2131301372);
    ImageView localImageView2 = (ImageView)paramView.findViewById(2131301376);
    localImageView1.setOnClickListener(localHuangzuanMonthClickListener);
    localImageView2.setOnClickListener(localHuangzuanMonthClickListener);
    // addTextChangedListener adds a watcher, so each call to this method leaves one more watcher
    // on amountEdit.
    this.amountEdit.addTextChangedListener(new HuangzuanMonthTextWatcher(this));
  }

  public ImageButton getSubmitButton()
  {
    return this.submitButton;
  }

  public void initViews()
  {
    this.titleText = ((TextView)findViewById(2131301382));
    this.minusView = ((ImageView)findViewById(2131301385));
    this.plusView = ((ImageView)findViewById(2131301386));
    this.amountText = ((TextView)findViewById(2131298879));
    this.confirmText = ((TextView)findViewById(2131301389));
    this.helpIcon = ((ImageView)findViewById(2131301396));
    this.submitButton = ((ImageButton)findViewById(2131301395));
    this.renewCheckBox = ((CheckBox)findViewById(2131301394));
    // Runs during construction while level is still 0, so the value is 10 × monthCount.
    this.totalPoints = ((this.level * 5 + 10) * this.monthCount);
    this.amountText.setText("" + this.totalPoints);
    updateAmountLayout(this.totalPoints);
    if (this.renewMode)
    {
      this.titleText.setText(2131365469);
      this.submitButton.setBackgroundResource(2130841069);
    }
    else
    {
      this.titleText.setText(2131365468);
      this.submitButton.setBackgroundResource(2130841067);
    }
  }

  public CheckBox getRenewCheckBox()
  {
    return this.renewCheckBox;
  }

  public int priceForMonths(int paramInt)
  {
    // 12 or more months gives 15 at level 0 or 16 at level 1; fewer months gives 10 or 13.
    // Example: priceForMonths(6) at level 1 returns 13. Any other level falls through both blocks
    // and returns 0.
    if (paramInt >= 12)
    {
      if (this.level == 0)
        return 15;
      if (this.level == 1)
        return 16;
    }
    if (this.level == 0)
      return 10;
    if (this.level == 1)
      return 13;
    return 0;
  }

  public void bindMainListeners()
  {
    // The same listener instance handles both the minus and the plus view.
    HuangzuanPeriodTabListener localHuangzuanPeriodTabListener = new HuangzuanPeriodTabListener(this);
    this.minusView.setOnClickListener(localHuangzuanPeriodTabListener);
    this.plusView.setOnClickListener(localHuangzuanPeriodTabListener);
    HuangzuanTipsShowListener localHuangzuanTipsShowListener = new HuangzuanTipsShowListener(this);
    this.confirmText.setOnClickListener(localHuangzuanTipsShowListener);
  }

  public ImageView getHelpIcon()
  {
    return this.helpIcon;
  }

  public void bindMonthLayout(View paramView)
  {
    this.month12View = ((HuangzuanMonthTextView)paramView.findViewById(2131301399));
    this.month6View = ((HuangzuanMonthTextView)paramView.findViewById(2131301398));
    this.month3View = ((HuangzuanMonthTextView)paramView.findViewById(2131301397));
    this.month3View.getTitleText().setText("3个月");
    this.month6View.getTitleText().setText("6个月");
    this.month12View.getTitleText().setText("12个月");
    // These fixed labels match priceForMonths: 15/10/10 at level 0 and 16/13/13 at level 1. At any
    // other level the price labels are left as they are.
    if (this.level == 0)
    {
      this.month12View.getPriceText().setText("15点/天");
      this.month3View.getPriceText().setText("10点/天");
      this.month6View.getPriceText().setText("10点/天");
    }
    else if (this.level == 1)
    {
      this.month12View.getPriceText().setText("16点/天");
      this.month3View.getPriceText().setText("13点/天");
      this.month6View.getPriceText().setText("13点/天");
    }
    // Only the preselected option's colours are set here; the other options keep the text colours
    // from their layout, whereas highlightMonth sets all three.
    if (this.twelveMonths)
    {
      this.month12View.getContainer().setBackgroundColor(Color.parseColor("#ffefb1"));
      this.month6View.getContainer().setBackgroundColor(Color.parseColor("#FFFFFF"));
      this.month3View.getContainer().setBackgroundColor(Color.parseColor("#FFFFFF"));
      this.month12View.getTitleText().setTextColor(Color.parseColor("#a64600"));
      this.month12View.getPriceText().setTextColor(Color.parseColor("#a64600"));
    }
    else
    {
      this.month3View.getContainer().setBackgroundColor(Color.parseColor("#ffefb1"));
      this.month12View.getContainer().setBackgroundColor(Color.parseColor("#FFFFFF"));
      this.month6View.getContainer().setBackgroundColor(Color.parseColor("#FFFFFF"));
      this.month3View.getTitleText().setTextColor(Color.parseColor("#a64600"));
      this.month3View.getPriceText().setTextColor(Color.parseColor("#a64600"));
    }
  }

  public void highlightMonth(int paramInt)
  {
    // Needs bindMonthLayout to have run first, because the month views are otherwise null. Only 3,
    // 6 and 12 are handled, and any other value changes nothing. Each case highlights the chosen
    // option and resets the other two to a white background and grey text.
    switch (paramInt)
    {
    default:
      break;
    case 3:
      this.month3View.getContainer().setBackgroundColor(Color.parseColor("#ffefb1"));
      this.month6View.getContainer().setBackgroundColor(Color.parseColor("#FFFFFF"));
      this.month12View.getContainer().setBackgroundColor(Color.parseColor("#FFFFFF"));
      this.month3View.getTitleText().setTextColor(Color.parseColor("#a64600"));
      this.month3View.getPriceText().setTextColor(Color.parseColor("#a64600"));
      this.month6View.getTitleText().setTextColor(Color.parseColor("#2d2d2d"));
      this.month6View.getPriceText().setTextColor(Color.parseColor("#707070"));
      this.month12View.getTitleText().setTextColor(Color.parseColor("#2d2d2d"));
      this.month12View.getPriceText().setTextColor(Color.parseColor("#707070"));
      break;
    case 6:
      this.month6View.getContainer().setBackgroundColor(Color.parseColor("#ffefb1"));
      this.month3View.getContainer().setBackgroundColor(Color.parseColor("#FFFFFF"));
      this.month12View.getContainer().setBackgroundColor(Color.parseColor("#FFFFFF"));
      this.month6View.getTitleText().setTextColor(Color.parseColor("#a64600"));
      this.month6View.getPriceText().setTextColor(Color.parseColor("#a64600"));
      this.month3View.getTitleText().setTextColor(Color.parseColor("#2d2d2d"));
      this.month3View.getPriceText().setTextColor(Color.parseColor("#707070"));
      this.month12View.getTitleText().setTextColor(Color.parseColor("#2d2d2d"));
      this.month12View.getPriceText().setTextColor(Color.parseColor("#707070"));
      break;
    case 12:
      this.month12View.getContainer().setBackgroundColor(Color.parseColor("#ffefb1"));
      this.month3View.getContainer().setBackgroundColor(Color.parseColor("#FFFFFF"));
      this.month6View.getContainer().setBackgroundColor(Color.parseColor("#FFFFFF"));
      this.month12View.getTitleText().setTextColor(Color.parseColor("#a64600"));
      this.month12View.getPriceText().setTextColor(Color.parseColor("#a64600"));
      this.month3View.getTitleText().setTextColor(Color.parseColor("#2d2d2d"));
      this.month3View.getPriceText().setTextColor(Color.parseColor("#707070"));
      this.month6View.getTitleText().setTextColor(Color.parseColor("#2d2d2d"));
      this.month6View.getPriceText().setTextColor(Color.parseColor("#707070"));
    }
  }

  public void bindMonthListeners(View paramView)
  {
    // A single listener instance is shared by the three month options.
    HuangzuanMonthPresetListener localHuangzuanMonthPresetListener = new HuangzuanMonthPresetListener(this);
    this.month3View.setOnClickListener(localHuangzuanMonthPresetListener);
    this.month6View.setOnClickListener(localHuangzuanMonthPresetListener);
    this.month12View.setOnClickListener(localHuangzuanMonthPresetListener);
  }

  public void switchContent(View contentView, int layoutMode)
  {
    // Removing the previous view keeps only one content view in the container.
    if (this.contentView != null)
      this.contentContainer.removeView(this.contentView);
    this.contentContainer.addView(contentView);
    this.contentView = contentView;
    this.layoutMode = layoutMode;
    // A switch to the month layout keeps the current monthCount, while a switch to the day layout
    // resets it to 3.
    if (this.layoutMode == 0)
    {
      bindMonthLayout(this.contentView);
      bindMonthListeners(this.contentView);
    }
    else if (this.layoutMode == 1)
    {
      bindDayLayout(this.contentView);
      bindDayListeners(this.contentView);
    }
  }
}
