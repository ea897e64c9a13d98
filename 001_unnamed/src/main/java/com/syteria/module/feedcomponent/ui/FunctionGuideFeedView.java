/*
 * Feed row that shows a function guide card, with a picture, icon, title, summary and action
 * button taken from the CellFunctionGuide of a BusinessFeedData. The constructor builds the view
 * tree once: a full-width spacer strip followed by an inflated card layout. It caches the child
 * views and attaches three click listeners, each built from this view. setData is the only method
 * here that binds content, since the AbsFeedView binding overrides do nothing and the three status
 * queries always answer false. The static getters give those listener classes access to the
 * button, the icon and the current guide data.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellFunctionGuide;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.proxy.feedcomponent.ui.OnFeedEventListener;
import com.syteria.widget.AsyncImageView;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;

import mqq.app.MobileQQ;

import unnamed.FunctionGuideButtonClickListener;
import unnamed.FunctionGuideClickListener;
import unnamed.FunctionGuideIconClickListener;
import android.graphics.Color;

public class FunctionGuideFeedView extends AbsFeedView
{
  private AsyncImageView iconView = null;
  private CellTextView summaryView = null;
  private AsyncImageView pictureView = null;
  private CellTextView titleView = null;
  private CellTextView buttonView = null;
  private CellFunctionGuide guideData = null;

  /**
   * Set by setFeedPosition; this class never reads it itself.
   */
  public int position;
  public OnFeedElementClickListener elementClickListener;

  public static CellTextView getButtonView(FunctionGuideFeedView paramFunctionGuideFeedView)
  {
    return paramFunctionGuideFeedView.buttonView;
  }

  public static CellFunctionGuide getGuideData(FunctionGuideFeedView paramFunctionGuideFeedView)
  {
    return paramFunctionGuideFeedView.guideData;
  }

  public static AsyncImageView getIconView(FunctionGuideFeedView paramFunctionGuideFeedView)
  {
    return paramFunctionGuideFeedView.iconView;
  }

  public FunctionGuideFeedView(Context paramContext)
  {
    super(paramContext);
    // Touches a class from another dex so this class is not pre-verified
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // 1 is LinearLayout.VERTICAL, so the spacer and the card stack from top to bottom.
    setOrientation(1);
    setBackgroundColor(Color.TRANSPARENT);
    setOnClickListener(new FunctionGuideClickListener(this));
    Object localObject1 = new View(paramContext);
    ((View)localObject1).setBackgroundColor(FeedResources.getColor(13));
    // The spacer spans the full width and takes its height from AreaManager.sIconSizeSmall.
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(-1, AreaManager.sIconSizeSmall);
    ((View)localObject1).setLayoutParams(localLayoutParams1);
    addView((View)localObject1);
    // The layout is inflated with a null parent, so the root params from the layout are dropped,
    // and the MATCH_PARENT/WRAP_CONTENT params set just below take their place.
    localObject1 = LayoutInflater.from(paramContext).inflate(FeedResources.getAttrResId(1676), null);
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    ((View)localObject1).setLayoutParams(localLayoutParams2);
    addView((View)localObject1);
    ((View)localObject1).setBackgroundColor(FeedResources.getColor(20));
    // These lookups must come before the colour and listener calls below, which act on the views
    // found here.
    this.iconView = ((AsyncImageView)((View)localObject1).findViewById(FeedResources.getViewId(2415)));
    this.pictureView = ((AsyncImageView)((View)localObject1).findViewById(FeedResources.getViewId(2416)));
    this.titleView = ((CellTextView)((View)localObject1).findViewById(FeedResources.getViewId(2417)));
    this.titleView.setTextColor(FeedResources.getColor(23));
    this.summaryView = ((CellTextView)((View)localObject1).findViewById(FeedResources.getViewId(2418)));
    this.summaryView.setTextColor(FeedResources.getColor(9));
    this.buttonView = ((CellTextView)((View)localObject1).findViewById(FeedResources.getViewId(2419)));
    this.buttonView.setTextColor(FeedResources.getColor(28));
    this.buttonView.setOnClickListener(new FunctionGuideButtonClickListener(this));
    this.iconView.setOnClickListener(new FunctionGuideIconClickListener(this));
    // Starts unbound; getGuideData returns null until setData finds a guide cell.
    this.guideData = null;
  }

  @Override
  public boolean isEmpty()
  {
    return false;
  }

  @Override
  public boolean isLoading()
  {
    return false;
  }

  @Override
  public boolean isShowing()
  {
    return false;
  }

  @Override
  public void onDetach()
  {
  }

  @Override
  public void onRelease()
  {
  }

  @Override
  public void setAlpha(int alpha)
  {
  }

  public void setData(BusinessFeedData paramBusinessFeedData)
  {
    // A null feed is ignored and leaves everything from the previous binding in place.
    if (paramBusinessFeedData != null)
    {
      this.feedData = paramBusinessFeedData;
      CellFunctionGuide localCellFunctionGuide = paramBusinessFeedData.getCellFunctionGuide();
      this.guideData = localCellFunctionGuide;
      // With no guide cell, guideData becomes null, but the texts and the picture from the
      // previous binding stay on screen.
      if (localCellFunctionGuide != null)
      {
        // A null title, summary or button text is shown as an empty string.
        this.titleView.setCellText(localCellFunctionGuide.title != null ? (CharSequence)localCellFunctionGuide.title : "");
        this.summaryView.setCellText(localCellFunctionGuide.summary != null ? (CharSequence)localCellFunctionGuide.summary : "");
        this.buttonView.setCellText(localCellFunctionGuide.button_title != null ? (CharSequence)localCellFunctionGuide.button_title : "");
        PictureItem localPictureItem = localCellFunctionGuide.pic;
        // Without a picture the picture view is left untouched, so it keeps any image set by an
        // earlier call.
        if (localPictureItem != null)
        {
          // The picture is scaled to the full screen width and its height keeps the source aspect
          // ratio. For example, a 600x400 source on a 1080-pixel screen gives 1080/600 = 1.8 and a
          // height of (int)(400 * 1.8) = 720.
          int i = GlobalEnv.getScreenWidth();
          int j = (int)(localPictureItem.currentUrl.height * ((float)i / localPictureItem.currentUrl.width));
          this.pictureView.setAsyncImageProcessor(new NormalFeedImageProcessor(i, j, localPictureItem.currentUrl.scaleX, localPictureItem.currentUrl.scaleY));
          this.pictureView.setAsyncImage(localPictureItem.currentUrl.url);
        }
      }
    }
  }

  @Override
  public void setFeedPosition(int position)
  {
    this.position = position;
  }

  @Override
  public void setHasRecommHeader(boolean hasRecommHeader)
  {
  }

  @Override
  public void setHasSearchSeparator(boolean showSearchSeparator)
  {
  }

  @Override
  public void setNeedFillBlackArea(boolean needFillBlackArea)
  {
  }

  @Override
  public void setOnFeedElementClickListener(OnFeedElementClickListener elementClickListener)
  {
    // Kept in a public field; nothing in this class calls it.
    this.elementClickListener = elementClickListener;
  }

  @Override
  public void setOnFeedEventListener(OnFeedEventListener paramOnFeedEventListener)
  {
  }

  @Override
  public void setPrompt(boolean visible, String text)
  {
  }

  @Override
  public void bindFeedDataAt(BusinessFeedData feed, long uin, boolean isFollowed)
  {
  }

  @Override
  public void bindFeedDataWithPosition(BusinessFeedData feedData, int position)
  {
  }

  /**
   * Like the other binding overrides here, this ignores its argument; content arrives only through
   * setData.
   */
  @Override
  public void setFeedData(BusinessFeedData paramBusinessFeedData)
  {
  }

  @Override
  public void updateFeedData(BusinessFeedData paramBusinessFeedData)
  {
  }
}
