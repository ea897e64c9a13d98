/*
 * Drives a banner that shows a title and up to six photo thumbnails, and can open the photo upload
 * screen with those photos' paths preselected. A root view is attached through setRootView or
 * inflate, and initViews then finds the child views, sizes the thumbnails and sets initialized;
 * setData and setShown do nothing before that. setData stores the BannerStruct, fills the
 * thumbnails and requests a show, while setShown records the show time, counts the exposure in
 * multi-process settings and sends reports. updateHideEndTime stores each call's time and derives
 * a hide end time from the gap since the previous call.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.album.ui.activity.QZonePersonalAlbumListTab;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.component.banner.util.BannerReporter;
import com.syteria.config.BaseConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.network.report.ClickReport;
import com.syteria.util.image.ImageInfo;
import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.utils.ViewUtils;

import common.config.service.QzoneConfig;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.util.PerfTracer;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.RootClickListener;

public class PhotosGuideBanner extends Banner
{
  /**
   * Must equal the length of thumbViewIds, because initViews fills thumbViews by that array's
   * length while setData and getSelectedPhotoPaths index up to this count.
   */
  private static final int MAX_PHOTO_COUNT = 6;
  private static final String TAG = "PhotosGuideBanner";
  private static final String KEY_LAST_DAY_TIME = "key_last_day_time";
  private static final String KEY_HIDE_END_TIME = "key_hide_end_time";
  private static final String KEY_LAST_CLICK_CLOSE_TIME = "key_last_click_close_time";
  private static final int ONE_DAY_MS = 86400000;
  private static final int TWO_DAYS_MS = 172800000;
  private static final int ONE_WEEK_MS = 604800000;
  /**
   * Stays 0 until the first show, so canHide returns true before the banner has ever been shown.
   */
  private long showTime;
  public View rootView;
  private FrameLayout thumbContainer;
  private LinearLayout photoLayout;
  private TextView titleView;
  private BannerStruct bannerStruct;
  private int thumbSize;
  /**
   * Passed with thumbSize as the async clip size for each thumbnail image.
   */
  private int clipHeight;
  private int guideSelectPhoto;
  private AsyncImageView[] thumbViews;
  private int[] thumbViewIds;

  /**
   * These static helpers give callers outside the class access to private fields and methods of a
   * given banner.
   */
  public static int getGuideSelectPhoto(PhotosGuideBanner banner)
  {
    return banner.guideSelectPhoto;
  }

  public static BannerStruct getBannerStruct(PhotosGuideBanner banner)
  {
    return banner.bannerStruct;
  }

  public static void startUploadPhoto(PhotosGuideBanner banner, int type, int option)
  {
    banner.startUploadPhoto(type, option);
  }

  public static void updateHideEndTime(PhotosGuideBanner banner, long time)
  {
    banner.updateHideEndTime(time);
  }

  public PhotosGuideBanner(Context context)
  {
    super(context);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.thumbViews = new AsyncImageView[MAX_PHOTO_COUNT];
    this.thumbViewIds = new int[] { 2131303678, 2131303679, 2131303680, 2131303681, 2131303682, 2131303683 };
  }

  public void setRootView(View view)
  {
    // A null view is ignored, and any earlier root view and its initialization stay in place.
    if (view == null)
      return;
    this.rootView = view;
    initViews();
  }

  @Override
  public void inflate(ViewStub stub)
  {
    if (stub != null)
    {
      this.rootView = stub.inflate();
      initViews();
    }
  }

  private void initViews()
  {
    if (this.rootView != null)
    {
      this.thumbContainer = ((FrameLayout)this.rootView.findViewById(2131303676));
      this.titleView = ((TextView)this.rootView.findViewById(2131303675));
      this.photoLayout = ((LinearLayout)this.rootView.findViewById(2131303677));
      // If any of the three child views is missing, this returns before initialized is set, so
      // setData and setShown keep returning early.
      if ((this.thumbContainer == null) || (this.titleView == null) || (this.photoLayout == null))
        return;
      if ((getContext() instanceof QZonePersonalAlbumListTab))
      {
        Drawable drawable = getContext().getResources().getDrawable(2130841995);
        this.titleView.setCompoundDrawablePadding(ViewUtils.dpToPx(3.0F));
        this.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
      }
      this.thumbContainer.setOnClickListener(new RootClickListener(this));
      int paddingLeft = getContext().getResources().getDimensionPixelSize(2131494401);
      int paddingRight = getContext().getResources().getDimensionPixelSize(2131494402);
      int thumbMargin = getContext().getResources().getDimensionPixelSize(2131494403);
      // Thumbnail width: screen width without the side paddings, split into seven.
      this.thumbSize = ((BaseConfig.getScreenWidth() - (paddingLeft + paddingRight)) / 7);
      this.clipHeight = getContext().getResources().getDimensionPixelSize(2131494400);
      // One square LayoutParams object is shared by every thumbnail; for example, a 1080 px screen
      // with 30 px paddings gives (1080 - 60) / 7 = 145 px per side, with integer division
      // dropping the remainder.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.thumbSize, this.thumbSize);
      layoutParams.setMargins(0, 0, thumbMargin, 0);
      for (int i = 0; i < this.thumbViewIds.length; i++)
      {
        this.thumbViews[i] = ((AsyncImageView)this.rootView.findViewById(this.thumbViewIds[i]));
        this.thumbViews[i].setLayoutParams(layoutParams);
      }
      this.guideSelectPhoto = QzoneConfig.getInstance().getConfigInt("PhotoUpload", "GuideSelectPhoto", 1);
      this.rootView.setOnClickListener(new RootClickListener(this));
      // The banner starts hidden and only becomes visible through setShown(true).
      this.rootView.setVisibility(View.GONE);
      this.initialized = true;
    }
  }

  private void startUploadPhoto(int type, int option)
  {
    Intent intent = IntentFactory.createUploadPhotoIntent(getContext(), 0, null, null, option);
    intent.putExtra("IsBack", true);
    // A type of 1 maps to 8; every other value maps to 7.
    intent.putExtra("photoactivity_key_type", type == 1 ? 8 : 7);
    intent.putExtra("refer", "photoBanner");
    intent.putStringArrayListExtra("QZoneUploadPhotoActivity.key_selected_image_path", getSelectedPhotoPaths());
    getContext().startActivity(intent);
  }

  @Override
  public void setShown(boolean shown)
  {
    if (!this.initialized)
      return;
    if (!shown)
    {
      this.rootView.setVisibility(View.GONE);
      return;
    }
    this.showTime = System.currentTimeMillis();
    // Read, add one, write back: this counts every show in settings shared across processes.
    LocalMultiProcConfig.putInt("key_expose_photo_guide_times", LocalMultiProcConfig.getInt("key_expose_photo_guide_times", 0) + 1);
    this.rootView.setVisibility(View.VISIBLE);
    this.pendingShow = false;
    // The exposure report path depends on the host activity; the QBoss exposure below is sent only
    // when the struct carries non-empty trace info.
    if ((getContext() instanceof QZonePersonalAlbumListTab))
      ClickReport.reportWithExtras("0", "", "", false, new String[] { "326", "1", "17" });
    else
      BannerReporter.reportBanner(getBannerType(), false);
    if ((this.bannerStruct != null) && (this.bannerStruct.adBannerData != null) && (!TextUtils.isEmpty(this.bannerStruct.adBannerData.strTraceInfo)))
      QBossReportManager.getInstance().reportExposure(this.bannerStruct.adBannerData.strTraceInfo, null);
    Intent intent = new Intent("com.tecent.qzone.clearAlbumRedTouch");
    getContext().sendBroadcast(intent);
    PerfTracer.trace("FriendFeed_photoGuidebannerShow");
  }

  // Closing again within one day hides the banner for two days, within two days for a week.
  private void updateHideEndTime(long time)
  {
    // Example: previous call at T and this one at T+12h gives an interval within one day, so the
    // hide end becomes T+60h. At T+36h it becomes T+36h plus one week. At T+3 days the hide end is
    // just this call's time.
    long lastCloseTime = LocalMultiProcConfig.getLong(KEY_LAST_CLICK_CLOSE_TIME, 0L);
    LocalMultiProcConfig.putLong(KEY_LAST_CLICK_CLOSE_TIME, time);
    // The first recorded call, or a time earlier than the stored one, only saves the time and
    // leaves the hide end untouched. Equal times pass this check, but an interval of 0 matches
    // neither branch below.
    if ((time < lastCloseTime) || (lastCloseTime == 0L))
      return;
    long interval = time - lastCloseTime;
    if ((interval > 0L) && (interval <= ONE_DAY_MS))
      time += TWO_DAYS_MS;
    else if ((interval > ONE_DAY_MS) && (interval <= TWO_DAYS_MS))
      time += ONE_WEEK_MS;
    LocalMultiProcConfig.putLong(KEY_HIDE_END_TIME, time);
  }

  @Override
  public void setData(BannerStruct struct)
  {
    if ((struct == null) || (!this.initialized))
      return;
    this.bannerStruct = struct;
    int size;
    // At most MAX_PHOTO_COUNT thumbnails are filled even if the struct holds more images.
    if ((struct.imageInfos != null) && (struct.imageInfos.size() > 0))
    {
      size = struct.imageInfos.size();
      for (int i = 0; (i < size) && (i < MAX_PHOTO_COUNT); i++)
      {
        this.thumbViews[i].setVisibility(View.VISIBLE);
        this.thumbViews[i].setAsyncClipSize(this.thumbSize, this.clipHeight);
        this.thumbViews[i].setAsyncImage(struct.imageInfos.get(i).path);
      }
      this.photoLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      size = 0;
    }
    // Clears every slot past the filled ones; with four images, slots 4 and 5 are hidden and
    // emptied. With more than six, size already exceeds the limit and nothing runs.
    for (; size < MAX_PHOTO_COUNT; size++)
    {
      this.thumbViews[size].setVisibility(View.GONE);
      this.thumbViews[size].setImageDrawable(null);
    }
    String title = struct.bannerTitle;
    this.titleView.setText(title);
    // Marks the show as requested; setShown clears this flag again once the banner is made
    // visible.
    this.pendingShow = true;
    showIfReady();
  }

  /**
   * Uses the same six-item cap as setData, so the returned paths match the thumbnails on screen.
   */
  protected ArrayList getSelectedPhotoPaths()
  {
    ArrayList paths = new ArrayList();
    if ((this.bannerStruct != null) && (this.bannerStruct.imageInfos != null) && (this.bannerStruct.imageInfos.size() > 0))
    {
      int size = this.bannerStruct.imageInfos.size();
      for (int i = 0; (i < size) && (i < MAX_PHOTO_COUNT); i++)
        paths.add(this.bannerStruct.imageInfos.get(i).path);
    }
    return paths;
  }

  @Override
  public boolean isBannerShown()
  {
    // initialized being true implies rootView was set, so the visibility check is only reached
    // once a root view exists.
    return (this.initialized) && (this.rootView.getVisibility() == View.VISIBLE);
  }

  @Override
  public int getBannerType()
  {
    return 3;
  }

  @Override
  public int getPriority()
  {
    return 600;
  }

  @Override
  public boolean canHide()
  {
    // Allows hiding only when more than ten seconds have passed since the latest show.
    return System.currentTimeMillis() - this.showTime > 10000L;
  }
}
