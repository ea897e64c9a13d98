/*
 * A full-width strip shown over a feed: a 15dp divider and, beneath it, the feed owner's
 * decoration image loaded from a URL. Views are built lazily on the first getView that has data,
 * then reused. Every later call works out the URL and the image margins again from the current
 * feedData, so calling setData and then getView refreshes the strip.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.utils.ViewUtils;

import cooperation.qzone.LocalMultiProcConfig;

import mqq.app.MobileQQ;

import unnamed.FeedDecoratorImageSizer;
import unnamed.FeedUserJumpClickListener;

public class FeedDecoratorElement extends AbstractFeedElement
{
  /**
   * A vertical LinearLayout holding the divider and then the image; null until updateView first
   * runs.
   */
  private LinearLayout container;
  private View divider;
  private AsyncImageView image;

  public FeedDecoratorElement(Context paramContext)
  {
    this(paramContext, -1);
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  public FeedDecoratorElement(Context context, int sortOrder)
  {
    super(context, sortOrder);
  }

  @Override
  public boolean hasContent()
  {
    return this.feedData != null;
  }

  private void updateView() {
    if (this.container == null) {
      this.container = new LinearLayout(this.context);
      this.container.setOrientation(1);
    }
    if (this.divider == null) {
      this.divider = new View(this.context);
      this.divider.setBackgroundColor(this.context.getResources().getColor(2131297177));
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, ViewUtils.dpToPx(15.0F));
      this.container.addView(this.divider, localLayoutParams);
    }
    if (this.image == null) {
      this.image = new AsyncImageView(this.context);
      // The height is screen width / 10.7; on a 1080px screen 1080 / 10.7 = 100.93, which
      // truncates to 100px. The top margin is minus a third of the unrounded height, -(int)33.64 =
      // -33, so the image overlaps the divider.
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, (int)(BaseConfig.getScreenWidth() / 10.7F));
      localLayoutParams.topMargin = (-(int)(BaseConfig.getScreenWidth() / 10.7F / 3.0F));
      this.container.addView(this.image, localLayoutParams);
    }
    this.image.setScaleType(ImageView.ScaleType.FIT_XY);
    this.image.setAdjustViewBounds(true);
    // Starts from the owner's decoration URL; any of the rules below blanks it, which hides the
    // image.
    String str = FeedEnv.getFeedDecorationUrl(this.feedData.getUser().uin);
    // A nonzero per-user value of this setting for the owner's uin turns the decoration off.
    if (LocalMultiProcConfig.getInt("key_personalize_prefix_18", 0, this.feedData.getUser().uin) != 0)
      str = "";
    // Hidden decorations, ad feeds and ad subtypes 1 and 2 get no decoration either.
    if ((FeedEnv.isDecorationHidden(this.feedData)) || (this.feedData.isAdFeeds()) || (this.feedData.getFeedCommInfo().advSubtype == 1L) || (this.feedData.getFeedCommInfo().advSubtype == 2L))
      str = "";
    if (TextUtils.isEmpty(str)) {
      // No decoration: pull the image up so it stays hidden
      this.image.setImageDrawable(null);
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.image.getLayoutParams();
      // Twice the normal pull-up, e.g. -(int)67.29 = -67 on a 1080px screen, with no bottom
      // margin.
      int i = -(int)(BaseConfig.getScreenWidth() / 10.7F / 3.0F * 2.0F);
      // Params are set only when they differ, since setLayoutParams triggers a new layout pass.
      if ((localLayoutParams != null) && ((localLayoutParams.topMargin != i) || (localLayoutParams.bottomMargin != 0))) {
        localLayoutParams.topMargin = i;
        localLayoutParams.bottomMargin = 0;
        this.image.setLayoutParams(localLayoutParams);
      }
    }
    else {
      this.image.setOnClickListener(new FeedUserJumpClickListener(this));
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)this.image.getLayoutParams();
      // Top and bottom are both -33 on a 1080px screen, so a 100px image adds only about 34px to
      // the strip's height.
      int i = -(int)(BaseConfig.getScreenWidth() / 10.7F / 3.0F);
      if ((localLayoutParams != null) && ((localLayoutParams.topMargin != i) || (localLayoutParams.bottomMargin != i))) {
        localLayoutParams.topMargin = i;
        localLayoutParams.bottomMargin = i;
        this.image.setLayoutParams(localLayoutParams);
      }
      this.image.setAsyncImageListener(new FeedDecoratorImageSizer(this));
      this.image.setAsyncImage(str);
    }
  }

  @Override
  public View getView() {
    // Without data the container is returned as is, which is null if it was never built.
    if (!hasContent()) {
      return this.container;
    }
    updateView();
    return this.container;
  }

  @Override
  public ViewGroup.LayoutParams getLayoutParams()
  {
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Real zero margins rather than UNSET_MARGIN, so the container adds no 10dp sides and the
    // strip spans the full width.
    localLayoutParams.leftMargin = 0;
    localLayoutParams.rightMargin = 0;
    return localLayoutParams;
  }

  /**
   * A static accessor for the private image view.
   */
  public static AsyncImageView getImage(FeedDecoratorElement paramFeedDecoratorElement) {
    return paramFeedDecoratorElement.image;
  }
}
