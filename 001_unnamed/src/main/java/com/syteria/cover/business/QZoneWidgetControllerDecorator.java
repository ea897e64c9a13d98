/*
 * ImageView that hosts one widget controller and forwards measuring, drawing, data, refresh and
 * click handling to it. While there is no controller it uses a fixed size and draws nothing of its
 * own. initController must run first; until then the data and refresh methods skip the controller.
 * The view's own drawable is used only for a loading animation, which startLoading shows and
 * setData or stopLoading removes, and showLoadResult can announce the outcome once with a toast.
 */
package com.syteria.cover.business;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.ToastUtil;
import com.syteria.util.ViewUtils;

import mqq.app.MobileQQ;

public class QZoneWidgetControllerDecorator extends ImageView
{
  private QZoneWidgetBaseController controller;
  private boolean showToast;
  private AnimationDrawable loadingAnimation;
  private boolean paddingEnabled;

  public QZoneWidgetControllerDecorator(Context paramContext, AttributeSet paramAttributeSet)
  {
	    super(paramContext,paramAttributeSet);
	    if (NotDoVerifyClasses.sForceLoadMobileQQ) 
	    {
	    	MobileQQ.class.getName();
	    }
	  }

  public QZoneWidgetBaseController getController()
  {
    return this.controller;
  }

  public int getControllerType()
  {
    int j;
    if (this.controller != null){
     j = this.controller.getType();
    }
    else{
      // Same value as TYPE_NONE when no controller is set.
      j = -1; 
    }
    return j;
  }

  public void hide()
  {
    setVisibility(View.INVISIBLE);
  }

  public void initController(Context context, Handler handler, int type)
  {
	  // The factory always returns a controller, so the click listener is always installed;
	  // calling this again replaces both.
	  this.controller = QZoneWidgetBaseController.createController(context, handler, type);
	  setOnClickListener(this.controller.createClickListener());
  }

  public boolean hasController()
  {
    return this.controller != null;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // The ImageView's drawable, which is the loading animation while it runs, is painted first,
    // and the controller draws over it.
    super.onDraw(canvas);
    if (this.controller != null)
      this.controller.drawWidget(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width;
    int height;
    if (this.controller != null)
    {
      width = this.controller.measureWidth(widthMeasureSpec);
      height = this.controller.measureHeight(heightMeasureSpec);
    }
    else
    {
      // Fallback size of 72 by 22 dp, bounded by the specs.
      width =resolveDimension(ViewUtils.dpToPx(72.0F), widthMeasureSpec);
      height = resolveDimension(ViewUtils.dpToPx(22.0F), heightMeasureSpec);
    }
    setMeasuredDimension(width, height);
  }

  public void requestRefresh()
  {
    if (this.controller != null)
      this.controller.sendRefreshMessage();
  }

  /**
   * EXACTLY uses the spec size, AT_MOST caps the default at it, and UNSPECIFIED keeps the default.
   * Example: a default of 144 px under AT_MOST 100 gives 100.
   */
  private int resolveDimension(int defaultSize, int measureSpec)
  {
    int result = defaultSize;
    int i = View.MeasureSpec.getMode(measureSpec);
    int j = View.MeasureSpec.getSize(measureSpec);
    if (i == MeasureSpec.EXACTLY)
      result = j;
    else if (i == MeasureSpec.AT_MOST)
      result = Math.min(result, j);
    return result;
  }

  public void setData(Object data)
  {
    if (this.controller != null)
    {
      // Padding for the loading animation is enabled only once data has gone to a controller.
      this.paddingEnabled = true;
      this.controller.setData(data);
      setContentDescription(this.controller.getContentDescription());
    }
    // After this call, showLoadResult shows no toast unless setShowToast(true) is called again.
    this.showToast = false;
    requestLayout();
    if (this.controller != null)
      stopLoading();
  }

  public void setNextRefresh(){
    if (this.controller != null)
      this.controller.onNextRefresh();
    requestLayout();
  }

  public void cancelRefresh(){
	  if(this.controller != null)
	  this.controller.cancelRefresh();
  }
  public void setShowToast(boolean isShowToast){
    this.showToast = isShowToast;
  }

  public void show(){
    setVisibility(View.VISIBLE);
  }

  public void showLoadResult(String result){
    if (this.controller != null)
      this.controller.onLoadFinished();
    if (this.showToast)
    {
      // The flag is cleared first, so one request yields at most one toast; an empty or null
      // result shows a fixed fallback text instead.
      this.showToast = false;
      if (TextUtils.isEmpty(result))
      {
        ToastUtil.show("加载失败");
        return;
      }
      ToastUtil.show(result);
    }
  }

  public void startLoading()
  {
    // The animation resource is set and cast only when none is held; stopLoading clears it, so the
    // next start loads it afresh.
    if (this.loadingAnimation == null)
    {
      setImageResource(2130968783);
      this.loadingAnimation = ((AnimationDrawable)getDrawable());
    }
    // 10 dp on every side, applied only after setData has reached a controller.
    if (this.paddingEnabled)
    {
      int paddingLR = ViewUtils.dpToPx(10.0F);
      int paddingTB = paddingLR;
      setPadding(paddingLR, paddingTB, paddingLR,paddingTB);
    }
    if (this.loadingAnimation != null)
      this.loadingAnimation.start();
  }

  public void stopLoading(){
    if (this.loadingAnimation != null)
    {
      this.loadingAnimation.stop();
      setImageDrawable(null);
      this.loadingAnimation = null;
    }
  }
}
