/*
 * Base for one section of a feed item: it holds the host view, its context, the bound data, a list
 * position and a click listener, and gives subclasses helpers for visibility, text style and
 * enlarged touch areas that tolerate a null view. A subclass supplies setFeedView, recycle and
 * doUpdate, and callers refresh it through update. One constructor wraps any view and data object
 * and then runs init on that view. The other binds a FeedView, uses it as both the host view and
 * the context source, and hands it to setFeedView straight away.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

public abstract class FeedViewSection
{
  private Context context;
  protected Object data;
  protected FeedView feedView;
  public int position;
  protected View view;
  public OnFeedElementClickListener clickListener;

  /**
   * init runs inside this constructor, so an override runs before the subclass's own field
   * initializers and must not depend on them.
   */
  public FeedViewSection(Context context, View view, Object data)
  {
    this.view = view;
    this.context = context;
    this.data = data;
    init(view);
  }

  public FeedViewSection(Context paramContext, FeedView paramFeedView)
  {
    // Touches a class from another dex so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.feedView = paramFeedView;
    this.context = paramFeedView.getContext();
    this.view = paramFeedView;
    // setFeedView is called only after feedView, context and view are assigned, so implementations
    // can read those, but not fields that the subclass initializes itself.
    setFeedView(paramFeedView);
  }

  public static boolean isEmptyPicture(PictureUrl paramPictureUrl)
  {
    return (paramPictureUrl == null) || (isEmpty(paramPictureUrl.url));
  }

  protected static void applyTextStyle(int paramInt1, int paramInt2, CellTextView paramCellTextView)
  {
    // -1 in either argument leaves that attribute unchanged; for example applyTextStyle(-1, 14, v)
    // changes only the size.
    if (paramInt1 != -1)
      paramCellTextView.setTextColor(paramInt1);
    if (paramInt2 != -1)
      paramCellTextView.setTextSize(paramInt2);
  }

  protected static void applyTextStyle(int paramInt1, int paramInt2, TextView paramTextView)
  {
    if (paramInt1 != -1)
      paramTextView.setTextColor(paramInt1);
    if (paramInt2 != -1)
      paramTextView.setTextSize(paramInt2);
  }

  protected static void hide(View paramView)
  {
    // 8 is View.GONE, so a hidden view also gives up its layout space.
    setVisibility(8, paramView);
  }

  protected static boolean isEmpty(String paramString)
  {
    return TextUtils.isEmpty(paramString);
  }

  /**
   * Touches on paramView inside the rect are forwarded to paramView1. The rect is paramView1's
   * bounds in its parent paramView, taken once, so later size changes of paramView1 are not
   * followed.
   */
  protected static void setTouchArea(View paramView, View paramView1)
  {
    Rect localRect = new Rect();
    paramView1.getHitRect(localRect);
    paramView.setTouchDelegate(new TouchDelegate(localRect, paramView1));
  }

  protected static void setVisibility(int paramInt, View paramView)
  {
    // A null view is ignored, and setVisibility is called only when the value differs, so showing
    // an already visible view does nothing.
    if ((paramView != null) && (paramView.getVisibility() != paramInt))
      paramView.setVisibility(paramInt);
  }

  protected static void show(View paramView)
  {
    setVisibility(0, paramView);
  }

  /** The same helpers under the names the sections call them by. */
  protected static void showView(View paramView)
  {
    show(paramView);
  }

  protected static void hideView(View paramView)
  {
    hide(paramView);
  }

  protected static void setViewVisibility(int paramInt, View paramView)
  {
    setVisibility(paramInt, paramView);
  }

  public final Context getContext()
  {
    return this.context != null ? this.context : null;
  }

  public final Context getBaseContext()
  {
    return this.context;
  }

  public final int getPosition()
  {
    return this.position;
  }

  protected void init(View paramView)
  {
  }

  public abstract void recycle();

  public void setClickListener(OnFeedElementClickListener clickListener)
  {
    this.clickListener = clickListener;
  }

  public abstract void setFeedView(FeedView paramFeedView);

  public void setPosition(int position)
  {
    this.position = position;
  }

  protected abstract void doUpdate();

  /**
   * Final, so every refresh goes through doUpdate by way of this one entry point.
   */
  public final void update()
  {
    doUpdate();
  }
}
