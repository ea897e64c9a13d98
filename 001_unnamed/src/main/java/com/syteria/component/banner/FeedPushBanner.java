/*
 * A push banner that shows a one-line title and a link text next to an avatar, inside the shared
 * push layout. inflateView replaces the text row with two CellTextViews, loads the animations with
 * the configured display duration and builds two click listeners. bindData then fills in by
 * bannerIndex: 1 shows the avatar of bannerId and sends clicks to the own-feed listener; 2 shows
 * the first friend's avatar and the URL as link text and sends clicks to the friend listener.
 * onMeasure trims the title or stretches the link so both fit on one row.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.widget.AvatarImageView;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.util.Pair;

import mqq.app.MobileQQ;

import unnamed.FeedPushFriendClickListener;
import unnamed.FeedPushMyFeedClickListener;

public class FeedPushBanner extends BasePushBanner
{
  private int iconSize;
  private View.OnClickListener friendClickListener;
  /**
   * Hides the inherited sampleText field; this class's methods use this CellTextView, which
   * inflateView creates.
   */
  private CellTextView sampleText;
  private View.OnClickListener selfClickListener;
  private CellTextView linkText;

  public FeedPushBanner(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public FeedPushBanner(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public void setShown(boolean shown)
  {
    // Nothing changes until inflateView has run; showing also calls startEnterAnimation.
    if (!this.inflated)
      return;
    setVisibility(shown ? View.VISIBLE : View.GONE);
    if (shown)
    {
      startEnterAnimation();
      this.dataBound = false;
    }
  }

  @Override
  public void bindData(BannerStruct paramBannerStruct)
  {
    if ((!this.inflated) || (paramBannerStruct == null))
      return;
    // Clears the previous avatar, so each bind leaves at most one.
    this.avatarContainer.removeAllViews();
    if (!TextUtils.isEmpty(paramBannerStruct.bannerTitle))
      this.sampleText.setText(paramBannerStruct.bannerTitle);
    // Any other index leaves the avatar row empty and keeps the click listeners and link text from
    // the last bind.
    switch (paramBannerStruct.bannerIndex)
    {
    case 1:
    {
      AvatarImageView localAvatarImageView1 = new AvatarImageView(getContext());
      localAvatarImageView1.loadAvatar(paramBannerStruct.bannerId);
      // The avatar is a square iconSize pixels wide, as read in inflateView.
      LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
      this.avatarContainer.addView(localAvatarImageView1, localLayoutParams3);
      setOnClickListener(this.selfClickListener);
      this.linkText.setOnClickListener(this.selfClickListener);
      this.sampleText.setOnClickListener(this.selfClickListener);
      // The own-feed case shows no link text.
      this.linkText.setText("");
      break;
    }
    case 2:
      // Only the first pair is used; its first element is the uin, cast to Long, for the avatar.
      if ((paramBannerStruct.uinNamePairs != null) && (!paramBannerStruct.uinNamePairs.isEmpty()))
      {
        Pair localPair = (Pair)paramBannerStruct.uinNamePairs.get(0);
        if (localPair != null)
        {
          AvatarImageView localAvatarImageView2 = new AvatarImageView(getContext());
          localAvatarImageView2.loadAvatar(((Long)localPair.first).longValue());
          LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(this.iconSize, this.iconSize);
          this.avatarContainer.addView(localAvatarImageView2, localLayoutParams2);
        }
      }
      // The friend listener is set even when no avatar was added.
      setOnClickListener(this.friendClickListener);
      this.linkText.setOnClickListener(this.friendClickListener);
      this.sampleText.setOnClickListener(this.friendClickListener);
      // An empty URL keeps the link text from before.
      if (!TextUtils.isEmpty(paramBannerStruct.bannerUrl))
        this.linkText.setText(paramBannerStruct.bannerUrl);
      break;
    default:
      break;
    }
    this.dataBound = true;
    notifyShown();
  }

  @Override
  public int getBannerType()
  {
    return 2;
  }

  @Override
  public int getPosition()
  {
    return 1;
  }

  @Override
  public void inflateView(ViewStub paramViewStub)
  {
    // Must run before bindData, because it sets iconSize, the two text views and the listeners
    // that bindData uses.
    this.iconSize = getResources().getDimensionPixelOffset(2131232560);
    // Empties the text row before adding the two text views; title keeps its reference and is
    // still read below for its text size.
    this.textContainer.removeAllViews();
    LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.sampleText = new CellTextView(getContext());
    this.sampleText.setMaxLine(1);
    this.sampleText.setLineSpace(0);
    this.sampleText.setTextColor(getResources().getColor(2131296409));
    this.sampleText.setTextSize(this.title.getTextSize());
    this.textContainer.addView(this.sampleText, localLayoutParams1);
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Gravity 3 is Gravity.LEFT; the weight of 1 set below lets the link take the row's spare
    // width.
    localLayoutParams2.gravity = 3;
    this.linkText = new CellTextView(getContext());
    this.linkText.setMaxLine(1);
    this.linkText.setLineSpace(0);
    this.linkText.setTextSize(this.title.getTextSize());
    this.linkText.setTextColor(getResources().getColor(2131296409));
    localLayoutParams2.weight = 1.0F;
    this.textContainer.addView(this.linkText, localLayoutParams2);
    // The hide delay handed to the exit animation's listener comes from the config.
    initAnimations(QZoneConfigHelper.getBannerDisplayDuration());
    this.friendClickListener = new FeedPushFriendClickListener(this);
    this.selfClickListener = new FeedPushMyFeedClickListener(this);
    setVisibility(View.GONE);
    this.inflated = true;
  }

  @Override
  public boolean isDisplayed()
  {
    return (this.inflated) && (getVisibility() == View.VISIBLE);
  }

  @Override
  public void onDismiss()
  {
    // Uses the base hide, which only tells the listener that the banner is no longer displayed.
    hide();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (!this.inflated)
      return;
    // Room for both texts is the row width minus 30 dp; at density 2, a 700 px row leaves 640 px.
    int i = this.textContainer.getMeasuredWidth() - (int)(30.0F * ViewUtils.getDensity());
    if ((this.linkText == null) || (this.sampleText == null))
      return;
    // A spec of 0 is UNSPECIFIED, so each text is measured at its natural width.
    this.linkText.measure(0, heightMeasureSpec);
    this.sampleText.measure(0, heightMeasureSpec);
    int j = this.linkText.getMeasuredWidth();
    int k = this.sampleText.getMeasuredWidth();
    // If the two don't fit, the title gets what the link leaves: with 640 px of room and a 200 px
    // link, a 500 px title is capped at 440. Otherwise the link is given exactly the rest, so a
    // 300 px title leaves the link 340.
    if (j + k >= i)
    {
      int m = i - j;
      this.sampleText.setMaxWidth(m);
      this.sampleText.measure(View.MeasureSpec.makeMeasureSpec(m, View.MeasureSpec.AT_MOST), heightMeasureSpec);
      return;
    }
    this.linkText.measure(View.MeasureSpec.makeMeasureSpec(i - k, View.MeasureSpec.EXACTLY), heightMeasureSpec);
  }
}
