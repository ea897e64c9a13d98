/*
 * Shows a lunar-calendar card. createView inflates the layout once and caches its text and icon
 * views. bindData accepts only WidgetLunarData and only once viewReady is set. It fills the month
 * label, picks two day icons from the first and last characters of the lunar day string, sets the
 * yi and ji texts, then shows the page. There is no initClickListener override here, so createView
 * calls the inherited one.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.cover.business.model.WidgetLunarData;
import com.syteria.util.QZLog;

public class QZoneCoverWidgetLunar extends QZoneCoverWidget
{
  private TextView jiText;
  private TextView lunarMonthText;
  private TextView yiText;
  private ImageView dayPrefixIcon;
  private ImageView dayIcon;

  public QZoneCoverWidgetLunar(Context paramContext, Handler paramHandler)
  {
    super(paramContext, paramHandler);
    this.widgetType = 1;
  }

  /**
   * Returns null while context is null and the cached rootView on later calls. viewReady is set
   * only after every view field is assigned, and bindData checks it before touching any view.
   */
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
        this.rootView = LayoutInflater.from(this.context).inflate(2130903871, null);
        this.clickView = this.rootView.findViewById(2131299497);
        this.lunarMonthText = ((TextView)this.rootView.findViewById(2131297327));
        this.dayPrefixIcon = ((ImageView)this.rootView.findViewById(2131299605));
        this.dayIcon = ((ImageView)this.rootView.findViewById(2131299606));
        this.yiText = ((TextView)this.rootView.findViewById(2131299607));
        this.jiText = ((TextView)this.rootView.findViewById(2131299608));
        initAnimation(this.rootView);
        initClickListener();
        this.viewReady = true;
        localView = this.rootView;
      }
    }
    return localView;
  }

  public void bindData(Object data)
  {
    if ((data != null) && (this.viewReady) && ((data instanceof WidgetLunarData)))
    {
      WidgetLunarData localWidgetLunarData = (WidgetLunarData)data;
      QZLog.i("QZLog", "Watermark \t lunar animal: " + localWidgetLunarData.animal + ", lunar_m: " + localWidgetLunarData.lunarMonth + ", lunar_d: " + localWidgetLunarData.lunarDay + ", lunar_ex: " + localWidgetLunarData.lunarEx + ", solar: " + localWidgetLunarData.solar + ", week: " + localWidgetLunarData.week + ", yi: " + localWidgetLunarData.yi + ", ji: " + localWidgetLunarData.ji + ", chong: " + localWidgetLunarData.chong + ", sha: " + localWidgetLunarData.sha + ", cheng: " + localWidgetLunarData.cheng + ", zhengchong: " + localWidgetLunarData.zhengchong + ", taishen: " + localWidgetLunarData.taishen + ", updatetime: " + localWidgetLunarData.updateTime);
      // An empty or null month still gets the fixed label alone, so both branches overwrite
      // whatever text a previous bind left.
      if (!TextUtils.isEmpty(localWidgetLunarData.lunarMonth))
        this.lunarMonthText.setText("农历" + localWidgetLunarData.lunarMonth);
      else
        this.lunarMonthText.setText("农历");
      // A result of -1 hides the icon with INVISIBLE rather than GONE, so the layout keeps its
      // space.
      int i = getDayPrefixIconId(localWidgetLunarData.lunarDay);
      if (i > 0)
      {
        this.dayPrefixIcon.setImageResource(i);
        this.dayPrefixIcon.setVisibility(View.VISIBLE);
      }
      else
      {
        this.dayPrefixIcon.setVisibility(View.INVISIBLE);
      }
      int j = getDayIconId(localWidgetLunarData.lunarDay);
      if (j > 0)
      {
        this.dayIcon.setImageResource(j);
        this.dayIcon.setVisibility(View.VISIBLE);
      }
      else
      {
        this.dayIcon.setVisibility(View.INVISIBLE);
      }
      setTextSafely(this.yiText, localWidgetLunarData.yi);
      setTextSafely(this.jiText, localWidgetLunarData.ji);
      showPage();
    }
  }

  /**
   * Returns -1 for an empty or null day, or for a first character other than the five checked. The
   * checks run in order and the first match wins. Some ids are shared with getDayIconId: a day
   * starting with 十 gets the same id that method returns for a day ending in 十, and likewise for 二
   * and 三.
   */
  private int getDayPrefixIconId(String lunarDay)
  {
    int i = -1;
    if (!TextUtils.isEmpty(lunarDay))
    {
      if (lunarDay.startsWith("初"))
        i = 2130840143;
      else if (lunarDay.startsWith("十"))
        i = 2130840152;
      else if (lunarDay.startsWith("廿"))
        i = 2130840154;
      else if (lunarDay.startsWith("三"))
        i = 2130840153;
      else if (lunarDay.startsWith("二"))
        i = 2130840155;
    }
    return i;
  }

  /**
   * Looks only at the last character and returns -1 for any character outside the ten checked. For
   * example, 二十 gets the 二 branch from getDayPrefixIconId and the 十 branch here, while 初五 gets the
   * 初 prefix there and the 五 icon here.
   */
  private int getDayIconId(String lunarDay)
  {
    int i = -1;
    if (!TextUtils.isEmpty(lunarDay))
    {
      if (lunarDay.endsWith("一"))
        i = 2130840148;
      else if (lunarDay.endsWith("二"))
        i = 2130840155;
      else if (lunarDay.endsWith("三"))
        i = 2130840153;
      else if (lunarDay.endsWith("四"))
        i = 2130840145;
      else if (lunarDay.endsWith("五"))
        i = 2130840144;
      else if (lunarDay.endsWith("六"))
        i = 2130840150;
      else if (lunarDay.endsWith("七"))
        i = 2130840149;
      else if (lunarDay.endsWith("八"))
        i = 2130840142;
      else if (lunarDay.endsWith("九"))
        i = 2130840147;
      else if (lunarDay.endsWith("十"))
        i = 2130840152;
    }
    return i;
  }
}
