/*
 * Shows the account's VIP status card. The constructor caches three pixel sizes, createView
 * inflates and caches the views once, and a tap opens a profile page built from the login sid and
 * uin. bindData deactivates the widget for a non-VIP whose showState differs from
 * expectedShowState; otherwise it swaps between the VIP and non-VIP panels. For VIPs it fills
 * crown, badge, level, score, growth and a progress bar. lastRatio ensures the bar and its label
 * are laid out again only when vipRatio changes.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.cover.business.model.WidgetQzoneVipData;
import com.syteria.util.QZLog;
import com.syteria.util.scheme.QZoneSchemeManager;


public class QZoneCoverWidgetQzoneVip extends QZoneCoverWidget
{
  private static final int LEVEL_KING = 8;
  private static final String VIP_INFO_URL = "https://vip.example/mall/mobile/vipProfile/android/4.6.1/index.html?aid=jh&from=android&sid=%s&uin=%d";
  private ImageView crownIcon;
  private ImageView levelIcon;
  private View nonVipPanel;
  private TextView ratioText;
  private TextView scoreText;
  private TextView speedText;
  private ImageView superVipIcon;
  private View vipPanel;
  /**
   * Starts at -1, so the first bind with a ratio of zero or more always lays out the label.
   */
  private int lastRatio = -1;
  private int minBarWidth = 0;
  private int minRatioMargin = 0;
  private ImageView progressBar;
  private int ratioRightMargin = 0;
  /**
   * Public copy of the last bound isVip, written before the deactivate check.
   */
  public boolean isVip = false;

  public QZoneCoverWidgetQzoneVip(Context paramContext, Handler paramHandler)
  {
    super(paramContext, paramHandler);
    this.widgetType = 1000;
    // Reads resources from context here, so unlike createView this constructor needs a non-null
    // context.
    this.minBarWidth = this.context.getResources().getDimensionPixelSize(2131427825);
    this.minRatioMargin = this.context.getResources().getDimensionPixelSize(2131427827);
    this.ratioRightMargin = this.context.getResources().getDimensionPixelSize(2131427828);
  }

  public View createView()
  {
    View localView = null;
    if (this.context != null)
    {
      if (this.rootView != null)
      {
        localView = this.rootView;
      }
      else
      {
        this.rootView = LayoutInflater.from(this.context).inflate(2130903872, null);
        this.clickView = this.rootView.findViewById(2131299497);
        this.vipPanel = this.rootView.findViewById(2131299609);
        this.nonVipPanel = this.rootView.findViewById(2131299617);
        this.crownIcon = ((ImageView)this.rootView.findViewById(2131299610));
        this.superVipIcon = ((ImageView)this.rootView.findViewById(2131299611));
        this.levelIcon = ((ImageView)this.rootView.findViewById(2131299612));
        this.scoreText = ((TextView)this.rootView.findViewById(2131299613));
        this.speedText = ((TextView)this.rootView.findViewById(2131299614));
        this.ratioText = ((TextView)this.rootView.findViewById(2131299616));
        this.progressBar = ((ImageView)this.rootView.findViewById(2131299615));
        initAnimation(this.rootView);
        initClickListener();
        this.viewReady = true;
        localView = this.rootView;
      }
    }
    return localView;
  }

  protected void initClickListener()
  {
    if (this.clickView != null)
      this.clickView.setOnClickListener(new View.OnClickListener()
      {
        // A tap opens the account's VIP profile page.
        @Override
        public void onClick(View view)
        {
          // %s takes the sid and %d the uin, so getUin must return an integral type or
          // String.format throws.
          String url = String.format(VIP_INFO_URL, LoginData.getInstance().getSid(), LoginData.getInstance().getUin());
          QZoneSchemeManager.openScheme(url, QZoneCoverWidgetQzoneVip.this.context, null);
        }
      });
  }

  public void bindData(Object data)
  {
    if ((data != null) && (this.viewReady) && ((data instanceof WidgetQzoneVipData)))
    {
      WidgetQzoneVipData localWidgetQzoneVipData = (WidgetQzoneVipData)data;
      QZLog.i("QZLog", "Watermark \t vip isVip: " + localWidgetQzoneVipData.isVip + ", isSuperVip: " + localWidgetQzoneVipData.isSuperVip + ", vipLevel: " + localWidgetQzoneVipData.level + ", vipScore: " + localWidgetQzoneVipData.score + ", vipSpeed: " + localWidgetQzoneVipData.growthValue + ", vipRatio: " + localWidgetQzoneVipData.vipRatio + ", updatetime: " + localWidgetQzoneVipData.updateTime);
      this.isVip = localWidgetQzoneVipData.isVip;
      // Only a non-VIP with mismatched show states is hidden. This path skips showPage and leaves
      // the views as they were.
      if ((!localWidgetQzoneVipData.isVip) && (localWidgetQzoneVipData.showState != localWidgetQzoneVipData.expectedShowState))
      {
        hideAnimation();
        deactivate();
      }
      else
      {
        if (!localWidgetQzoneVipData.isVip)
        {
          this.vipPanel.setVisibility(View.GONE);
          this.nonVipPanel.setVisibility(View.VISIBLE);
        }
        else
        {
          this.vipPanel.setVisibility(View.VISIBLE);
          this.nonVipPanel.setVisibility(View.GONE);
        }
        if (localWidgetQzoneVipData.isVip)
        {
          // Compares with the literal 8, the same value as LEVEL_KING.
          if (localWidgetQzoneVipData.level == 8)
            this.crownIcon.setVisibility(View.VISIBLE);
          else
            this.crownIcon.setVisibility(View.INVISIBLE);
          if (localWidgetQzoneVipData.isSuperVip)
            this.superVipIcon.setImageResource(2130840579);
          else
            this.superVipIcon.setImageResource(2130840572);
          // Levels outside 1 to 8 give -1 and hide the level icon.
          int i = getLevelIconId(localWidgetQzoneVipData.level);
          if (i > 0)
          {
            this.levelIcon.setImageResource(i);
            this.levelIcon.setVisibility(View.VISIBLE);
          }
          else
          {
            this.levelIcon.setVisibility(View.INVISIBLE);
          }
          this.scoreText.setText(this.context.getResources().getString(2131495133) + localWidgetQzoneVipData.score);
          this.speedText.setText(String.format(this.context.getResources().getString(2131495134), new Object[] { Integer.valueOf(localWidgetQzoneVipData.growthValue) }));
          this.ratioText.setText(localWidgetQzoneVipData.vipRatio + "%");
          // bar width in px; stays 0 when the bar is not resized this time
          int k;
          // A ratio of zero or less hides the bar. Zero still moves the label below; a negative
          // ratio does not.
          if (localWidgetQzoneVipData.vipRatio <= 0)
          {
            this.progressBar.setVisibility(View.INVISIBLE);
            k = 0;
          }
          else
          {
            this.progressBar.setVisibility(View.VISIBLE);
            if (this.lastRatio != localWidgetQzoneVipData.vipRatio)
            {
              // Scales the full-bar dimension by the percentage, adds one and truncates. With
              // ratio 50 and a 200px full width, 1 + 100 gives 101px. A result under minBarWidth
              // is raised to it.
              k = (int)(1.0F + localWidgetQzoneVipData.vipRatio * this.context.getResources().getDimension(2131427822) / 100.0F);
              if (k < this.minBarWidth)
                k = this.minBarWidth;
              int n = this.context.getResources().getDimensionPixelSize(2131427823);
              RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(k, n);
              localLayoutParams2.addRule(15);
              // New params replace any earlier ones, so the vertical rule and top margin are set
              // again on each resize.
              localLayoutParams2.setMargins(0, this.context.getResources().getDimensionPixelSize(2131427824), 0, 0);
              this.progressBar.setLayoutParams(localLayoutParams2);
            }
            else
            {
              k = 0;
            }
          }
          // Runs only when the ratio changed and is not negative. lastRatio is updated only here,
          // so a negative ratio leaves it at its previous value.
          if ((this.lastRatio != localWidgetQzoneVipData.vipRatio) && (localWidgetQzoneVipData.vipRatio >= 0))
          {
            RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            localLayoutParams1.addRule(15);
            // Puts the label's right edge ratioRightMargin inside the bar's end. Example: bar
            // 101px, text 30.4px rounded to 30, right margin 8 gives a left margin of 63. With
            // ratio 0, k is 0, so the result is negative and is raised to minRatioMargin.
            int i1 = k - (int)(0.5F + this.ratioText.getPaint().measureText(localWidgetQzoneVipData.vipRatio + "%")) - this.ratioRightMargin;
            if (i1 < this.minRatioMargin)
              i1 = this.minRatioMargin;
            localLayoutParams1.setMargins(i1, 0, 0, 0);
            this.ratioText.setLayoutParams(localLayoutParams1);
            this.lastRatio = localWidgetQzoneVipData.vipRatio;
          }
        }
        showPage();
      }
    }
  }

  /**
   * Maps levels 1 to 8 to eight distinct drawable ids; any other level, including 0 and negatives,
   * returns -1.
   */
  private int getLevelIconId(int level)
  {
    int i = -1;
    switch (level)
    {
    default:
      break;
    case 1:
      i = 2130840564;
      break;
    case 2:
      i = 2130840565;
      break;
    case 3:
      i = 2130840566;
      break;
    case 4:
      i = 2130840567;
      break;
    case 5:
      i = 2130840568;
      break;
    case 6:
      i = 2130840569;
      break;
    case 7:
      i = 2130840570;
      break;
    case 8:
      i = 2130840571;
    }
    return i;
  }
}
