/*
 * Constellation widget built on the shared cover widget base. createView inflates the layout once,
 * caches the icon, text and five star views, then marks the view ready. bindData accepts only a
 * WidgetConstellationData after that point: it logs the fields, maps the id to an icon, fills the
 * name and the good and bad texts, and sets the star rating. It then calls showPage, which stops
 * the spinner and reveals the clickable area. The two static helpers need no instance and take
 * their inputs as parameters.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.cover.business.model.WidgetConstellationData;
import com.syteria.util.QZLog;

public class QZoneCoverWidgetConstellation extends QZoneCoverWidget
{
  private TextView goodText;
  private ImageView iconView;
  private TextView badText;
  private TextView nameText;
  /**
   * Created with the object, so setStarLevel always gets a holder; its five views stay null until
   * createView fills them.
   */
  private QZoneCoverWidgetConstellation.StarHolder stars = new QZoneCoverWidgetConstellation.StarHolder();

  public QZoneCoverWidgetConstellation(Context paramContext, Handler paramHandler)
  {
    super(paramContext, paramHandler);
    // Type 2 is WIDGET_TYPE_CONSTELLATION, matching case 2 in the base class factory.
    this.widgetType = 2;
  }

  // Returns -1 for an unknown constellation id.
  public static int getConstellationIconId(int index)
  {
    int i = -1;
    // Ids 0 to 11 each map to a different drawable; negative ids and ids above 11 fall to the
    // default.
    switch (index)
    {
    case 0:
      return 2130840114;
    case 1:
      return 2130840125;
    case 2:
      return 2130840117;
    case 3:
      return 2130840115;
    case 4:
      return 2130840118;
    case 5:
      return 2130840126;
    case 6:
      return 2130840119;
    case 7:
      return 2130840122;
    case 8:
      return 2130840121;
    case 9:
      return 2130840116;
    case 10:
      return 2130840113;
    case 11:
      return 2130840120;
    default:
      return i;
    }
  }

  // Fills as many of the five stars as level says and shows the rest as empty.
  public static void setStarLevel(QZoneCoverWidgetConstellation.StarHolder paramStarHolder, int level)
  {
    if (paramStarHolder != null)
    {
      // Each star n is filled when level > n-1. For example, level 3 fills stars 1 to 3 and leaves
      // 4 and 5 empty. Zero or negative leaves all five empty, and 5 or more fills all five.
      if (level > 0)
        paramStarHolder.star1.setImageResource(2130840123);
      else
        paramStarHolder.star1.setImageResource(2130840124);
      if (level > 1)
        paramStarHolder.star2.setImageResource(2130840123);
      else
        paramStarHolder.star2.setImageResource(2130840124);
      if (level > 2)
        paramStarHolder.star3.setImageResource(2130840123);
      else
        paramStarHolder.star3.setImageResource(2130840124);
      if (level > 3)
        paramStarHolder.star4.setImageResource(2130840123);
      else
        paramStarHolder.star4.setImageResource(2130840124);
      if (level > 4)
        paramStarHolder.star5.setImageResource(2130840123);
      else
        paramStarHolder.star5.setImageResource(2130840124);
    }
  }

  @Override
  public void bindData(Object data)
  {
    // Data that comes before createView, or of another type, is ignored and not kept, so it must
    // be bound again later.
    if ((data == null) || (!this.viewReady) || (!(data instanceof WidgetConstellationData)))
      return;
    WidgetConstellationData localWidgetConstellationData = (WidgetConstellationData)data;
    QZLog.i("QZLog", "Watermark \t constellation id: " + localWidgetConstellationData.id + ", interval: " + localWidgetConstellationData.interval + ", name: " + localWidgetConstellationData.name + ", good: " + localWidgetConstellationData.good + ", bad: " + localWidgetConstellationData.bad + ", desc: " + localWidgetConstellationData.desc + ", iUpdateTime: " + localWidgetConstellationData.iUpdateTime);
    int i = getConstellationIconId(localWidgetConstellationData.id);
    // An unknown id gives -1 and hides the icon; INVISIBLE keeps its layout space.
    if (i > 0)
    {
      this.iconView.setImageResource(i);
      this.iconView.setVisibility(View.VISIBLE);
    }
    else
      this.iconView.setVisibility(View.INVISIBLE);
    // Null or empty fields clear the text, the same rule as setTextSafely.
    if (!TextUtils.isEmpty(localWidgetConstellationData.name))
      this.nameText.setText(localWidgetConstellationData.name);
    else
      this.nameText.setText("");
    if (!TextUtils.isEmpty(localWidgetConstellationData.good))
      this.goodText.setText(localWidgetConstellationData.good);
    else
      this.goodText.setText("");
    if (!TextUtils.isEmpty(localWidgetConstellationData.bad))
      this.badText.setText(localWidgetConstellationData.bad);
    else
      this.badText.setText("");
    setStarLevel(this.stars, localWidgetConstellationData.starLevel);
    // Called last, so the spinner stays up until every view is filled; after this, setLoading is
    // ignored.
    showPage();
  }

  @Override
  public View createView()
  {
    // Without a context nothing is inflated or cached, and viewReady stays false.
    if (this.context == null)
      return null;
    // Later calls return the cached view and skip the lookups.
    if (this.rootView != null)
      return this.rootView;
    this.rootView = LayoutInflater.from(this.context).inflate(2130903863, null);
    this.clickView = this.rootView.findViewById(2131299497);
    this.iconView = ((ImageView)this.rootView.findViewById(2131299498));
    this.goodText = ((TextView)this.rootView.findViewById(2131299499));
    this.badText = ((TextView)this.rootView.findViewById(2131299500));
    this.nameText = ((TextView)this.rootView.findViewById(2131299501));
    this.stars.star1 = ((ImageView)this.rootView.findViewById(2131299502));
    this.stars.star2 = ((ImageView)this.rootView.findViewById(2131299503));
    this.stars.star3 = ((ImageView)this.rootView.findViewById(2131299504));
    this.stars.star4 = ((ImageView)this.rootView.findViewById(2131299505));
    this.stars.star5 = ((ImageView)this.rootView.findViewById(2131299506));
    initAnimation(this.rootView);
    initClickListener();
    // Set only after every view field is assigned, so bindData never touches an unassigned view.
    this.viewReady = true;
    return this.rootView;
  }

/**
 * Plain holder for the five star views; createView assigns its fields and setStarLevel reads them.
 */
public static class StarHolder
{
  ImageView star1;
  ImageView star2;
  ImageView star3;
  ImageView star4;
  ImageView star5;
}
}
