/*
 * Shows one of two banner forms in a single FrameLayout, chosen by setData from the BannerStruct's
 * bannerType. Type 3 fills up to six thumbnails with a new-photo tip. Any other type shows an ad
 * view and loads the ad image into an off-screen FeedImageView, whose result goes to
 * PhotoGuideBannerImageLoadListener. The constructors look up the ad service and run initViews,
 * which must finish before setData, because setData uses the views and paddings it stores.
 * showDelayed later runs showTask on the view's message queue after 1.5 seconds.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.adbanner.business.QZoneADBannerService;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.component.cache.image.processor.RoundCornerProcessor;
import com.syteria.config.BaseConfig;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.util.image.ImageInfo;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.FeedImageView;

import unnamed.PhotoGuideBannerAdClickListener;
import unnamed.PhotoGuideBannerImageClickListener;
import unnamed.PhotoGuideBannerImageLoadListener;
import unnamed.PhotoGuideBannerShowRunnable;

public class PhotoGuideBanner extends FrameLayout
{
  /**
   * The loops in showPictures use the literal 6 rather than this constant, so changing the count
   * also means resizing imageViews and imageViewIds and editing those loops.
   */
  private static final int MAX_IMAGE_NUM = 6;
  public QZoneFriendFeedActivity activity;
  public QZoneADBannerService adBannerService;
  private View adView;
  public View backgroundView;
  public float density;
  private LinearLayout bannerLayout;
  private FrameLayout imageContainer;
  /**
   * Index i here pairs with imageViewIds[i]; initViews fills each slot by that index, so both
   * arrays must keep the same length.
   */
  private AsyncImageView[] imageViews = new AsyncImageView[6];
  private int[] imageViewIds = { 2131299936, 2131299937, 2131299938, 2131299939, 2131299940, 2131299941 };
  private int imageWidth;
  private int imageHeight;
  /**
   * These four paddings are captured once in initViews, before any background is changed, so the
   * type-3 path can put them back.
   */
  private int paddingBottom;
  private int paddingTop;
  private int paddingLeft;
  private int paddingRight;
  public ImageView arrowIcon;
  private TextView tipText;
  /**
   * A single Runnable is made per banner, so every showDelayed call posts this same object again.
   */
  private Runnable showTask = new PhotoGuideBannerShowRunnable(this);

  public PhotoGuideBanner(Context paramContext)
  {
    super(paramContext);
    this.adBannerService = QZoneBusinessService.getInstance().getADBannerService();
    initViews(paramContext);
  }

  public PhotoGuideBanner(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.adBannerService = QZoneBusinessService.getInstance().getADBannerService();
    initViews(paramContext);
  }

  private void initViews(Context paramContext)
  {
    // The layout must be inflated into this view before any findViewById below can find its
    // children.
    LayoutInflater.from(paramContext).inflate(2130903962, this);
    this.density = getResources().getDisplayMetrics().density;
    for (int i = 0; i < this.imageViewIds.length; i++)
      this.imageViews[i] = ((AsyncImageView)findViewById(this.imageViewIds[i]));
    this.backgroundView = findViewById(2131299930);
    this.paddingBottom = this.backgroundView.getPaddingBottom();
    this.paddingTop = this.backgroundView.getPaddingTop();
    this.paddingLeft = this.backgroundView.getPaddingLeft();
    this.paddingRight = this.backgroundView.getPaddingRight();
    this.arrowIcon = ((ImageView)findViewById(2131299933));
    this.tipText = ((TextView)findViewById(2131299931));
    this.imageContainer = ((FrameLayout)findViewById(2131299932));
    this.imageContainer.setOnClickListener(new PhotoGuideBannerImageClickListener(this));
    this.adView = findViewById(2131299934);
    this.bannerLayout = ((LinearLayout)findViewById(2131299935));
    // j and k are subtracted from the screen width below. For example, a 1080 px screen with j + k
    // = 60 gives imageWidth = 1020 / 7 = 145, because integer division drops the remainder.
    int j = paramContext.getResources().getDimensionPixelSize(2131427922);
    int k = paramContext.getResources().getDimensionPixelSize(2131427923);
    // the remaining screen width is shared by seven thumbnail slots
    this.imageWidth = ((BaseConfig.getScreenWidth() - (j + k)) / 7);
    // The height comes straight from a dimension and does not depend on the width. Both become the
    // clip size each thumbnail is loaded at.
    this.imageHeight = paramContext.getResources().getDimensionPixelSize(2131427921);
  }

  public void setData(BannerStruct paramBannerStruct, QZoneFriendFeedActivity activity)
  {
    // The activity is stored before either branch runs, so it is set whichever form is shown.
    this.activity = activity;
    if (paramBannerStruct.bannerType == 3)
    {
      this.backgroundView.setBackgroundResource(2130840274);
      // setBackgroundResource can replace a view's padding with the drawable's own, so the padding
      // saved in initViews is reapplied right after it.
      this.backgroundView.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
      this.bannerLayout.setVisibility(View.VISIBLE);
      showPictures(paramBannerStruct);
    }
    else
    {
      this.backgroundView.setVisibility(View.GONE);
      this.backgroundView.setBackgroundColor(getResources().getColor(2131361835));
      this.bannerLayout.setVisibility(View.GONE);
      // An empty string makes setTipText hide the tip rather than show blank text.
      setTipText("");
      showBanner(paramBannerStruct);
    }
  }

  /**
   * Fills the first min(size, 6) slots and hides the rest. With 4 infos, views 0 to 3 load paths 0
   * to 3 and views 4 and 5 are hidden. A null or empty list leaves i at 0, so all six are hidden.
   * With more than 6 infos the second loop does not run.
   */
  private void showPictures(BannerStruct paramBannerStruct)
  {
    this.imageContainer.setVisibility(View.VISIBLE);
    this.adView.setVisibility(View.GONE);
    this.arrowIcon.setVisibility(View.GONE);
    int i = 0;
    if ((paramBannerStruct.imageInfos != null) && (paramBannerStruct.imageInfos.size() > 0))
    {
      i = paramBannerStruct.imageInfos.size();
      for (int j = 0; (j < i) && (j < 6); j++)
      {
        this.imageViews[j].setVisibility(View.VISIBLE);
        this.imageViews[j].setAsyncClipSize(this.imageWidth, this.imageHeight);
        this.imageViews[j].setAsyncImage(paramBannerStruct.imageInfos.get(j).path);
      }
    }
    for (int k = i; k < 6; k++)
    {
      this.imageViews[k].setVisibility(View.GONE);
      // Clearing the drawable stops a reused banner from showing a picture left from earlier data.
      this.imageViews[k].setImageDrawable(null);
    }
    // The tip uses imageCount, not the list size, so it can report more photos than the at most
    // six thumbnails.
    showPhotoCount(paramBannerStruct.imageCount);
  }

  private void showPhotoCount(int count)
  {
    // For a positive count, the text reads "You have N new photos, share with friends". Zero or a
    // negative count hides the tip.
    if (count > 0)
      setTipText("你有" + count + "张新照片，分享给好友吧");
    else
      this.tipText.setVisibility(View.GONE);
  }

  public void setTipText(String text)
  {
    // setTipText is public, so the null check covers a call made before tipText has been looked
    // up. A null or empty text hides the tip.
    if (this.tipText != null)
      if (!TextUtils.isEmpty(text))
      {
        this.tipText.setVisibility(View.VISIBLE);
        this.tipText.setText(text);
      }
      else
      {
        this.tipText.setVisibility(View.GONE);
      }
  }

  public void showDelayed()
  {
    // The delay is 1500 ms. Each call queues the task once more, so two calls run it twice.
    postDelayed(this.showTask, 1500L);
  }

  public void setBannerOnClickListener(View.OnClickListener paramOnClickListener)
  {
    this.bannerLayout.setOnClickListener(paramOnClickListener);
  }

  private void showBanner(BannerStruct paramBannerStruct)
  {
    // The ad is clickable when it has somewhere to go: the banner's own jump url or the ad's.
    if (!TextUtils.isEmpty(paramBannerStruct.bannerJumpUrl) || ((paramBannerStruct.adBannerData != null) && !TextUtils.isEmpty(paramBannerStruct.adBannerData.strJmpUrl)))
    {
      this.adView.setOnClickListener(new PhotoGuideBannerAdClickListener(this, paramBannerStruct));
      this.adView.setVisibility(View.VISIBLE);
      this.imageContainer.setVisibility(View.GONE);
    }
    else
    {
      // With neither jump url present, nothing in the banner area is shown or clickable, although
      // the image load below still runs.
      this.adView.setVisibility(View.GONE);
      this.imageContainer.setVisibility(View.GONE);
    }
    // the image is loaded off-screen; the listener handles the result
    AsyncImageView localAsyncImageView = new FeedImageView(getContext());
    localAsyncImageView.setAsyncImageListener(new PhotoGuideBannerImageLoadListener(this, paramBannerStruct));
    // The corner radius is 8.5 dp turned into pixels; at density 3.0 that is 25.5 px.
    localAsyncImageView.setAsyncImageProcessor(new RoundCornerProcessor(this.density * 8.5F));
    // Without adBannerData no load is started, so the load listener gets nothing to handle.
    if (paramBannerStruct.adBannerData != null)
      localAsyncImageView.setAsyncImage(paramBannerStruct.adBannerData.imageUrl);
  }
}
