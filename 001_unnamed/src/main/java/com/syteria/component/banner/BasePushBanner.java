/*
 * Base for push banners that share one layout. The constructors inflate that layout into this view
 * and look up the container, text row, title, avatar row and icon, so a subclass finds these
 * fields set once its own constructor code runs. A subclass calls initAnimations with a hide delay
 * to load the enter and exit animations and attach their listeners. startEnterAnimation plays
 * nothing until that has happened.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

import unnamed.BannerAnimationListener;
import unnamed.EnterAnimationListener;

public abstract class BasePushBanner extends Banner
{
  protected View container;
  public Animation enterAnimation;
  protected ImageView icon;
  protected LinearLayout avatarContainer;
  protected TextView title;
  protected Animation exitAnimation;
  protected LinearLayout textContainer;
  /** The banner's main text (the title view, under the name the banners use). */
  protected TextView sampleText;

  public BasePushBanner(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    initViews();
  }

  public BasePushBanner(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initViews();
  }

  /**
   * hideDelay goes only to the exit animation's listener; the enter animation's listener gets just
   * this banner.
   */
  protected void initAnimations(long hideDelay)
  {
    EnterAnimationListener localEnterAnimationListener = new EnterAnimationListener(this);
    this.enterAnimation = AnimationUtils.loadAnimation(getContext(), 2130968663);
    this.enterAnimation.setAnimationListener(localEnterAnimationListener);
    BannerAnimationListener localBannerAnimationListener = new BannerAnimationListener(this, hideDelay);
    this.exitAnimation = AnimationUtils.loadAnimation(getContext(), 2130968662);
    this.exitAnimation.setAnimationListener(localBannerAnimationListener);
  }

  protected void initViews()
  {
    setDefaultLayoutParams();
    // With attachToRoot true, the layout is added to this banner and the returned view is the
    // banner itself, so the lookups below search its children.
    View localView = LayoutInflater.from(getContext()).inflate(2130904910, this, true);
    this.container = localView.findViewById(2131368863);
    this.textContainer = ((LinearLayout)localView.findViewById(2131369962));
    this.title = ((TextView)localView.findViewById(2131369963));
    // sampleText starts as the same TextView as title.
    this.sampleText = this.title;
    this.avatarContainer = ((LinearLayout)localView.findViewById(2131369961));
    this.icon = ((ImageView)localView.findViewById(2131369964));
  }

  public void onDismiss()
  {
  }

  public void onShown()
  {
  }

  protected void startEnterAnimation()
  {
    // Both animations are null until initAnimations runs, so before that this is a no-op.
    if ((this.exitAnimation == null) || (this.enterAnimation == null))
      return;
    startAnimation(this.exitAnimation);
  }
}
