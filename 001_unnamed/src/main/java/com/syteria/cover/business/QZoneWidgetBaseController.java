/*
 * Base for the cover widget controllers. createController maps a type constant to one concrete
 * subclass, and each subclass supplies its own size, drawing, click listener and data handling.
 * The base turns a subclass's desired size into a measured size under Android's MeasureSpec rules.
 * It also posts refresh and update message codes through the Handler given at construction.
 * QZoneWidgetControllerDecorator holds one controller and forwards measuring, drawing, data and
 * refresh calls to it.
 */
package com.syteria.cover.business;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public abstract class QZoneWidgetBaseController
{
  public static final int BUILD_DATE_2016_01_12 = 20160112;
  public static final boolean DEBUG = false;
  /**
   * Message codes sent as empty messages on the handler; how they are handled is up to the
   * handler's owner.
   */
  public static final int MSG_REFRESH = 20130703;
  public static final int MSG_UPDATE = 20140716;
  public static final String TAG = "CoverWidget ";
  public static final int TYPE_CONSTELLATION = 2;
  public static final int TYPE_FLOWER = 3;
  public static final int TYPE_LUNAR = 1;
  public static final int TYPE_NONE = -1;
  public static final int TYPE_QZONE_VIP = 1000;
  public static final int TYPE_VISITOR = 4;
  public static final int TYPE_WEATHER = 0;
  public Context context;
  public Handler handler;
  protected int layoutHeight;
  protected int layoutWidth;
  protected int measuredHeight;
  protected int measuredWidth;
  /**
   * Starts at the TYPE_NONE value; the constellation subclass overwrites it with
   * TYPE_CONSTELLATION in its constructor.
   */
  public int type = -1;

  public QZoneWidgetBaseController(Context context, Handler handler)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
    {
    	MobileQQ.class.getName();
    }
    this.context = context;
    this.handler = handler;
  }

  // Unknown widget types fall back to the weather widget.
  public static QZoneWidgetBaseController createController(Context paramContext, Handler paramHandler, int type)
  {
    QZoneWidgetBaseController controller;
    switch (type)
    {
    case TYPE_LUNAR:
      controller = new QZoneWidgetLunarController(paramContext, paramHandler);
      break;
    case TYPE_CONSTELLATION:
      controller = new QZoneWidgetConstellationController(paramContext, paramHandler);
      break;
    case TYPE_FLOWER:
      controller = new QZoneWidgetFlowerController(paramContext, paramHandler);
      break;
    case TYPE_VISITOR:
      controller = new QZoneWidgetVisitorController(paramContext, paramHandler);
      break;
    case TYPE_QZONE_VIP:
      controller = new QZoneWidgetQZoneVipController(paramContext, paramHandler);
      break;
    // TYPE_WEATHER and TYPE_NONE have no case of their own, so both reach this branch too; every
    // branch assigns, so the result is never null.
    default:
      controller = new QZoneWidgetWeatherController(paramContext, paramHandler);
      break;
    }
    return controller;
  }

  public abstract View.OnClickListener createClickListener();

  public abstract void drawWidget(Canvas paramCanvas);

  public String getContentDescription()
  {
    return "";
  }

  public abstract int getDesiredHeight();

  public abstract int getDesiredWidth();

  public abstract int getType();

  public abstract boolean isDataChanged(Object value);

  public void onLoadFinished()
  {
  }

  public void onNextRefresh()
  {
  }

  public void cancelRefresh()
  {
	 // Drops any MSG_REFRESH still queued; with no handler there is nothing to cancel.
	 if(handler != null)
    this.handler.removeMessages(MSG_REFRESH);
  }

  /**
   * EXACTLY returns the spec size untouched, AT_MOST caps the desired width at the spec size, and
   * UNSPECIFIED returns the desired width. Example: AT_MOST 300 with desired 250 gives 250, and
   * with desired 400 gives 300.
   */
  public int measureWidth(int measureSpec)
  {
    int i = View.MeasureSpec.getMode(measureSpec);
    int j = View.MeasureSpec.getSize(measureSpec);
    if (i != View.MeasureSpec.EXACTLY)
    {
      // measuredWidth is refreshed only in the non-EXACTLY modes, so after an EXACTLY pass it
      // keeps the value from an earlier pass.
      this.measuredWidth = getDesiredWidth();
      if (i == View.MeasureSpec.AT_MOST)
      {
        j = Math.min(this.measuredWidth, j);
        
        return j;
      }
      j = this.measuredWidth;
      }
    return j;
  }

  /**
   * Same rules as measureWidth, applied to the height and getDesiredHeight.
   */
  public int measureHeight(int measureSpec)
  {
    int i = View.MeasureSpec.getMode(measureSpec);
    int j = View.MeasureSpec.getSize(measureSpec);
    if (i != View.MeasureSpec.EXACTLY)
    {
      this.measuredHeight = getDesiredHeight();
      if (i == View.MeasureSpec.AT_MOST)
      {
        j = Math.min(this.measuredHeight, j);
        
        return j;
      }
      j = this.measuredHeight;
      }
    return j;
  }

  public abstract void setData(Object value);

  public void sendRefreshMessage()
  {
	  // A controller built with a null handler sends nothing.
	  if(handler!=null){
    this.handler.sendEmptyMessage(MSG_REFRESH);
	  }
  }

  public void sendUpdateMessage()
  {
	  if(handler!=null){
    this.handler.sendEmptyMessage(MSG_UPDATE);
	  }
  }
}
