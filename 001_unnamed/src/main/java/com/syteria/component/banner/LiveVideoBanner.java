/*
 * Builds and drives a 65dp strip that shows up to three overlapping user avatars, a single-line
 * title, a fixed icon and a close area, all fed by the multibanner list of the bound ad data. The
 * content view comes from inflate (a ViewStub) or attachView, and both pass it to buildView, which
 * creates the fixed children, adds their widths to contentWidth, hides the strip and sets
 * isInflated. bindData needs isInflated: it rebuilds the avatars, stores their row width plus
 * margins in totalWidth, and calls updateTitle, which fits the text into the screen width that
 * contentWidth and totalWidth leave over. A tap on the close area hides the strip, and a tap
 * elsewhere opens the ad's scheme or jump URL.
 */
package com.syteria.component.banner;

import NS_MOBILE_AD_BANNER.MultiBanner;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.component.banner.util.LiveVideoBannerManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.util.ViewUtils;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.SchemeInfo;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.RoundLayout;

import mqq.app.MobileQQ;
import android.view.Gravity;

public class LiveVideoBanner extends Banner implements android.view.View.OnClickListener
{
  private static final int AVATAR_BORDER = ViewUtils.dpToPx(2.5F);
  private static final int AVATAR_SIZE = ViewUtils.dpToPx(35.0F);
  private static final int AVATAR_SPACING = ViewUtils.dpToPx(10.0F);
  private static final String TAG = "LiveVideoBanner";
  private static final int TEXT_PADDING = ViewUtils.dpToPx(2.0F);
  public View contentView;
  private BusinessADBannerData adData;
  private ImageView arrowView;
  private RelativeLayout avatarContainer;
  private RelativeLayout closeContainer;
  private Context context;
  /**
   * Pixel width that buildView reserves for the icon with its margin and for the close area. It
   * only grows with += and is never reset, and updateTitle subtracts it from the screen width.
   */
  private int contentWidth;
  private ImageView iconView;
  private TextView titleView;
  /**
   * Set by bindData to the avatar row width plus its left and right margins, so updateTitle knows
   * how much screen the avatars take. It stays 0 until a bind gets that far.
   */
  private int totalWidth;

  public LiveVideoBanner(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      mqq.app.MobileQQ.class.getName();
    this.context = context;
  }

  /**
   * Does nothing unless contentView is already set. contentView must be a RelativeLayout, because
   * the new strip is added to it through a cast.
   */
  protected void buildView(Context paramContext)
  {
    if ((this.contentView == null) || (paramContext == null))
      return;
    int i = ViewUtils.dpToPx(65.0F);
    RelativeLayout localRelativeLayout = new RelativeLayout(paramContext);
    localRelativeLayout.setBackgroundColor(FeedResources.getColor(27));
    // -1 is MATCH_PARENT, so the strip spans the full width at a fixed 65dp height.
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(-1, i);
    ((RelativeLayout)this.contentView).addView(localRelativeLayout, localLayoutParams1);
    this.avatarContainer = new RelativeLayout(paramContext);
    this.avatarContainer.setId(2131362291);
    localRelativeLayout.addView(this.avatarContainer);
    // The title sits right of the avatar container (rule 1 with the container's id) and is
    // centered vertically (rule 15). Its width is set later by updateTitle.
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams2.addRule(1, 2131362291);
    localLayoutParams2.addRule(15);
    this.titleView = new TextView(paramContext);
    this.titleView.setId(2131362292);
    this.titleView.setTextSize(16.0F);
    this.titleView.setGravity(Gravity.LEFT);
    this.titleView.setSingleLine(true);
    this.titleView.setTextColor(FeedResources.getColor(23));
    localRelativeLayout.addView(this.titleView, localLayoutParams2);
    int j = ViewUtils.dpToPx(37.5F);
    int k = ViewUtils.dpToPx(17.0F);
    // The icon's left margin is 10dp minus TEXT_PADDING because updateTitle widens the title by
    // TEXT_PADDING, so the gap after the text stays about 10dp.
    int m = ViewUtils.dpToPx(10.0F) - TEXT_PADDING;
    RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(j, k);
    localLayoutParams3.addRule(1, 2131362292);
    localLayoutParams3.leftMargin = m;
    localLayoutParams3.addRule(15);
    this.iconView = new ImageView(paramContext);
    this.iconView.setId(2131362293);
    this.iconView.setImageResource(2130842277);
    localRelativeLayout.addView(this.iconView, localLayoutParams3);
    // The icon width plus its margin, e.g. 37.5dp + 8dp, is taken out of the title's room.
    this.contentWidth += j + m;
    int n = ViewUtils.dpToPx(17.0F);
    int i1 = ViewUtils.dpToPx(12.0F);
    int i2 = ViewUtils.dpToPx(7.0F);
    // The close area is 12 + 17 + 7 = 36dp wide, full height (-1) and pinned to the parent's right
    // edge (rule 11). The 17dp arrow sits inside it with 12dp and 7dp margins.
    RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(i1 + n + i2, -1);
    localLayoutParams4.addRule(11);
    this.closeContainer = new RelativeLayout(paramContext);
    this.closeContainer.setId(2131362294);
    localRelativeLayout.addView(this.closeContainer, localLayoutParams4);
    RelativeLayout.LayoutParams localLayoutParams5 = new RelativeLayout.LayoutParams(n, n);
    localLayoutParams5.addRule(15);
    localLayoutParams5.leftMargin = i1;
    localLayoutParams5.rightMargin = i2;
    this.arrowView = new ImageView(paramContext);
    this.arrowView.setImageResource(2130842706);
    this.closeContainer.addView(this.arrowView, localLayoutParams5);
    this.contentWidth += n + i1 + i2;
    this.closeContainer.setClickable(true);
    // Both the close area and the whole strip send clicks to onClick, which tells them apart by
    // the close area's id.
    localRelativeLayout.setClickable(true);
    this.closeContainer.setOnClickListener(this);
    localRelativeLayout.setOnClickListener(this);
    // The strip stays hidden until bindData accepts data and calls setBannerShown(true).
    this.contentView.setVisibility(View.GONE);
    this.isInflated = true;
  }

  /**
   * Returns the pixel width of the text's glyph bounds at the given size, using a new Paint for
   * each call. Null or empty text gives 0.
   */
  public static int measureTextWidth(float textSize, String text)
  {
    int i = 0;
    if (!TextUtils.isEmpty(text))
    {
      Rect localRect = new Rect();
      Paint localPaint = new Paint();
      localPaint.setTextSize(textSize);
      localPaint.getTextBounds(text, 0, text.length(), localRect);
      i = localRect.width();
    }
    return i;
  }

  /**
   * Sets the title to the first argument (a name prefix, which may be empty) followed by the
   * second, squeezed into the space left on screen. Nothing happens if the second argument is
   * empty. It depends on totalWidth, so it must run after bindData has set it.
   */
  private void updateTitle(String paramString1, String paramString2)
  {
    if (TextUtils.isEmpty(paramString2))
      return;
    float f = ViewUtils.dpToPx(16.0F);
    // Available width is the screen width minus the fixed parts from buildView and the avatar
    // area. It is not clamped and can be small or negative.
    int i = ViewUtils.getScreenWidth() - this.contentWidth - this.totalWidth;
    if (!TextUtils.isEmpty(paramString1))
    {
      // When prefix plus text doesn't fit, the prefix is first cut to its first four characters
      // plus "...", e.g. a six-character name becomes four characters and "...". Prefixes of four
      // or fewer characters are kept whole.
      if (i < measureTextWidth(f, paramString1 + paramString2) + TEXT_PADDING)
      {
        String str;
        if (paramString1.length() > 4)
          str = paramString1.substring(0, 4) + "...";
        else
          str = paramString1;
        // Even the short prefix overflows, so it is kept and the TextView cuts the end of the
        // whole line.
        if (i < measureTextWidth(f, str + paramString2) + TEXT_PADDING)
        {
          if (this.titleView != null)
            this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        else
        {
          // The short form fits, so there is room to spare. The full prefix is ellipsized to
          // exactly the width left after the text and padding, e.g. 300px available, 180px text
          // and 6px padding leave 114px, which may keep more than four characters.
          TextPaint localTextPaint = new TextPaint();
          localTextPaint.setTextSize(f);
          str = (String)TextUtils.ellipsize(paramString1, localTextPaint, i - measureTextWidth(f, paramString2) - TEXT_PADDING, TextUtils.TruncateAt.END);
          if (this.titleView != null)
            this.titleView.setEllipsize(null);
        }
        paramString1 = str;
      }
      else if (this.titleView != null)
      {
        this.titleView.setEllipsize(null);
      }
    }
    else if (this.titleView != null)
    {
      // With no prefix, only the TextView's end ellipsis limits the text.
      this.titleView.setEllipsize(TextUtils.TruncateAt.END);
    }
    if (this.titleView != null)
    {
      int m = measureTextWidth(f, paramString1 + paramString2) + TEXT_PADDING;
      // The width is the smaller of the available space and the measured text plus padding, e.g.
      // min(300, 252) = 252px, so a short title doesn't push the icon away.
      this.titleView.setWidth(i <= m ? i : m);
      this.titleView.setText(paramString1 + paramString2);
    }
  }

  /**
   * Used instead of inflate when the view already exists. Ignored when either the view or the
   * stored context is null.
   */
  public void attachView(View contentView)
  {
    if ((contentView == null) || (this.context == null))
      return;
    this.contentView = contentView;
    buildView(this.context);
  }

  @Override
  public void bindData(BannerStruct paramBannerStruct)
  {
    int j = 3;
    // Skipped when there is nothing new to show: a missing context, data or multibanner list, the
    // very same data object already bound (compared by reference), or no buildView yet.
    if ((this.context == null) || (paramBannerStruct == null) || (paramBannerStruct.adBannerData == null) || (paramBannerStruct.adBannerData == this.adData) || (paramBannerStruct.adBannerData.multibanner == null) || (!this.isInflated))
      return;
    // When the manager declines this list, no field changes and only showIfReady runs.
    if (LiveVideoBannerManager.getInstance().shouldShowBanner(paramBannerStruct.adBannerData.multibanner))
    {
      this.adData = paramBannerStruct.adBannerData;
      if ((this.adData.multibanner != null) && (this.adData.multibanner.size() > 0))
      {
        this.avatarContainer.removeAllViewsInLayout();
        // j is the number of avatars drawn, which is the list size capped at 3.
        if (this.adData.multibanner.size() <= 3)
          j = this.adData.multibanner.size();
        // k and m are the left and right margins of the avatar area, reduced by the border that
        // the round frames add. The single-avatar branch puts the border back.
        int k = ViewUtils.dpToPx(10.0F) - AVATAR_BORDER;
        int m = ViewUtils.dpToPx(7.0F) - AVATAR_BORDER;
        // Avatars overlap each other, so the row is narrower than the sum of their sizes
        this.totalWidth = (AVATAR_SIZE * j - (AVATAR_SPACING + AVATAR_BORDER * 2) * (j - 1));
        if (j > 1)
        {
          // Avatars are added from the last entry back to the first, each 20dp further left, so
          // three avatars get margins of 40, 20 and 0dp. Entry 0 is added last, so it sits
          // leftmost and is drawn on top.
          int i1 = this.totalWidth - AVATAR_SIZE;
          for (; j > 0; j--)
          {
            MultiBanner localMultiBanner1 = this.adData.multibanner.get(j - 1);
            RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(AVATAR_SIZE, AVATAR_SIZE);
            localLayoutParams1.addRule(15);
            localLayoutParams1.leftMargin = i1;
            RoundLayout localRoundLayout = new RoundLayout(this.context);
            this.avatarContainer.addView(localRoundLayout, localLayoutParams1);
            // The image is 30dp and centered (rule 13) in its 35dp round frame, so 2.5dp of frame
            // shows around it.
            RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(AVATAR_SIZE - 2 * AVATAR_BORDER, AVATAR_SIZE - 2 * AVATAR_BORDER);
            localLayoutParams2.addRule(13);
            AvatarImageView localAvatarImageView = new AvatarImageView(this.context);
            localAvatarImageView.initAvatarStyle();
            localAvatarImageView.loadAvatar(localMultiBanner1.uUin);
            localRoundLayout.addView(localAvatarImageView, localLayoutParams2);
            i1 = 2 * AVATAR_BORDER + (i1 - AVATAR_SIZE + AVATAR_SPACING);
          }
        }
        else
        {
          // A single avatar has no frame, so the full 10dp and 7dp margins apply and the 35dp
          // image is centered in the area.
          k += AVATAR_BORDER;
          m += AVATAR_BORDER;
          MultiBanner localMultiBanner2 = this.adData.multibanner.get(0);
          RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(AVATAR_SIZE, AVATAR_SIZE);
          localLayoutParams3.addRule(13);
          AvatarImageView localAvatarImageView1 = new AvatarImageView(this.context);
          localAvatarImageView1.initAvatarStyle();
          localAvatarImageView1.loadAvatar(localMultiBanner2.uUin);
          this.avatarContainer.addView(localAvatarImageView1, localLayoutParams3);
        }
        // The avatar area is exactly totalWidth wide, full height, at the parent's left edge (rule
        // 9) and centered vertically.
        RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(this.totalWidth, -1);
        localLayoutParams4.addRule(9);
        localLayoutParams4.leftMargin = k;
        localLayoutParams4.rightMargin = m;
        localLayoutParams4.addRule(15);
        this.avatarContainer.setLayoutParams(localLayoutParams4);
        // totalWidth now includes both margins, which is the width updateTitle subtracts.
        this.totalWidth = (m + k + this.totalWidth);
        if (this.adData.multibanner != null)
        {
          // The nickname goes before the description only when there is exactly one entry. With
          // several avatars the description stands alone.
          if (this.adData.multibanner.size() == 1)
            updateTitle(this.adData.multibanner.get(0).strNicks, this.adData.description);
          else
            updateTitle("", this.adData.description);
        }
      }
      // Reported with fixed codes each time a bind is accepted, and then the strip is made
      // visible.
      LiveVideoBannerManager.getInstance().reportLiveClick("8", "36", "", true);
      setBannerShown(true);
    }
    // Runs whether or not the manager accepted the data.
    showIfReady();
  }

  public BusinessADBannerData getAdData()
  {
    return this.adData;
  }

  @Override
  public int getPriority()
  {
    return 550;
  }

  @Override
  public int getType()
  {
    return 14;
  }

  @Override
  public void inflate(ViewStub paramViewStub)
  {
    if ((paramViewStub == null) || (this.context == null))
      return;
    this.contentView = paramViewStub.inflate();
    buildView(this.context);
  }

  @Override
  public boolean isBannerShown()
  {
    return (this.contentView != null) && (this.contentView.getVisibility() == View.VISIBLE);
  }

  @Override
  public void onClick(View view)
  {
    // Clicks do nothing until data has been bound.
    if ((!this.isInflated) || (this.adData == null) || (view == null))
      return;
    switch (view.getId())
    {
    // This is the close area's id, set in buildView.
    case 2131362294:
      LiveVideoBannerManager.getInstance().reportLiveClick("8", "31", "", true);
      if (this.adData != null)
        setBannerShown(false);
      break;
    // The strip is the only other view given this listener. It navigates only if the ad has a
    // scheme or jump URL; otherwise the tap is ignored and the strip stays.
    default:
      if ((this.adData != null) && ((!TextUtils.isEmpty(this.adData.schemeUrl)) || (!TextUtils.isEmpty(this.adData.strJmpUrl))))
      {
        LiveVideoBannerManager.getInstance().reportLiveClick("8", "30", "", true);
        SchemeInfo localSchemeInfo = new SchemeInfo(this.adData.schemeUrl);
        localSchemeInfo.jumpUrl = this.adData.strJmpUrl;
        QZoneSchemeManager.jumpByScheme(getContext(), localSchemeInfo);
        setBannerShown(false);
      }
      break;
    }
  }

  @Override
  public void setBannerShown(boolean shown)
  {
    // Does nothing before buildView. true shows the content view and false sets it GONE.
    if ((!this.isInflated) || (this.contentView == null))
      return;
    if (!shown)
    {
      this.contentView.setVisibility(View.GONE);
      return;
    }
    this.contentView.setVisibility(View.VISIBLE);
  }
}
