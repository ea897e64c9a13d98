/*
 * Base class for cover widgets that all post refresh requests to one shared Handler. The static
 * factory picks a concrete subclass from a type code. Each subclass builds its views in createView
 * and fills them in bindData. activate, requestRefresh, cancelRefresh and deactivate add or remove
 * the refresh message. The loading and displayed flags control the loading animation: it runs
 * until showPage or showLoadError stops it, and once showPage has marked the widget displayed,
 * setLoading and show have no effect.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.cover.ui.activity.QZoneWidgetDetailActivity;
import com.syteria.util.ToastUtil;


public abstract class QZoneCoverWidget
{
  public static final boolean DEBUG_CONFIG_ENABLED = false;
  /**
   * What identifies a refresh request on the shared handler; activate, requestRefresh,
   * cancelRefresh and deactivate all send or remove this same code.
   */
  public static final int MSG_REFRESH_WIDGET = 20130703;
  public static final String TAG = "Watermark ";
  public static final int WIDGET_TYPE_CONSTELLATION = 2;
  public static final int WIDGET_TYPE_FLOWER = 3;
  public static final int WIDGET_TYPE_LUNAR = 1;
  public static final int WIDGET_TYPE_QZONEVIP = 1000;
  public static final int WIDGET_TYPE_UNKNOWN = -1;
  public static final int WIDGET_TYPE_VISITOR = 4;
  public static final int WIDGET_TYPE_WEATHER = 0;
  protected AnimationDrawable animation;
  protected ImageView animationView;
  /**
   * Starts true, so requestRefresh can post before activate has ever been called.
   */
  protected boolean active = true;
  protected View clickView;
  public Context context;
  /**
   * Set by showPage and cleared by deactivate; it gates setLoading and show.
   */
  protected boolean displayed = false;
  protected Handler handler;
  protected boolean loading = false;
  protected int pendingCount = 0;
  protected View rootView;
  protected int sequence = 0;
  protected int widgetType = 0;
  /**
   * Subclasses set this at the end of createView, and their bindData ignores data until then.
   */
  protected boolean viewReady = false;

  public QZoneCoverWidget(Context context, Handler handler)
  {
    this.context = context;
    this.handler = handler;
  }

  // Returns null for an unknown widget type.
  public static QZoneCoverWidget buildCoverWidget(Context paramContext, Handler paramHandler, int type)
  {
    // The cases match the WIDGET_TYPE_ constants, for example 1000 is WIDGET_TYPE_QZONEVIP and
    // builds the QzoneVip widget.
    switch (type)
    {
    case 0:
      return new QZoneCoverWidgetWeather(paramContext, paramHandler);
    case 1:
      return new QZoneCoverWidgetLunar(paramContext, paramHandler);
    case 2:
      return new QZoneCoverWidgetConstellation(paramContext, paramHandler);
    case 3:
      return new QZoneCoverWidgetFlower(paramContext, paramHandler);
    case 4:
      return new QZoneCoverWidgetVisitor(paramContext, paramHandler);
    case 1000:
      return new QZoneCoverWidgetQzoneVip(paramContext, paramHandler);
    default:
      return null;
    }
  }

  protected void initAnimation(View paramView)
  {
    if (paramView != null)
    {
      this.animationView = ((ImageView)paramView.findViewById(2131299507));
      this.animationView.setBackgroundResource(2130968705);
      // The background just set is read back and cast, so that resource must be an
      // AnimationDrawable or the cast throws.
      this.animation = ((AnimationDrawable)this.animationView.getBackground());
      // If setLoading(true) was called before the view was built, the animation starts as soon as
      // it exists.
      if (this.loading)
      {
        this.animation.start();
        this.animationView.setVisibility(View.VISIBLE);
      }
    }
  }

  public void activate()
  {
    this.active = true;
    if (this.handler != null)
    {
      // show runs before the refresh is posted, so the spinner is visible while the refresh is
      // pending; once displayed it does nothing.
      show();
      this.handler.sendEmptyMessage(MSG_REFRESH_WIDGET);
    }
  }

  public abstract void bindData(Object data);

  public void cancelRefresh()
  {
    if (this.handler != null)
      this.handler.removeMessages(MSG_REFRESH_WIDGET);
  }

  public abstract View createView();

  public void deactivate()
  {
    // Clearing displayed here lets a later activate and show run the spinner again.
    if (this.clickView != null)
      this.clickView.setVisibility(View.INVISIBLE);
    this.active = false;
    this.displayed = false;
    if (this.handler != null)
      this.handler.removeMessages(MSG_REFRESH_WIDGET);
  }

  public int getWidgetType()
  {
    return this.widgetType;
  }

  protected void hideAnimation()
  {
    if ((this.animation != null) && (this.animation.isRunning()))
      this.animation.stop();
    if (this.animationView != null)
      this.animationView.setVisibility(View.INVISIBLE);
  }

  protected void initClickListener()
  {
    if (this.clickView != null)
      this.clickView.setOnClickListener(new View.OnClickListener()
      {
        // A tap opens the widget detail page; without a context it does nothing.
        @Override
        public void onClick(View view)
        {
          if (QZoneCoverWidget.this.context != null)
          {
            Intent intent = new Intent();
            intent.setClass(QZoneCoverWidget.this.context, QZoneWidgetDetailActivity.class);
            QZoneCoverWidget.this.context.startActivity(intent);
          }
        }
      });
  }

  public boolean isActive()
  {
    return this.active;
  }

  public boolean isDisplayed()
  {
    return this.displayed;
  }

  public void onDestroy()
  {
  }

  public void requestRefresh()
  {
    // While inactive, requests are dropped, not queued for later.
    if ((this.active) && (this.handler != null))
      this.handler.sendEmptyMessage(MSG_REFRESH_WIDGET);
  }

  // The loading flag can only be changed before the widget has been displayed.
  public void setLoading(boolean loading)
  {
    if (!this.displayed)
      this.loading = loading;
  }

  public void setTextSafely(TextView textView, String text)
  {
    if (textView != null)
    {
      // Null or empty text clears the view instead of leaving the previous text in place.
      if (!TextUtils.isEmpty(text))
        textView.setText(text);
      else
        textView.setText("");
    }
  }

  public void show()
  {
    if (!this.displayed)
    {
      if (this.animationView != null)
        this.animationView.setVisibility(View.VISIBLE);
      // The isRunning check keeps a second show from restarting an animation that is already
      // running.
      if ((this.animation != null) && (!this.animation.isRunning()))
        this.animation.start();
    }
  }

  // Shows a toast only while a user-visible load is pending.
  public void showLoadError(String message)
  {
    if (this.loading)
    {
      // Clearing the flag means two failures in a row give one toast unless setLoading(true) is
      // called again in between.
      this.loading = false;
      if (TextUtils.isEmpty(message))
        ToastUtil.showToast("加载失败");
      else
        ToastUtil.showToast(message);
    }
    // The animation is hidden even when no toast is shown.
    hideAnimation();
  }

  protected void showPage()
  {
    hideAnimation();
    // clickView is used without a null check, so createView must have set it before showPage runs.
    this.clickView.setVisibility(View.VISIBLE);
    this.displayed = true;
    this.loading = false;
  }
}
