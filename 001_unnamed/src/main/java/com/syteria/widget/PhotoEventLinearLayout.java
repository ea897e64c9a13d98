/*
 * A card for one local photo event group in a pager. The constructor inflates the card and adds a
 * fading image switcher to the photo container. setData then stores the group and its photos, and
 * layoutViews looks up the child views, sizes them and sets the tint. After that, refresh shows
 * the first photo and the place, day and count text. applyBackground sets the tint alpha, shared
 * by initAlpha and updateAlpha; reset clears the data so a pooled card can be reused.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.component.banner.LocalPhotoEventGuideBanner;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoRecommendUtil;
import com.syteria.util.StringUtil;
import com.syteria.util.ViewUtils;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;

import cooperation.qzone.LbsDataV2;

import java.util.ArrayList;
import java.util.Calendar;

import mqq.app.MobileQQ;

public class PhotoEventLinearLayout extends LinearLayout
{
  private static final int photoWidth = LocalPhotoEventGuideBanner.CARD_WIDTH;
  private static final int photoHeight = LocalPhotoEventGuideBanner.ITEM_HEIGHT;
  private static final int rootHeight = ViewUtils.dpToPx(120.0F);
  private static final int smallMargin = ViewUtils.dpToPx(3.0F);
  /**
   * Indexed Monday first and Sunday last; updateInfo maps Calendar's day of week onto this order.
   */
  private static final String[] weekNames = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
  private View contentView;
  private TextView countText;
  private View divider;
  private RelativeLayout infoLayout;
  private TextView infoText;
  public LocalPhotoEventGroupCacheData groupData;
  private boolean initialized;
  private FadeInOutImagerSwitcher imageSwitcher;
  private RelativeLayout photoContainer;
  public ArrayList<LocalPhotoRecommendUtil.LocalPhotoData> photos;
  private int position;
  private View secondDivider;

  public PhotoEventLinearLayout(Context paramContext)
  {
    super(paramContext);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    setContentDescription("LinearEventLayout");
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramContext);
    View localView;
    // Without an inflater or inflated view, contentView, photoContainer and imageSwitcher stay
    // null, which setRootPadding, setRootSize, refresh and layoutViews check for.
    if (localLayoutInflater != null)
    {
      localView = localLayoutInflater.inflate(2130905029, null);
      if (localView != null)
      {
        addView(localView);
        this.contentView = localView.findViewById(2131370512);
        this.photoContainer = ((RelativeLayout)localView.findViewById(2131370513));
        // Added to the RelativeLayout without params, so it gets RelativeLayout.LayoutParams and
        // passes the instanceof check when layoutViews sizes it.
        this.imageSwitcher = new FadeInOutImagerSwitcher(paramContext);
        this.photoContainer.addView(this.imageSwitcher);
      }
    }
  }

  /**
   * Builds unrounded image options from the loader's obtain pool; the tag ties each request to
   * this card and the processor is sized to photoWidth by photoHeight.
   */
  private ImageLoader.Options createImageOptions()
  {
    NormalFeedImageProcessor localNormalFeedImageProcessor = createImageProcessor();
    ImageLoader.Options localOptions = null;
    if (localNormalFeedImageProcessor == null)
      return localOptions;
    localOptions = ImageLoader.Options.obtain();
    localOptions.isRounded = false;
    localOptions.tag = this;
    localOptions.processor = localNormalFeedImageProcessor;
    return localOptions;
  }

  private NormalFeedImageProcessor createImageProcessor()
  {
    return new NormalFeedImageProcessor(photoWidth, photoHeight, 0.5F, 0.5F);
  }

  /**
   * Uses the argument as alpha over the RGB of the tint colour resource, expected in 0 to 255.
   * Values of 100 or more lose 20, so 100 gives 80 and 255 gives 235, while 99 stays 99.
   */
  public void applyBackground(int paramInt)
  {
    int i = getResources().getColor(2131297186);
    int j = Color.red(i);
    int k = Color.green(i);
    int m = Color.blue(i);
    int n = paramInt >= 100 ? paramInt - 20 : paramInt;
    this.contentView.setBackgroundColor(Color.argb(n, j, k, m));
    new ColorDrawable(i).setAlpha(0);
    // The outer layout itself is fully transparent, so only contentView shows the tint.
    setBackgroundColor(Color.parseColor("#00000000"));
  }

  /** Whether the card's tint has been set once (initAlpha); later changes go through updateAlpha. */
  private boolean alphaInited;

  public boolean isAlphaInited()
  {
    return this.alphaInited;
  }

  /** Sets the card's tint the first time: the banner's visibility mask is the tint's alpha. */
  public void initAlpha(int alpha)
  {
    applyBackground(alpha);
    this.alphaInited = true;
  }

  /**
   * Same effect as initAlpha; both leave alphaInited true.
   */
  public void updateAlpha(int alpha)
  {
    applyBackground(alpha);
    this.alphaInited = true;
  }

  /** Empties a pooled card before reuse: no earlier group, photos or tint show through. */
  public void reset()
  {
    this.groupData = null;
    this.photos = null;
    this.alphaInited = false;
    // position and initialized are not cleared, so isInitialized stays true after reset and the
    // views keep their layout.
    resetLayoutParams();
  }

  public int getPosition()
  {
    return this.position;
  }

  public boolean isInitialized()
  {
    return this.initialized;
  }

  /**
   * Must run before refresh or updateInfo, because it looks up infoLayout, infoText and countText,
   * which updateInfo uses without null checks; the argument is the tint alpha passed to
   * applyBackground.
   */
  public void layoutViews(int paramInt)
  {
    this.infoLayout = ((RelativeLayout)findViewById(2131370514));
    this.infoText = ((TextView)findViewById(2131370081));
    this.countText = ((TextView)findViewById(2131368565));
    this.divider = findViewById(2131367659);
    this.secondDivider = findViewById(2131368227);
    // Padding is 6dp left, none on top, 15dp right and 6dp bottom.
    setRootPadding(ViewUtils.dpToPx(6.0F), 0, ViewUtils.dpToPx(15.0F), ViewUtils.dpToPx(6.0F));
    // -1 is MATCH_PARENT, so the content fills the width at a fixed 120dp height.
    setRootSize(-1, rootHeight);
    applyBackground(paramInt);
    if (this.divider != null)
    {
      ViewGroup.LayoutParams localLayoutParams1 = this.divider.getLayoutParams();
      if ((localLayoutParams1 != null) && ((localLayoutParams1 instanceof RelativeLayout.LayoutParams)))
      {
        RelativeLayout.LayoutParams localLayoutParams5 = (RelativeLayout.LayoutParams)localLayoutParams1;
        localLayoutParams5.topMargin = ViewUtils.dpToPx(5.0F);
        // Width is photoWidth less 10dp with a 5dp left margin, leaving 5dp at each end under the
        // photo; the height is 2 raw pixels.
        localLayoutParams5.width = (photoWidth - ViewUtils.dpToPx(10.0F));
        localLayoutParams5.height = 2;
        localLayoutParams5.leftMargin = ViewUtils.dpToPx(5.0F);
        this.divider.setLayoutParams(localLayoutParams5);
      }
    }
    if (this.secondDivider != null)
    {
      ViewGroup.LayoutParams localLayoutParams2 = this.secondDivider.getLayoutParams();
      if ((localLayoutParams2 != null) && ((localLayoutParams2 instanceof RelativeLayout.LayoutParams)))
      {
        RelativeLayout.LayoutParams localLayoutParams4 = (RelativeLayout.LayoutParams)localLayoutParams2;
        localLayoutParams4.topMargin = ViewUtils.dpToPx(2.0F);
        localLayoutParams4.width = (photoWidth - ViewUtils.dpToPx(5.0F));
        localLayoutParams4.height = 2;
        // This line is photoWidth less 5dp, offset 2dp plus one pixel, so it is wider than the
        // first divider.
        localLayoutParams4.leftMargin = (ViewUtils.dpToPx(2.0F) + 1);
        this.secondDivider.setLayoutParams(localLayoutParams4);
        this.secondDivider.setId(2131368227);
      }
      // Nested inside the secondDivider check: without that view, the switcher keeps its default
      // size and fade settings.
      if (this.imageSwitcher != null)
      {
        ViewGroup.LayoutParams localLayoutParams3 = this.imageSwitcher.getLayoutParams();
        if ((localLayoutParams3 != null) && ((localLayoutParams3 instanceof RelativeLayout.LayoutParams)))
        {
          RelativeLayout.LayoutParams localLayoutParams7 = (RelativeLayout.LayoutParams)localLayoutParams3;
          localLayoutParams7.topMargin = ViewUtils.dpToPx(2.0F);
          // Rule 3 is RelativeLayout.BELOW, so the photo sits under the second divider, using the
          // id set just above.
          localLayoutParams7.addRule(3, this.secondDivider.getId());
          localLayoutParams7.width = photoWidth;
          localLayoutParams7.height = photoHeight;
          this.imageSwitcher.setLayoutParams(localLayoutParams7);
        }
        // Fade in slows toward its end and fade out speeds up, each taking 250 ms.
        this.imageSwitcher.setFadeInInterpolator(new DecelerateInterpolator(1.3F));
        this.imageSwitcher.setFadeOutInterpolator(new AccelerateInterpolator(1.3F));
        this.imageSwitcher.setFadeInDuration(250L);
        this.imageSwitcher.setFadeOutDuration(250L);
        this.imageSwitcher.setId(2131361909);
      }
    }
    if (this.infoLayout != null)
    {
      ViewGroup.LayoutParams localLayoutParams6 = this.infoLayout.getLayoutParams();
      if ((localLayoutParams6 != null) && ((localLayoutParams6 instanceof RelativeLayout.LayoutParams)))
      {
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)localLayoutParams6;
        localLayoutParams.leftMargin = ViewUtils.dpToPx(15.0F);
        // The info block has the photo's height, so the text column matches the photo beside it.
        localLayoutParams.height = photoHeight;
        // lines up with the top of the photo below both divider lines
        localLayoutParams.topMargin = (ViewUtils.dpToPx(5.0F) + ViewUtils.dpToPx(2.0F) + ViewUtils.dpToPx(2.0F) + 2 + 2 + ViewUtils.dpToPx(2.0F));
        this.infoLayout.setLayoutParams(localLayoutParams);
      }
    }
    if (this.infoText != null)
    {
      // At most two lines of place and day text, with 4dp of extra spacing between them.
      this.infoText.setMaxLines(2);
      this.infoText.setLineSpacing(ViewUtils.dpToPx(4.0F), 1.0F);
    }
    if (this.countText != null)
    {
      ViewGroup.LayoutParams localLayoutParams1 = this.countText.getLayoutParams();
      if ((localLayoutParams1 != null) && ((localLayoutParams1 instanceof RelativeLayout.LayoutParams)))
      {
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)localLayoutParams1;
        localLayoutParams.topMargin = smallMargin;
        this.countText.setLayoutParams(localLayoutParams);
      }
      this.countText.setLineSpacing(ViewUtils.dpToPx(6.0F), 1.0F);
    }
    // Set even if some lookups above found nothing.
    this.initialized = true;
  }

  /**
   * Does nothing until setData has supplied a group. It shows the first photo without a fade, then
   * passes its flags on to updateInfo: show text, available width, and prefer the address.
   */
  public void refresh(boolean paramBoolean1, int paramInt, boolean paramBoolean2)
  {
    if (this.groupData != null)
    {
      if (this.imageSwitcher != null)
        setPhoto(0, false);
      updateInfo(paramBoolean1, paramInt, paramBoolean2);
    }
  }

  public void resetLayoutParams()
  {
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  public void setData(LocalPhotoEventGuideBanner.PagerItemInfo paramPagerItemInfo, int paramInt)
  {
    // position is always stored; a null item keeps the previous group and photos.
    setPosition(paramInt);
    if (paramPagerItemInfo != null)
    {
      this.groupData = paramPagerItemInfo.groupData;
      this.photos = paramPagerItemInfo.photoList;
    }
  }

  public void setPhoto(int paramInt, boolean paramBoolean)
  {
    // An index at or past the end, a null entry or an empty path leaves the current image in
    // place. Fresh options are built on each call; true cross-fades, false swaps at once.
    if ((this.photos != null) && (paramInt < this.photos.size()))
    {
      LocalPhotoRecommendUtil.LocalPhotoData localLocalPhotoData = this.photos.get(paramInt);
      if ((localLocalPhotoData != null) && (!StringUtil.isEmpty(localLocalPhotoData.mFilePath)) && (this.imageSwitcher != null))
      {
        this.imageSwitcher.setImageOption(createImageOptions());
        if (paramBoolean)
          this.imageSwitcher.fadeToImage(localLocalPhotoData.mFilePath);
        else
          this.imageSwitcher.setImage(localLocalPhotoData.mFilePath);
      }
    }
  }

  public void setPosition(int position)
  {
    this.position = position;
  }

  public void setRootPadding(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    if (this.contentView != null)
      this.contentView.setPadding(paramInt1, paramInt2, paramInt3, paramInt4);
  }

  public void setRootSize(int paramInt1, int paramInt2)
  {
    if (this.contentView != null)
    {
      ViewGroup.LayoutParams localLayoutParams = this.contentView.getLayoutParams();
      // With no params yet, fresh ones are made; otherwise the existing object is edited in place,
      // so any margins it carries are kept.
      if (localLayoutParams == null)
      {
        localLayoutParams = new ViewGroup.LayoutParams(paramInt1, paramInt2);
      }
      else
      {
        localLayoutParams.width = paramInt1;
        localLayoutParams.height = paramInt2;
      }
      this.contentView.setLayoutParams(localLayoutParams);
    }
  }

  public void updateInfo(boolean paramBoolean1, int paramInt, boolean paramBoolean2)
  {
    // groupData is dereferenced only in the visible branch; refresh guards it, but a direct call
    // needs setData first.
    if (!paramBoolean1)
    {
      // INVISIBLE keeps the space reserved, unlike GONE.
      this.countText.setVisibility(View.INVISIBLE);
      this.infoText.setVisibility(View.INVISIBLE);
    }
    else
    {
      this.countText.setVisibility(View.VISIBLE);
      this.infoText.setVisibility(View.VISIBLE);
      LbsDataV2.PoiInfo localPoiInfo1 = this.groupData.getFirstPoiInfo();
      LbsDataV2.PoiInfo localPoiInfo2 = this.groupData.getLastPoiInfo();
      StringBuilder localStringBuilder1 = new StringBuilder();
      String str1 = this.groupData.festivalName;
      if (StringUtil.isEmpty(str1))
      {
        Calendar localCalendar = Calendar.getInstance();
        // mStartDate is in seconds, hence the factor of 1000. The weekday is used only when there
        // is no festival name.
        localCalendar.setTimeInMillis(1000L * this.groupData.mStartDate);
        // DAY_OF_WEEK starts at Sunday = 1; shift so Monday = 1 and Sunday = 7
        int i2 = localCalendar.get(7) - 1;
        if (i2 <= 0)
          i2 = 7;
        String[] names = weekNames;
        // Example: Sunday gives 1 - 1 = 0, which becomes 7 and picks names[6]; Monday gives 2 - 1
        // = 1 and picks names[0].
        str1 = names[i2 - 1];
      }
      boolean hasFirstName = (localPoiInfo1 != null) && (!StringUtil.isEmpty(localPoiInfo1.name));
      boolean hasLastName = (localPoiInfo2 != null) && (!StringUtil.isEmpty(localPoiInfo2.name));
      boolean showRange = false;
      // With one name, that name is used. Two different names give "first - last" and mark a
      // range. Two equal names give the address when the third flag is true and an address exists,
      // or else the name.
      if (!hasFirstName)
      {
        if (hasLastName)
          localStringBuilder1.append(localPoiInfo2.name);
      }
      else if (!hasLastName)
      {
        localStringBuilder1.append(localPoiInfo1.name);
      }
      else if (!localPoiInfo1.name.equals(localPoiInfo2.name))
      {
        localStringBuilder1.append(localPoiInfo1.name + " - " + localPoiInfo2.name);
        showRange = true;
      }
      else if (paramBoolean2)
      {
        if (!StringUtil.isEmpty(localPoiInfo1.address))
          localStringBuilder1.append(localPoiInfo1.address);
        else
          localStringBuilder1.append(localPoiInfo1.name);
      }
      else
      {
        localStringBuilder1.append(localPoiInfo1.name);
      }
      // Width left for the text beside the photo. Example: paramInt 720, photoWidth 200, and 10dp,
      // 15dp, 15dp as 20, 30 and 30 px give 720 - 200 - 20 - 30 - 30 = 440.
      int i4 = paramInt - photoWidth - ViewUtils.dpToPx(10.0F) - ViewUtils.dpToPx(15.0F) - ViewUtils.dpToPx(15.0F);
      ViewGroup.LayoutParams localLayoutParams = this.infoLayout.getLayoutParams();
      if (localLayoutParams != null)
      {
        localLayoutParams.width = i4;
        this.infoLayout.setLayoutParams(localLayoutParams);
      }
      // A range stands alone. With no place, the text is day then date; otherwise it is place then
      // day, joined by " • ".
      if (showRange)
        this.infoText.setText(localStringBuilder1.toString());
      else if (localStringBuilder1.length() == 0)
        this.infoText.setText(str1 + " • " + this.groupData.getDateDetailShow());
      else
        this.infoText.setText(localStringBuilder1.append(" • " + str1).toString());
      // Shows the photo count, or 多 when there is no photo list.
      this.countText.setText("推荐上传的" + (this.photos != null ? Integer.valueOf(this.photos.size()) : "多") + "张照片");
    }
  }
}
