/*
 * Builds and drives an album header view: it inflates one layout into itself, caches its child
 * views, and switches which cover, title, edit and upload sub-views are visible according to
 * albumType. Values 8 and 9 have their own branches, and every other value takes the default path,
 * where template albums draw server-described custom items. setAlbumCacheData is the main entry
 * point: it stores the data, replaces albumType from it and fills the type-specific content.
 * setCoverImageUrl hands a CoverImageLoader to runWhenAttached, which posts it to the
 * AlbumHandlerThread background queue once the view is attached, and postCoverDrawable delivers
 * drawables back on the UI thread. The face strip is a HorizontalListView backed by the nested
 * FaceAdapter, and external listener classes reach private members through the static accessors.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import NS_MOBILE_MATERIAL.CustomAlbumItem;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.common.AlbumHandlerThread;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.album.business.model.PhotoPoiArea;
import com.syteria.proxy.albumcomponent.ui.AlbumCacheDataUtil;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.albumcomponent.ui.adapter.PhotoListAdapter;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.model.FaceData;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AvatarImageView;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.gif.GifDecoder;
import com.tencent.component.media.image.processor.OvalProcessor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;

import mqq.app.MobileQQ;

import unnamed.HeaderCoverLoadListener;
import unnamed.HeaderToggleClickListener;
import unnamed.HeaderExpandRunnable;
import unnamed.CoverImageLoader;
import unnamed.CoverDrawableUpdater;
import unnamed.ImagePathResolver;
import unnamed.HeaderBackgroundListener;
import unnamed.HeaderBackgroundListener2;
import unnamed.TextBackgroundListener;
import unnamed.HeaderSlotOneListener;
import unnamed.HeaderSlotTwoListener;
import unnamed.HeaderItemClickListener;
import unnamed.HeaderClickListener;
import unnamed.HeaderSecondClickListener;
import unnamed.AdapterWidthFitListener;
import android.util.TypedValue;
import android.graphics.Color;

public class QZoneAlbumHeaderView extends AbsQZoneAlbumHeaderView
{
  private static final String logTag = "QZoneAlbumHeaderView";
  /**
   * Shared by every instance. Each constructor overwrites it with the default display's width in
   * pixels, and FaceAdapter.adjustWidth uses it as the upper bound for the face strip's width.
   */
  private static int screenWidth = 0;
  /**
   * Type codes passed to updateButtonBackground: 1 stores the normal-state drawable and 2 the
   * pressed-state drawable.
   */
  private static final int DRAWABLE_NORMAL = 1;
  private static final int DRAWABLE_PRESSED = 2;
  /**
   * Static, so it is shared across instances. loadCoverBitmap sets it to 98 or 135 only when a
   * decoded cover passes the size checks there, and nothing here resets it.
   */
  private static int bitmapSize;
  /**
   * Holds the last value given to setCircledPeopleCount, stored even when that value is zero or
   * negative.
   */
  public int circledPeopleCount;
  private AsyncImageView coverImage;
  private View coverLayout;
  private ViewGroup visitorWrapper;
  private TextView visitorText;
  private ViewGroup circledPeopleContainer;
  private TextView circledPeopleText;
  private Button uploadButton;
  private SafeTextView albumNameTextView;
  private SafeTextView albumDescTextView;
  private TextView rightsView;
  private HorizontalListView faceList;
  private View peopleWrapper;
  private View peopleHintText;
  private View peopleCountWrapper;
  private AsyncTask<Void, Void, Bitmap> coverLoadTask;
  private AbsQZoneAlbumHeaderView.OnPeopleHeadClickListener peopleHeadClickListener;
  private AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener visitorButtonClickListener;
  private AbsQZoneAlbumHeaderView.OnShareButtonClickListener shareButtonClickListener;
  private AlbumCacheData albumCacheData;
  /**
   * Selects the layout variant: 8 and 9 have their own branches throughout, and every other value
   * takes the default path. setAlbumCacheData overwrites the constructor's value with the data's
   * albumtype.
   */
  private int albumType;
  /**
   * The constructor casts its Context into this field, so the view must be created with an
   * Activity. The field is used to build template views and to reach the UI thread.
   */
  private Activity hostActivity;
  private ViewGroup rootContainer;
  private ViewGroup editGroup;
  private ViewGroup travelEditContainer;
  private ViewGroup defaultEditContainer;
  private ViewGroup uploadContainer;
  private ImageView uploadImage;
  private Bitmap coverBitmap;
  /**
   * Both drawables are collected by updateButtonBackground, and the button gets a state list only
   * once both are non-null.
   */
  private Drawable normalDrawable;
  private Drawable pressedDrawable;
  private String albumTitle = "";
  private TextView coverTextView;
  private String coverText = "";
  /**
   * Kept in step by onAttachedToWindow and onDetachedFromWindow. runWhenAttached reads it to
   * decide whether to post work now or queue it.
   */
  private boolean attachedToWindow;
  /**
   * Work queued by runWhenAttached while the view is detached. It is posted to the background
   * queue and cleared on the next attach.
   */
  private List<Runnable> pendingRunnables = new ArrayList();
  /**
   * Set only through the static setCoverShowRequested. showCoverIfRequested reveals coverLayout
   * only while this is true.
   */
  private boolean coverShowRequested;
  private SafeTextView nicknameText;
  private LinearLayout birthContainer;
  private SafeTextView yearText;
  private SafeTextView monthText;
  private SafeTextView dayText;
  private SafeTextView birthNicknameText;
  private ImageView yearIcon;
  private ImageView monthIcon;
  private ImageView dayIcon;
  private SafeTextView travelDaysText;
  private SafeTextView travelStartText;
  private SafeTextView photoCountText;
  private SafeTextView travelTitleText;
  private View travelDaysContainer;
  private View photoCountContainer;
  private ViewGroup travelRoot;
  private Button travelUploadButton;
  private LinearLayout coverTextContainer;
  private TextView coverTravelText;
  private ViewGroup travelInfoContainer;
  /**
   * Passed together with the album rights to AlbumEnv.getRightsText, so the same rights value can
   * produce different text for the owner and for everyone else.
   */
  boolean isOwnerView = false;
  private ViewGroup defaultUploadContainer;
  private Button defaultUploadButton;
  private LinearLayout customItemContainer;
  private ViewGroup descriptionContainer;
  private View sectionLayout;
  private TextView descriptionText;
  private View footerView;

  // Accessors used by the listener and task classes.
  public static View getSectionLayout(QZoneAlbumHeaderView view) {
    return view.sectionLayout;
  }

  public static TextView getCircledPeopleText(QZoneAlbumHeaderView view) {
    return view.circledPeopleText;
  }

  public static AbsQZoneAlbumHeaderView.OnPeopleHeadClickListener getPeopleHeadClickListener(QZoneAlbumHeaderView view) {
    return view.peopleHeadClickListener;
  }

  public static AbsQZoneAlbumHeaderView.OnShareButtonClickListener getShareButtonClickListener(QZoneAlbumHeaderView view) {
    return view.shareButtonClickListener;
  }

  public static AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener getVisitorButtonClickListener(QZoneAlbumHeaderView view) {
    return view.visitorButtonClickListener;
  }

  public static HorizontalListView getFaceList(QZoneAlbumHeaderView view) {
    return view.faceList;
  }

  public static AsyncImageView getCoverImage(QZoneAlbumHeaderView view) {
    return view.coverImage;
  }

  public static void showCover(QZoneAlbumHeaderView view) {
    view.showCoverIfRequested();
  }

  public static void dispatchCoverDrawable(QZoneAlbumHeaderView view, Drawable drawable) {
    view.postCoverDrawable(drawable);
  }

  /**
   * type follows the codes checked by updateButtonBackground: 1 for normal, 2 for pressed.
   */
  public static void applyButtonBackground(QZoneAlbumHeaderView view, Drawable drawable, int type) {
    view.updateButtonBackground(drawable, type);
  }

  public static void toggleFaceList(QZoneAlbumHeaderView view, boolean enter) {
    view.animateFaceList(enter);
  }

  /**
   * Returns its argument unchanged, so a caller can set the flag and test it in one expression.
   */
  public static boolean setCoverShowRequested(QZoneAlbumHeaderView view, boolean requested) {
    view.coverShowRequested = requested;
    return requested;
  }

  public static View getFooterView(QZoneAlbumHeaderView view) {
    return view.footerView;
  }

  public static void resetCoverImage(QZoneAlbumHeaderView view) {
    view.setDefaultCoverImage();
  }

  public static void refreshContainerVisibility(QZoneAlbumHeaderView view, boolean visibility) {
    view.updateContainerVisibility(visibility);
  }

  public static View getPeopleCountWrapper(QZoneAlbumHeaderView view) {
    return view.peopleCountWrapper;
  }

  public static View getPeopleHintText(QZoneAlbumHeaderView view) {
    return view.peopleHintText;
  }

  public QZoneAlbumHeaderView(Context context, int type, boolean isOwnerView)
  {
    super(context);
    // Class-verification hook: references MobileQQ when the flag is set.
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    // The cast throws ClassCastException for a non-Activity context. findViews must run first
    // because every later step dereferences the fields it fills; setupFaceList needs faceList, and
    // its call with no faces starts the people wrapper hidden.
    this.hostActivity = ((Activity)context);
    this.albumType = type;
    this.isOwnerView = isOwnerView;
    findViews(context);
    initScreenWidth(context);
    setupClickListeners();
    setupFaceList();
    setDefaultCoverImage();
  }

  /**
   * Until the view is attached again, runWhenAttached queues runnables instead of posting them.
   */
  protected void onDetachedFromWindow() {
    this.attachedToWindow = false;
    super.onDetachedFromWindow();
  }

  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    this.attachedToWindow = true;
    // Queued runnables are posted in insertion order, and the list is cleared afterwards so none
    // of them runs twice on a later attach.
    for (Runnable r : this.pendingRunnables)
      AlbumHandlerThread.getInstance().postToBackground(r);
    this.pendingRunnables.clear();
  }

  /**
   * Posts the runnable to the AlbumHandlerThread background queue at once when attached, and
   * otherwise defers it to onAttachedToWindow. It returns true in both cases. The list and flag
   * are read and written without locking, and the attach callbacks run on the UI thread.
   */
  public boolean runWhenAttached(Runnable runnable) {
    if (this.attachedToWindow)
      AlbumHandlerThread.getInstance().postToBackground(runnable);
    else
      this.pendingRunnables.add(runnable);
    return true;
  }

  private void findViews(Context context) {
    // Inflates the header layout into this view itself, then caches each child. Every field below
    // is looked up once here and reused by all other methods.
    LayoutInflater.from(context).inflate(2130904890, this);
    this.rootContainer = 
      ((ViewGroup)findViewById(2131369802));

    this.coverLayout = findViewById(2131369805);
    this.coverImage = 
      ((AsyncImageView)findViewById(2131369804));

    this.defaultEditContainer = 
      ((LinearLayout)findViewById(2131369816));
    this.customItemContainer = 
      ((LinearLayout)findViewById(2131369818));

    this.albumNameTextView = 
      ((SafeTextView)findViewById(2131369817));
    this.albumDescTextView = 
      ((SafeTextView)findViewById(2131369822));
    this.rightsView = 
      ((TextView)findViewById(2131369811));
    this.visitorWrapper = 
      ((ViewGroup)findViewById(2131369809));
    this.visitorText = 
      ((TextView)findViewById(2131369810));
    this.circledPeopleContainer = 
      ((ViewGroup)findViewById(2131369807));
    // The circled-people container starts hidden.
    this.circledPeopleContainer.setVisibility(View.GONE);
    this.uploadButton = 
      ((Button)findViewById(2131369821));
    this.peopleWrapper = findViewById(2131369812);
    this.circledPeopleText = 
      ((TextView)findViewById(2131369814));
    this.peopleHintText = findViewById(2131369815);
    this.peopleCountWrapper = findViewById(2131369813);

    this.faceList = 
      ((HorizontalListView)findViewById(2131369806));
    this.travelEditContainer = 
      ((ViewGroup)findViewById(2131369819));

    this.uploadContainer = 
      ((ViewGroup)findViewById(2131369823));
    this.uploadImage = 
      ((ImageView)findViewById(2131369824));
    this.coverTextView = 
      ((TextView)findViewById(2131369825));

    this.nicknameText = 
      ((SafeTextView)findViewById(2131369839));
    this.birthContainer = 
      ((LinearLayout)findViewById(2131369840));
    this.yearText = 
      ((SafeTextView)findViewById(2131369841));
    this.monthText = 
      ((SafeTextView)findViewById(2131369843));
    this.dayText = 
      ((SafeTextView)findViewById(2131369845));
    this.birthNicknameText = 
      ((SafeTextView)findViewById(2131369847));

    this.yearIcon = 
      ((ImageView)findViewById(2131369842));
    this.monthIcon = 
      ((ImageView)findViewById(2131369844));
    this.dayIcon = 
      ((ImageView)findViewById(2131369846));

    this.editGroup = 
      ((ViewGroup)findViewById(2131369820));

    this.travelTitleText = 
      ((SafeTextView)findViewById(2131369848));
    this.travelInfoContainer = 
      ((ViewGroup)findViewById(2131369849));
    this.travelDaysText = 
      ((SafeTextView)findViewById(2131369850));
    this.travelStartText = 
      ((SafeTextView)findViewById(2131369852));
    this.photoCountText = 
      ((SafeTextView)findViewById(2131369854));

    this.travelDaysContainer = 
      findViewById(2131369851);
    this.photoCountContainer = 
      findViewById(2131369853);

    this.travelRoot = 
      ((ViewGroup)findViewById(2131369826));
    this.travelUploadButton = 
      ((Button)findViewById(2131369827));
    this.coverTextContainer = 
      ((LinearLayout)findViewById(2131369828));
    this.coverTravelText = 
      ((TextView)findViewById(2131369829));

    this.defaultUploadContainer = 
      ((ViewGroup)findViewById(2131369830));
    this.defaultUploadButton = 
      ((Button)findViewById(2131369831));

    this.descriptionContainer = 
      ((ViewGroup)findViewById(2131369832));
    this.sectionLayout = findViewById(2131369833);
    this.descriptionText = 
      ((TextView)findViewById(2131369834));
    this.footerView = findViewById(2131369835);
  }

  /**
   * Hides all four upload areas first and then reveals only the one matching albumType, so a type
   * change never leaves a stale area showing. The visible flag controls only the inner button or
   * image. Example: albumType 9 with visible false shows travelRoot but keeps travelUploadButton
   * gone.
   */
  public void setUploadPhotoButtonVisible(boolean visible)
  {
    if (this.uploadContainer != null)
      this.uploadContainer.setVisibility(View.GONE);

    if (this.travelRoot != null)
      this.travelRoot.setVisibility(View.GONE);

    if (this.uploadButton != null)
      this.uploadButton.setVisibility(View.GONE);

    if (this.defaultUploadContainer != null) {
      this.defaultUploadContainer.setVisibility(View.GONE);
    }

    switch (this.albumType)
    {
    default:
      // Default-type albums split again: template albums use the default upload container and its
      // button, and other albums use the plain upload button.
      if (AlbumCacheDataUtil.isTemplateAlbum(this.albumCacheData)) {
        if (this.defaultUploadContainer != null)
          this.defaultUploadContainer.setVisibility(View.VISIBLE);
        if (this.defaultUploadButton != null)
          this.defaultUploadButton.setVisibility(
            visible ? View.VISIBLE : View.GONE);
      }
      else
      {
        if (this.uploadButton == null) break; this.uploadButton.setVisibility(
          visible ? View.VISIBLE : View.GONE);
      }
      break;
    case 9:
      if (this.travelRoot != null)
        this.travelRoot.setVisibility(View.VISIBLE);
      if (this.travelUploadButton != null)
        this.travelUploadButton.setVisibility(
          visible ? View.VISIBLE : View.GONE);
      break;
    case 8:
      if (this.uploadContainer != null)
        this.uploadContainer.setVisibility(View.VISIBLE);
      if (this.uploadImage != null)
        this.uploadImage.setVisibility(
          visible ? View.VISIBLE : View.GONE);
      break;
    }
  }

  /**
   * Edit taps are wired only to the container for the current albumType, so a type change made
   * later by setAlbumCacheData is not reflected here. The rights label gets the same listener in
   * every case.
   */
  public void setEditButtonClickListener(View.OnClickListener listener)
  {
    switch (this.albumType) {
    case 9:
      if (this.editGroup != null)
        this.editGroup.setOnClickListener(listener);
      break;
    case 8:
      if (this.travelEditContainer != null)
        this.travelEditContainer.setOnClickListener(listener);
      break;
    default:
      if (this.defaultEditContainer != null)
        this.defaultEditContainer.setOnClickListener(listener);
      break;
    }
    if (this.rightsView != null)
      this.rightsView.setOnClickListener(listener);
  }

  /**
   * A null argument returns before anything changes. Otherwise the data is kept, albumType is
   * replaced by its albumtype, the edit containers are reset for that type, type-specific views
   * are filled, and finally the rights text and template layout are applied.
   */
  public void setAlbumCacheData(AlbumCacheData data)
  {
    if (data != null) {
      this.albumCacheData = data;
    }
    else {
      return;
    }
    if (this.albumCacheData.albumname != null)
      FLog.log("QZoneAlbumHeaderView", FLog.LEVEL_INFO, "setAlbumCacheData albumname:" + this.albumCacheData.albumname);
    this.albumType = this.albumCacheData.albumtype;

    // Runs before the type branches so the edit containers already match the new albumType.
    updateContainerVisibility(true);

    if (this.albumCacheData != null)
    {
      int line;
      float count;
      switch (this.albumType)
      {
      default:
        if (TextUtils.isEmpty(this.albumCacheData.albumname)) {
          this.albumNameTextView.setVisibility(View.GONE);
        } else {
          // Divides the name's pixel width by 250 dp in pixels to estimate its line count, then
          // picks 26, 23 or 20 sp. Example: 900 px measured against 750 px (250 dp at density 3)
          // gives 1.2, so the size is 23 sp.
          line = (int)this.albumNameTextView.getPaint().measureText(this.albumCacheData.albumname);
          count = (float)(line / (AlbumEnv.getInstance().dpToPx(250.0F) * 1.0D));
          if (FLog.isReportEnabled()) {
            FLog.debug("QZoneAlbumHeaderView", "line:" + count);
          }
          if (count <= 1.0F)
            this.albumNameTextView.setTextSize(26.0F);
          else if (count <= 2)
            this.albumNameTextView.setTextSize(23.0F);
          else {
            this.albumNameTextView.setTextSize(20.0F);
          }
          this.albumNameTextView.setText(this.albumCacheData.albumname);
          this.albumNameTextView.setVisibility(View.VISIBLE);
        }
        // A null, empty or whitespace-only description hides the description view.
        if (this.albumCacheData.albumdesc == null) {
          this.albumDescTextView.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(this.albumCacheData.albumdesc.trim())) {
          this.albumDescTextView.setVisibility(View.GONE);
        } else {
          this.albumDescTextView.setText(this.albumCacheData.albumdesc);
          this.albumDescTextView.setVisibility(View.VISIBLE);
        }break;
      case 9:
        if (this.travelRoot != null) {
          if (!TextUtils.isEmpty(this.albumCacheData.albumname)) {
            this.travelTitleText.setText(this.albumCacheData.albumname);
            this.travelTitleText.setVisibility(View.VISIBLE);
          } else {
            this.travelTitleText.setVisibility(View.GONE);
          }

          // The size test passes for any list, so this branch depends only on travelData and
          // photoList being non-null. If either is null, the travel info block is hidden.
          if ((this.albumCacheData.travelData != null) && (this.albumCacheData.travelData.photoList != null) && (this.albumCacheData.travelData.photoList.size() >= 0))
          {
            ArrayList photoPoiAreaList = this.albumCacheData.travelData.photoList;
            // startShootTime is stored in seconds and converted to milliseconds here. A value
            // above PhotoListAdapter.DEFAULT_TIME_MILLIS is treated as unset and becomes 0.
            long startShootTime = this.albumCacheData.travelData.startShootTime * 1000L;

            if (startShootTime > PhotoListAdapter.DEFAULT_TIME_MILLIS) {
              startShootTime = 0L;
            }
            // With an empty photo list nothing below runs, and the travel views keep their
            // previous content and visibility.
            if (photoPoiAreaList.size() >= 1) {
              // The trip runs from the first area's start to the last area's end, both converted
              // from seconds to milliseconds.
              long startAbsTime = 1000L * ((PhotoPoiArea)photoPoiAreaList.get(0)).startShootTime;
              long endAbsTime = 1000L * ((PhotoPoiArea)photoPoiAreaList.get(photoPoiAreaList.size() - 1)).endShootTime;

              int days = 0;
              // Without a user start time, counting starts at the beginning of the first photo's
              // day; otherwise it starts at the user start time. Days round up: a span of 30 hours
              // from midnight gives ceil(1.25) = 2.
              if (startShootTime == 0L) {
                startAbsTime = QZoneAlbumUtil.getDayStartTime(startAbsTime);
                days = (int)Math.ceil((endAbsTime - startAbsTime) / 86400000.0D);
              }
              else {
                days = (int)Math.ceil((endAbsTime - startShootTime) / 86400000.0D);
              }

              int albumnum = this.albumCacheData.albumnum;

              // Both strings end with the fixed suffix, so neither is ever empty. start formats
              // startAbsTime plus one second, and user is built from startShootTime even when that
              // is 0.
              String start = QZoneAlbumUtil.formatDateDotted(1000L + startAbsTime) + "启程";
              String user = QZoneAlbumUtil.formatDateDotted(startShootTime) + "启程";
              // The day count is shown only for a positive span, a positive day count and a start
              // time before the trip end.
              if ((endAbsTime > startAbsTime) && (days > 0) && (startShootTime < endAbsTime)) {
                this.travelDaysText.setText(days + "天");
                this.travelDaysText.setVisibility(View.VISIBLE);
                this.travelDaysContainer.setVisibility(View.VISIBLE);
              } else {
                this.travelDaysText.setVisibility(View.GONE);
                this.travelDaysContainer.setVisibility(View.GONE);
              }
              // The list-derived start text is used only when no user start time is set. A user
              // start time is shown whether it falls before or after the trip end.
              if ((!TextUtils.isEmpty(start)) && (startShootTime < endAbsTime)) {
                if (startShootTime <= 0L)
                  this.travelStartText.setText(start);
                else {
                  this.travelStartText.setText(user);
                }
                this.travelStartText.setVisibility(View.VISIBLE);
              } else if ((!TextUtils.isEmpty(start)) && (startShootTime >= endAbsTime)) {
                this.travelStartText.setText(user);
                this.travelStartText.setVisibility(View.VISIBLE);
              } else {
                this.travelStartText.setVisibility(View.GONE);
              }if (albumnum > 0) {
                this.photoCountText.setText(albumnum + "张");
                this.photoCountText.setVisibility(View.VISIBLE);
                this.photoCountContainer.setVisibility(View.VISIBLE);
              } else {
                this.photoCountText.setVisibility(View.GONE);
                this.photoCountContainer.setVisibility(View.GONE);
              }
              // Whenever the photo list holds at least one area, the info block is shown at 0.8
              // alpha.
              AlbumEnv.getInstance().applyAlpha(this.travelInfoContainer, 0.8F);
              this.travelInfoContainer.setVisibility(View.VISIBLE);
            }
          }
          else {
            this.travelInfoContainer.setVisibility(View.GONE);
          }
        }
        break;
      case 8:
        // The nickname falls back from birthNickname to albumname and then to a fixed default. The
        // default is written back into the AlbumCacheData object, so the caller's data changes
        // too.
        if ((this.albumCacheData.birthNickname != null) && (!TextUtils.isEmpty(this.albumCacheData.birthNickname)))
        {
          this.nicknameText.setText(this.albumCacheData.birthNickname);
        }
        else if ((this.albumCacheData.albumname != null) && (!TextUtils.isEmpty(this.albumCacheData.albumname)))
        {
          this.nicknameText.setText(this.albumCacheData.albumname);
        }
        else
        {
          this.albumCacheData.birthNickname = "宝宝";
          this.nicknameText.setText(this.albumCacheData.birthNickname);
        }
        this.birthNicknameText.setVisibility(View.GONE);

        // When year, month and day are all zero, the whole birth-date row is hidden.
        if ((this.albumCacheData.birthYear == 0L) && (this.albumCacheData.birthMonth == 0L) && (this.albumCacheData.birthDay == 0L))
        {
          this.birthContainer.setVisibility(View.GONE);
        }
        else {
          this.birthContainer.setVisibility(View.VISIBLE);

          // birthType 0 shows year, month and day each only when positive, each with its icon.
          // birthType 1 hides the year and month text, shows the month icon with a different
          // background and shows the day only when positive. Any other birthType leaves these
          // views as they were.
          if (this.albumCacheData.birthType == 0L)
          {
            this.monthIcon.setBackgroundResource(2130842215);

            this.dayIcon.setBackgroundResource(2130842214);

            if (this.albumCacheData.birthYear > 0L) {
              this.yearText.setText(this.albumCacheData.birthYear + "");
              this.yearText.setVisibility(View.VISIBLE);
              this.yearIcon.setVisibility(View.VISIBLE);
            }
            else {
              this.yearText.setVisibility(View.GONE);
              this.yearIcon.setVisibility(View.GONE);
            }

            if (this.albumCacheData.birthMonth > 0L) {
              this.monthText.setText(this.albumCacheData.birthMonth + "");
              this.monthText.setVisibility(View.VISIBLE);
              this.monthIcon.setVisibility(View.VISIBLE);
            }
            else {
              this.monthText.setVisibility(View.GONE);
              this.monthIcon.setVisibility(View.GONE);
            }

            if (this.albumCacheData.birthDay > 0L) {
              this.dayText.setText(this.albumCacheData.birthDay + "");
              this.dayText.setVisibility(View.VISIBLE);
              this.dayIcon.setVisibility(View.VISIBLE);
            }
            else {
              this.dayText.setVisibility(View.GONE);
              this.dayIcon.setVisibility(View.GONE);
            }
          }
          else if (this.albumCacheData.birthType == 1L)
          {
            this.yearText.setVisibility(View.GONE);
            this.yearIcon.setVisibility(View.GONE);

            this.monthText.setVisibility(View.GONE);
            this.monthIcon.setVisibility(View.VISIBLE);
            this.monthIcon.setBackgroundResource(2130842216);

            if (this.albumCacheData.birthDay > 0L) {
              this.dayText.setText(this.albumCacheData.birthDay + "");
              this.dayText.setVisibility(View.VISIBLE);
              this.dayIcon.setBackgroundResource(2130842217);
            }
            else {
              this.dayText.setVisibility(View.GONE);
            }
          }
        }
        break;
      }

      // The rights text depends on both the album rights and isOwnerView.
      this.rightsView.setText(
        AlbumEnv.getInstance().getRightsText(this.albumCacheData.albumrights, this.isOwnerView));

      // Template albums replace the name and description with server-described items and drop the
      // root background. Other albums hide the custom and description areas and get a fixed
      // background.
      if (AlbumCacheDataUtil.isTemplateAlbum(this.albumCacheData))
      {
        this.albumNameTextView.setVisibility(View.GONE);
        this.albumDescTextView.setVisibility(View.GONE);
        this.customItemContainer.setVisibility(View.VISIBLE);
        addCustomAlbumItems(this.albumCacheData);
        this.rootContainer.setBackgroundDrawable(null);
      }
      else {
        this.customItemContainer.setVisibility(View.GONE);
        this.descriptionContainer.setVisibility(View.GONE);
        this.rootContainer.setBackgroundResource(2130841626);
      }
    }
  }

  /**
   * Rebuilds the template item column from scratch; removeAllViews prevents duplicates when data
   * is set again. For template albums the banner URL also becomes the cover. Items are handled in
   * list order, which is their stacking order; null items and type 5 are skipped, and unknown
   * types are only logged.
   */
  private void addCustomAlbumItems(AlbumCacheData data)
  {
    if (AlbumCacheDataUtil.isTemplateAlbum(this.albumCacheData)) {
      String url = AlbumCacheDataUtil.getBannerUrl(this.albumCacheData);
      setCoverImageUrl(url);
    }

    this.customItemContainer.removeAllViews();

    ArrayList<CustomAlbumItem> items = AlbumCacheDataUtil.getTemplateItems(data);

    if ((items == null) || (items.isEmpty())) {
      return;
    }
    for (Iterator localIterator = items.iterator(); localIterator.hasNext(); ) {
      CustomAlbumItem item = (CustomAlbumItem)localIterator.next();

      if (item == null)
      {
        continue;
      }
      switch (item.iItemType) {
      case 2:
        addDateItem(this.customItemContainer, item);
        break;
      case 0:
        addTitleItem(this.customItemContainer, item);
        break;
      case 1:
        addAvatarItem(this.customItemContainer, item);
        break;
      case 3:
        // Description and upload-button items add no views to the column: the first fills
        // descriptionContainer and the second restyles defaultUploadButton.
        addDescriptionItem(this.albumCacheData.albumdesc, item);
        break;
      case 4:
        addUploadButtonItem(this.customItemContainer, item);
        break;
      case 5:
        break;
      default:
        FLog.warn("QZoneAlbumHeaderView", "CustomAlbumItemType unkown type(" + item.iItemType + ")");
      }
    }
  }

  /**
   * Template sizes are halved with integer division before the dp conversion. Example: iDiameter
   * 121 gives a 60 dp square avatar, which is loaded for the album owner.
   */
  private void addAvatarItem(LinearLayout container, CustomAlbumItem item)
  {
    AvatarImageView avatar = new AvatarImageView(this.hostActivity);
    avatar.setSelector(0);
    avatar.setWillNotDraw(false);
    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(AlbumEnv.getInstance().dpToPx(item.iDiameter / 2), AlbumEnv.getInstance().dpToPx(item.iDiameter / 2));

    param.topMargin = AlbumEnv.getInstance().dpToPx(item.iMarginTop / 2);
    param.gravity = toGravity(item.iAlignment);
    container.addView(avatar, param);
    avatar.loadAvatar(this.albumCacheData.ownerUin);
  }

  /**
   * Adds a single-line text with the creation date and the photo count. Example: createTime 0 with
   * albumnum 12 gives no date, only a space, 12 and the suffix. The date uses the default locale
   * and time zone.
   */
  private void addDateItem(LinearLayout container, CustomAlbumItem item)
  {
    SafeTextView date = new SafeTextView(this.hostActivity);
    date.setMaxLines(1);
    date.setTextColor((int)item.iTextColor);
    date.setTextSize(TypedValue.COMPLEX_UNIT_PX, AlbumEnv.getInstance().dpToPx(14.0F));
    Date mDate = new Date(this.albumCacheData.createTime * 1000L);
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

    date.setText(
      (this.albumCacheData.createTime > 0 ? format.format(mDate) : "") + " " + this.albumCacheData.albumnum + "张");

    // Combines a vertical flag with the horizontal value from toGravity.
    date.setGravity(0x10 | toGravity(item.iAlignment));
    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    param.topMargin = AlbumEnv.getInstance().dpToPx(item.iMarginTop / 2);
    param.gravity = toGravity(item.iAlignment);
    // The background image loads asynchronously and is handed, along with the text view, to
    // HeaderCoverLoadListener; the view itself is added immediately.
    if (item.stBgImage != null) {
      QZoneAlbumUtil.loadImageOptionally(item.stBgImage.strUrl, true, 
        new HeaderCoverLoadListener(this, date));
    }
    container.addView(date, param);
  }

  /**
   * A blank or whitespace-only description hides the description block and skips image loading.
   * The text color comes from the item only when the album has photos; an empty album uses a fixed
   * color. Left and right images load through separate listeners.
   */
  private void addDescriptionItem(String desc, CustomAlbumItem item)
  {
    if (this.descriptionContainer != null) {
      if ((TextUtils.isEmpty(desc)) || (TextUtils.isEmpty(desc.trim()))) {
        this.descriptionContainer.setVisibility(View.GONE);
        return;
      }
      this.descriptionContainer.setVisibility(View.VISIBLE);
      this.descriptionText.setVisibility(View.VISIBLE);
      this.descriptionText.setTextColor(this.albumCacheData.albumnum > 0 ? (int)item.iTextColor : -16777216);

      this.descriptionText.setText(desc);

      if (item.stLeftImage != null) {
        QZoneAlbumUtil.loadImage(item.stLeftImage.strUrl, new HeaderBackgroundListener(this));
      }
      if (item.stRightImage != null)
        QZoneAlbumUtil.loadImage(item.stRightImage.strUrl, new HeaderBackgroundListener2(this));
    }
  }

  /**
   * Skipped when there is no album name. The font tier depends on name length: over 20 characters
   * is small, over 10 is middle, otherwise large. The size is halved, then converted from dp to
   * pixels. Example: a 15-character name with iMiddleFontSize 36 gets dpToPx(18) px, at most two
   * lines with an end ellipsis.
   */
  private void addTitleItem(LinearLayout container, CustomAlbumItem item)
  {
    if ((this.albumCacheData == null) || (TextUtils.isEmpty(this.albumCacheData.albumname))) {
      return;
    }
    SafeTextView titleText = new SafeTextView(this.hostActivity);
    titleText.setMaxLines(2);
    titleText.setTextColor((int)item.iTextColor);
    int fontSize = item.iLargeFontSize;
    if (this.albumCacheData.albumname.length() > 20)
      fontSize = item.iSmallFontSize;
    else if (this.albumCacheData.albumname.length() > 10) {
      fontSize = item.iMiddleFontSize;
    }
    fontSize /= 2;
    titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AlbumEnv.getInstance().dpToPx(fontSize));
    titleText.setText(this.albumCacheData.albumname);

    titleText.setEllipsize(TextUtils.TruncateAt.END);
    titleText.setGravity(0x10 | toGravity(item.iAlignment));
    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    param.topMargin = AlbumEnv.getInstance().dpToPx(item.iMarginTop / 2);
    param.gravity = toGravity(item.iAlignment);
    if (item.stBgImage != null) {
      QZoneAlbumUtil.loadImageOptionally(item.stBgImage.strUrl, true, new TextBackgroundListener(this, titleText));
    }
    container.addView(titleText, param);
  }

  /**
   * Requires both album data and defaultUploadButton. The pressed color pairs with the first state
   * set and the plain color with the empty set, which matches any state and so must stay last.
   * Both background images arrive asynchronously through the slot listeners.
   */
  private void addUploadButtonItem(LinearLayout container, CustomAlbumItem item)
  {
    if ((this.albumCacheData == null) || (this.defaultUploadButton == null)) {
      return;
    }
    int[] colors = { (int)item.iTextColorClick, (int)item.iTextColor };
    int[][] states = { { 16842919 }, new int[0] };
    ColorStateList colorList = new ColorStateList(states, colors);
    this.defaultUploadButton.setTextColor(colorList);

    if (item.stBgImage != null) {
      QZoneAlbumUtil.loadImage(item.stBgImage.strUrl, new HeaderSlotOneListener(this));
    }

    if (item.stBgImageClick != null)
      QZoneAlbumUtil.loadImage(item.stBgImageClick.strUrl, new HeaderSlotTwoListener(this));
  }

  /**
   * Combines two asynchronously loaded images into one button background. The normal image is
   * applied alone only while the pressed one is missing. Example: if normal arrives first it shows
   * at once, and when pressed arrives a state list replaces it; if pressed arrives first, nothing
   * changes until normal arrives.
   */
  private void updateButtonBackground(Drawable drawable, int type)
  {
    if (type == 1) {
      this.normalDrawable = drawable;
      if (this.pressedDrawable == null)
        this.defaultUploadButton.setBackgroundDrawable(drawable);
    }
    if (type == 2) {
      this.pressedDrawable = drawable;
    }
    if ((this.normalDrawable != null) && (this.pressedDrawable != null)) {
      StateListDrawable stateListDrawable = new StateListDrawable();
      Drawable normal = this.normalDrawable;
      Drawable pressed = this.pressedDrawable;
      // Order matters because StateListDrawable uses the first matching entry, so the pressed
      // entry comes first and the empty catch-all entry comes last.
      stateListDrawable.addState(new int[] { 16842919 }, pressed);
      stateListDrawable.addState(new int[] { 16842910 }, normal);
      stateListDrawable.addState(new int[0], normal);
      this.defaultUploadButton.setBackgroundDrawable(stateListDrawable);
    }
  }

  /**
   * Maps template alignment to a gravity value: 0 gives 3, 2 gives 5, and anything else, including
   * 1, gives 1.
   */
  private int toGravity(int alignment)
  {
    switch (alignment) {
    case 0:
      return 3;
    case 2:
      return 5;
    }
    return 1;
  }

  /**
   * Must run after findViews. Passing null to setCircledPeopleList starts the strip collapsed and
   * the people wrapper hidden.
   */
  private void setupFaceList()
  {
    this.faceList.setAdapter(new FaceAdapter());
    this.faceList.setOnItemClickListener(new HeaderItemClickListener(this));
    setCircledPeopleList(null);
  }

  /**
   * Writes the static screenWidth, so the width read by the most recently constructed instance is
   * the one every FaceAdapter uses.
   */
  private void initScreenWidth(Context context) {
    WindowManager wm = (WindowManager)context.getSystemService("window");
    Display display = wm.getDefaultDisplay();
    screenWidth = display.getWidth();
  }

  /**
   * The people wrapper's toggle listener can later be replaced by
   * setmCircledPeopleWrapperOnClickListener.
   */
  private void setupClickListeners() {
    this.visitorWrapper.setOnClickListener(new HeaderClickListener(this));
    this.circledPeopleContainer.setOnClickListener(
      new HeaderSecondClickListener(this));
    this.peopleWrapper.setOnClickListener(new HeaderToggleClickListener(this));
  }

  public static int getBitmapSize() {
    return bitmapSize;
  }

  public static void setBitmapSize(int bitmapSize) {
    QZoneAlbumHeaderView.bitmapSize = bitmapSize;
  }
  /**
   * On enter, scales the strip up from 10% while sliding it up 650 px over 500 ms, then hides all
   * edit containers. On exit, plays the reverse, sets the strip GONE right after starting the
   * animation, and 500 ms later runs HeaderExpandRunnable through a Handler on the calling
   * thread's looper.
   */
  private void animateFaceList(boolean enter) {
    if (enter) {
      this.faceList.setVisibility(View.VISIBLE);
      ScaleAnimation scale = new ScaleAnimation(0.1F, 1.0F, 0.1F, 1.0F);
      TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 650.0F, 0.0F);
      AnimationSet set = new AnimationSet(true);
      set.addAnimation(scale);
      set.addAnimation(translate);
      set.setDuration(500L);
      this.faceList.startAnimation(set);
      updateContainerVisibility(false);
    } else {
      ScaleAnimation scale = new ScaleAnimation(1.0F, 0.1F, 1.0F, 0.1F);
      TranslateAnimation translate = new TranslateAnimation(0.0F, 0.0F, 0.0F, 650.0F);
      AnimationSet set = new AnimationSet(true);

      set.addAnimation(scale);
      set.addAnimation(translate);
      set.setDuration(500L);
      // setLayerType exists only from API 11, hence the version check.
      if (Build.VERSION.SDK_INT >= 11) {
        this.faceList.setLayerType(1, null);
      }
      this.faceList.startAnimation(set);
      this.faceList.setVisibility(View.GONE);
      new Handler().postDelayed(new HeaderExpandRunnable(this), 
        500L);
    }
  }

  /**
   * Hides all four edit-related containers and, when the flag is true, reveals only the one for
   * albumType. A false flag leaves all of them hidden, as the open face strip does. In the default
   * case the template column is shown only if isTemplateAlbum is also true.
   */
  private void updateContainerVisibility(boolean visibility)
  {
    this.defaultEditContainer.setVisibility(View.GONE);

    this.editGroup.setVisibility(View.GONE);

    this.travelEditContainer.setVisibility(View.GONE);

    this.customItemContainer.setVisibility(View.GONE);

    switch (this.albumType) {
    case 9:
      if (visibility) {
        this.editGroup.setVisibility(View.VISIBLE);
        this.albumDescTextView.setVisibility(View.GONE);
      }
      break;
    case 8:
      if (visibility) {
        this.travelEditContainer.setVisibility(View.VISIBLE);
        this.albumDescTextView.setVisibility(View.GONE);
      }
      break;
    default:
      if (visibility) {
        this.defaultEditContainer.setVisibility(View.VISIBLE);
      }
      if ((visibility) && (AlbumCacheDataUtil.isTemplateAlbum(this.albumCacheData)))
        this.customItemContainer.setVisibility(View.VISIBLE);
      break;
    }
  }

  /**
   * An OutOfMemoryError from the resource decode is logged and swallowed so the header still
   * builds. Either way the cover layout stays hidden until showCoverIfRequested runs.
   */
  private void setDefaultCoverImage()
  {
    try
    {
      this.coverImage.setImageResource(2130842210);
    }
    catch (OutOfMemoryError e)
    {
      FLog.warnWithThrowable("QZoneAlbumHeaderView", "setCoverImageDefault error", e);
    }
    this.coverImage.setBackgroundColor(Color.TRANSPARENT);
    this.coverLayout.setVisibility(View.GONE);
  }

  /**
   * A null or empty URL resets to the default cover instead of loading. Otherwise the URL is
   * normalized and loading is deferred through runWhenAttached, so calls made before attachment
   * still run later.
   */
  public void setCoverImageUrl(String imageUrl)
  {
    if (TextUtils.isEmpty(imageUrl)) {
      setDefaultCoverImage();
    } else {
      imageUrl = normalizeImageUrl(imageUrl);
      FLog.log("QZoneAlbumHeaderView", FLog.LEVEL_ERROR, "setCoverImageUrl(): imageUrl=" + imageUrl);
      runWhenAttached(new CoverImageLoader(this, imageUrl));
    }
  }

  /**
   * Hands the drawable to CoverDrawableUpdater on the UI thread, so background loaders can call
   * this directly.
   */
  private void postCoverDrawable(Drawable drawable)
  {
    this.hostActivity.runOnUiThread(new CoverDrawableUpdater(this, drawable));
  }

  /**
   * Replaces every /a/ segment with /c/; for example, host/a/123 becomes host/c/123. The original
   * is kept only when the result is empty, which requires an empty input.
   */
  private String normalizeImageUrl(String imageUrl) {
    if (imageUrl != null) {
      String newPath = Pattern.compile("/a/").matcher(imageUrl).replaceAll("/c/");
      if ((newPath != null) && (newPath.length() > 0))
        imageUrl = newPath;
    }
    return imageUrl;
  }

  /**
   * Paths starting with a slash are returned unchanged. Otherwise a cache hit fills the builder
   * and releases the latch at once, while a miss starts a load with ImagePathResolver holding the
   * same latch and builder. The calling thread blocks in await until the latch reaches zero; if
   * interrupted, it returns whatever the builder holds, possibly nothing.
   */
  private String resolveLocalImagePath(String imagePath) {
    if ((imagePath != null) && (!imagePath.startsWith("/"))) {
      ImageLoader imageLoader = ImageLoader.getInstance(getContext());
      final StringBuilder builder = new StringBuilder();
      final CountDownLatch countDownLatch = new CountDownLatch(1);
      ImagePathResolver l = new ImagePathResolver(this, countDownLatch, imageLoader, imagePath, builder);
      File localFile = imageLoader.getCachedFile(imagePath);
      if ((localFile == null) || (!localFile.exists())) {
        imageLoader.loadImage(imagePath, l);
      } else {
        builder.append(localFile.getAbsolutePath());
        countDownLatch.countDown();
      }
      try {
        countDownLatch.await();
      } catch (InterruptedException e) {
        e.printStackTrace();
        FLog.infoWithThrowable("QZoneAlbumHeaderView", "InterruptedException when countDownLatch.await()", e);
      }
      imagePath = builder.toString();
    }
    return imagePath;
  }

  /**
   * Decodes a local cover file by its type and returns null on any failure or unsupported type.
   * GIFs use the decoder's bitmap. webp, png, jpg and jpeg are center-cropped to coverImage's
   * current size on API 10 and later, or below that decoded within 1.5 times the screen size; for
   * example, a 1080 by 1920 screen gives bounds of 1620 by 2880.
   */
  private Bitmap loadCoverBitmap(String imagePath) {
    Bitmap bitmap = null;
    String imageType = AlbumEnv.getInstance().getImageType(imagePath);
    if ("gif".equalsIgnoreCase(imageType)) {
      GifDecoder gifDecoder = new GifDecoder();
      int resultCode = -1;
      try {
        resultCode = gifDecoder.read(new FileInputStream(imagePath));
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        FLog.infoWithThrowable("QZoneAlbumHeaderView", 
          String.format("FileNotFoundException occured when gifDecoder.read(new FileInputStream(%s))", new Object[] { imagePath }), e);
      }
      // A result code of 0 is the success case. A square bitmap between 95 and 99 pixels tall
      // records 98 as the shared bitmap size.
      if (resultCode == 0) {
        bitmap = gifDecoder.getBitmap();
        if ((bitmap != null) && (bitmap.getHeight() >= 95) && 
          (bitmap.getHeight() <= 99) && (bitmap.getHeight() == bitmap.getWidth())) {
          setBitmapSize(98);
        }
      }
      else {
        FLog.info("QZoneAlbumHeaderView", 
          String.format("gifDecoder.read(new FileInputStream(%s)) fail, resultCode=%s", new Object[] { imagePath, Integer.valueOf(resultCode) }));
      }
    }
    else if (("webp".equalsIgnoreCase(imageType)) || 
      ("png".equalsIgnoreCase(imageType)) || 
      ("jpg".equalsIgnoreCase(imageType)) || 
      ("jpeg".equalsIgnoreCase(imageType)))
    {
      // BitmapRegionDecoder, used for the size probe below, exists only from API 10.
      if (Build.VERSION.SDK_INT >= 10)
      {
        // The view's size at call time is the crop target; both values are 0 before the view has
        // been laid out.
        int width = coverImage.getWidth();
        int height = coverImage.getHeight();
        try
        {
          bitmap = ImageCenterCropHelper.centerCropFileScaled(imagePath, width, height, 3);
          BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(imagePath, true);
          // Only a source of exactly 135 by 135 records 135 as the shared bitmap size, and the
          // decoder is recycled right after the probe.
          if ((decoder.getHeight() == 135) && (decoder.getWidth() == 135) && (decoder.getHeight() == decoder.getWidth())) {
            setBitmapSize(135);
          }
          decoder.recycle();
        }
        catch (IOException e) {
          e.printStackTrace();
          FLog.infoWithThrowable("QZoneAlbumHeaderView", 
            String.format("IOException occured when ImageCenterCropHelper.crop(%s, %s, %s, listener)", new Object[] { imagePath, Integer.valueOf(width), Integer.valueOf(height) }), e);
        }
      }
      else
      {
        int width = (int)(getContext().getResources().getDisplayMetrics().widthPixels * 1.5D);
        int height = (int)(getContext().getResources().getDisplayMetrics().heightPixels * 1.5D);
        try {
          BitmapFactory.Options sizeOpt = AlbumEnv.getInstance().getDecodeOptions(new File(imagePath), width, height);
          bitmap = BitmapFactory.decodeFile(imagePath, sizeOpt);
        } catch (IOException e) {
          e.printStackTrace();
          FLog.infoWithThrowable("QZoneAlbumHeaderView", 
            String.format("IOException occured when BitmapFactory.decodeFile(%s, sizeOpt)", new Object[] { imagePath }), e);
        } catch (OutOfMemoryError e) {
          e.printStackTrace();
          FLog.infoWithThrowable("QZoneAlbumHeaderView", 
            String.format("OutOfMemoryError occured when BitmapFactory.decodeFile(%s, sizeOpt)", new Object[] { imagePath }), e);
        }
      }
    }
    else {
      FLog.info("QZoneAlbumHeaderView", 
        String.format("cropBitmapSync(): unsupported image format: %s, path=%s", new Object[] { imageType, imagePath }));
    }

    return bitmap;
  }

  /**
   * Does nothing when the flag is false, so the cover layout keeps whatever visibility it already
   * has.
   */
  private void showCoverIfRequested()
  {
    if (this.coverShowRequested)
      this.coverLayout.setVisibility(View.VISIBLE); 
  }

  /**
   * A null argument changes nothing. The trimmed text is stored, and types 9 and 8 show it in
   * their own cover text view only when non-empty. The default type instead closes an open face
   * strip by clicking the people wrapper, firing whatever listener is set on it, then reveals the
   * cover if requested.
   */
  public void setCoverText(String string)
  {
    if (string != null) {
      this.coverText = string.trim();
      switch (this.albumType) {
      case 9:
        if (this.coverTravelText != null) {
          this.coverTravelText.setTextColor(getResources().getColorStateList(
            2131297358));

          if (!TextUtils.isEmpty(this.coverText)) {
            this.coverTravelText.setText(this.coverText);
            this.coverTextContainer.setVisibility(View.VISIBLE);
          } else {
            this.coverTextContainer.setVisibility(View.GONE);
          }
        }
        break;
      case 8:
        if (this.coverTextView != null) {
          this.coverTextView.setTextColor(getResources().getColorStateList(
            2131297358));

          if (!TextUtils.isEmpty(this.coverText)) {
            this.coverTextView.setText(this.coverText);
            this.coverTextView.setVisibility(View.VISIBLE);
          } else {
            this.coverTextView.setVisibility(View.GONE);
          }
        }
        break;
      default:
        if (this.faceList.getVisibility() == View.VISIBLE) {
          this.peopleWrapper.performClick();
        }
        showCoverIfRequested();
      }
    }
  }

  /**
   * When the rights text equals the fixed private label, the counter is made invisible and nothing
   * else changes. Otherwise 1 to 999 show as is, 1000 and above show as 999+, 0 clears the text,
   * and a negative count leaves the prefix with no number. Example: 1500 gives 999+.
   */
  public void setVisitorsCount(int count, AlbumCacheData data)
  {
    if ((data != null) && ("仅自己可见".equals(AlbumEnv.getInstance().getRightsText(data.albumrights, this.isOwnerView)))) {
      this.visitorWrapper.setVisibility(View.INVISIBLE); return;
    }

    String contain = "";
    if ((count > 0) && (count < 1000)) {
      contain = "" + count;
    }
    else if (count >= 1000) {
      contain = "999+";
    }
    else {
      if (count == 0) {
        this.visitorText.setText("");
        return;
      }
    }this.visitorText.setText("浏览量 " + contain);
  }

  public void setOnVisitorButtonClickListener(AbsQZoneAlbumHeaderView.OnVisitorButtonClickListener listener)
  {
    this.visitorButtonClickListener = listener;
  }

  public void setOnShareButtonClickListener(AbsQZoneAlbumHeaderView.OnShareButtonClickListener listener)
  {
    this.shareButtonClickListener = listener;
  }

  /**
   * The text is updated only for positive counts, so zero keeps the previous label, but the field
   * always takes the new value.
   */
  public void setCircledPeopleCount(int count)
  {
    if (count > 0) {
      this.circledPeopleText.setText("圈出" + count + "人");
    }
    this.circledPeopleCount = count;
  }

  /**
   * A non-empty list shows the wrapper, sets the count label, stores that label as the tag for
   * later restores, and replaces the adapter's faces. A null or empty list collapses the strip,
   * restores the label from the tag, shows the hint and hides the wrapper.
   */
  public void setCircledPeopleList(List<FaceData> data)
  {
    String peopleCountText;
    if ((data != null) && (data.size() != 0)) {
      this.peopleWrapper.setVisibility(View.VISIBLE);
      peopleCountText = "圈出" + data.size() + "人";

      this.circledPeopleText.setText(peopleCountText);
      this.circledPeopleText.setTag(peopleCountText);
      ((FaceAdapter)this.faceList.getListAdapter()).setFaces(data);
    } else {
      animateFaceList(false);
      this.peopleCountWrapper.setBackgroundResource(2130842205);

      this.circledPeopleText.setText("" + this.circledPeopleText.getTag());
      this.peopleHintText.setVisibility(View.VISIBLE);
      this.peopleWrapper.setVisibility(View.GONE);
    }
  }

  /**
   * Performs the same collapse as the empty case of setCircledPeopleList, but only when the strip
   * is currently visible; when it is already collapsed, nothing happens.
   */
  public void collapseFaceList() {
    if ((this.faceList != null) && (this.faceList.getVisibility() == View.VISIBLE)) {
      animateFaceList(false);
      this.peopleCountWrapper.setBackgroundResource(2130842205);

      this.circledPeopleText.setText("" + this.circledPeopleText.getTag());
      this.peopleHintText.setVisibility(View.VISIBLE);
      this.peopleWrapper.setVisibility(View.GONE);
    }
  }

  /**
   * All four upload controls share one listener, whichever of them is visible, so every one of
   * them must exist in the layout.
   */
  public void setOnUploadPhotoButtonClickListener(View.OnClickListener listener)
  {
    this.uploadButton.setOnClickListener(listener);
    this.uploadImage.setOnClickListener(listener);
    this.travelUploadButton.setOnClickListener(listener);
    this.defaultUploadButton.setOnClickListener(listener);
  }

  public void setOnPeopleHeadClickListener(AbsQZoneAlbumHeaderView.OnPeopleHeadClickListener listener)
  {
    this.peopleHeadClickListener = listener;
  }

  public void setmCircledPeopleWrapperOnClickListener(View.OnClickListener listener) {
    this.peopleWrapper.setOnClickListener(listener);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Forwards only to the root container and leaves this view's own visibility unchanged, so
   * getVisibility on this view need not match what is shown.
   */
  public void setVisibility(int visibility)
  {
    this.rootContainer.setVisibility(visibility);
  }

  /**
   * cancel(true) may interrupt a running task, and any exception it throws is ignored. Nothing
   * happens while the field is null.
   */
  public void cancelLoading()
  {
    if (this.coverLoadTask != null)
      try {
        this.coverLoadTask.cancel(true);
      }
      catch (Exception localException)
      {
      }
  }

  /**
   * Appends in place to the adapter's list only when every part is non-null. Unlike setFaces, it
   * neither notifies the adapter nor re-measures the strip.
   */
  public void addFaceData(List<FaceData> faceDatas)
  {
    if ((this.faceList != null) && (this.faceList.getListAdapter() != null) && (faceDatas != null) && (((QZoneAlbumHeaderView.FaceAdapter)this.faceList.getListAdapter()).faceList != null))
    {
      ((QZoneAlbumHeaderView.FaceAdapter)this.faceList.getListAdapter()).faceList.addAll(
        faceDatas);
    }
  }

  /**
   * Replaces the faces through setFaces, which notifies and resizes. A null list is ignored here,
   * which matters because setFaces cannot take null.
   */
  public void setFaceDataList(List<FaceData> faceDatas) {
    if ((this.faceList != null) && (this.faceList.getListAdapter() != null) && (faceDatas != null))
      ((QZoneAlbumHeaderView.FaceAdapter)this.faceList.getListAdapter()).setFaces(faceDatas);
  }

  /**
   * Returns the adapter's own list, not a copy, so the caller's changes affect the strip. Passing
   * it back to setFaces would empty it, because setFaces clears before copying.
   */
  public List<FaceData> getFaceDataList()
  {
    return (this.faceList == null) || (this.faceList.getListAdapter() == null) ? null : ((QZoneAlbumHeaderView.FaceAdapter)this.faceList.getListAdapter()).faceList;
  }

  /**
   * Clears the list in place without notifying the adapter.
   */
  public void clearFaceData()
  {
    if ((this.faceList != null) && (this.faceList.getListAdapter() != null) && (((QZoneAlbumHeaderView.FaceAdapter)this.faceList.getListAdapter()).faceList != null))
      ((QZoneAlbumHeaderView.FaceAdapter)this.faceList.getListAdapter()).faceList.clear();
  }

  /**
   * Returns 0 whenever the strip, its adapter or the list is missing.
   */
  public int getFaceDataCount()
  {
    return (this.faceList == null) || (this.faceList.getListAdapter() == null) || (((QZoneAlbumHeaderView.FaceAdapter)this.faceList.getListAdapter()).faceList == null) ? 0 : ((QZoneAlbumHeaderView.FaceAdapter)this.faceList.getListAdapter()).faceList.size();
  }

  /**
   * Draws its text a second time, centered both horizontally and vertically in the view, on top of
   * the normal TextView drawing.
   */
  public static class CenterTextView extends TextView
  {
    public CenterTextView(Context context)
    {
      super(context);
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    /**
     * Only the one-argument constructor runs the class-verification hook.
     */
    public CenterTextView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
      super(context, attrs);
    }

    protected void onDraw(Canvas canvas)
    {
      super.onDraw(canvas);
      TextPaint textPaint = new TextPaint();
      textPaint.setColor(-1);
      textPaint.setTextSize(getTextSize());
      textPaint.setTextAlign(Paint.Align.CENTER);
      textPaint.setAntiAlias(true);
      Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
      float textHeight = fontMetrics.bottom - fontMetrics.top;

      // The baseline centers the full font box vertically. Example: with height 100, top -30 and
      // bottom 8, the text height is 38 and the baseline is 100 - 31 - 8 = 61.
      float baseline = getHeight() - (getHeight() - textHeight) / 2.0F - fontMetrics.bottom;
      canvas.drawText(getText().toString(), getWidth() / 2, baseline, textPaint);
    }
  }

  /**
   * Besides providing item views, this adapter sizes the strip to fit its items, capped at
   * screenWidth, using the parent captured on the first getView call.
   */
  public static class FaceAdapter extends BaseAdapter
  {
    private List<FaceData> faceList = new ArrayList();
    AdapterView<ListAdapter> adapterView = null;
    /**
     * True after new faces are set; getView then schedules one width adjustment, which clears the
     * flag.
     */
    private boolean needsLayout = true;

    private FaceAdapter()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        MobileQQ.class.getName();
      }
    }

    public Object getItem(int position)
    {
      return getFaceData(position);
    }

    /**
     * faces must be non-null, because addAll would throw. After the list is cleared and refilled,
     * observers are notified, and if a parent is already known the width is recomputed at once.
     */
    public void setFaces(List<FaceData> faces) {
      this.faceList.clear();
      this.faceList.addAll(faces);
      notifyDataSetChanged();
      this.needsLayout = true;
      if (this.adapterView != null)
        adjustWidth(this.adapterView);
    }

    public int getCount()
    {
      return this.faceList.size();
    }

    public FaceData getFaceData(int position) {
      return this.faceList.get(position);
    }

    public long getItemId(int position)
    {
      return position;
    }

    /**
     * The first parent seen is kept for later width updates. Views are recycled through the holder
     * that createView stores as the tag.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
      if (this.adapterView == null) {
        this.adapterView = ((AdapterView)parent);
      }
      if (convertView == null) {
        convertView = QZoneAlbumHeaderView.FaceAdapter.FaceViewHolder.createView(parent);
      }
      FaceData face = getFaceData(position);
      QZoneAlbumHeaderView.FaceAdapter.FaceViewHolder holder = (QZoneAlbumHeaderView.FaceAdapter.FaceViewHolder)convertView.getTag();

      holder.bind(face);

      if (this.needsLayout) {
        scheduleWidthAdjust((AdapterView)parent);
      }
      return convertView;
    }

    /**
     * Runs at most once per setFaces: the flag is cleared first, and an empty adapter stops there.
     * Otherwise AdapterWidthFitListener is registered for the next global layout and a layout pass
     * is requested.
     */
    public void scheduleWidthAdjust(AdapterView<ListAdapter> parent) {
      if (this.needsLayout) {
        this.needsLayout = false;
        if (getCount() == 0) {
          return;
        }
        parent.getViewTreeObserver()
          .addOnGlobalLayoutListener(new AdapterWidthFitListener(
          this, parent));

        parent.requestLayout();
      }
    }

    /**
     * Measures a fresh view for item 0, with both measure specs 0, and multiplies its width by the
     * item count, capped at screenWidth. Example: 80 px per face with 5 faces gives 400 px; 20
     * faces give 1600 px, cut to 1080 on a 1080 px screen. Since it calls getView while
     * needsLayout may be true, it can also schedule the global-layout adjustment.
     */
    public void adjustWidth(AdapterView<ListAdapter> parent) {
      if (getCount() == 0) {
        return;
      }
      View view = getView(0, null, parent);
      view.measure(0, 0);
      int width = view.getMeasuredWidth() * getCount();
      if (width > QZoneAlbumHeaderView.screenWidth) {
        width = QZoneAlbumHeaderView.screenWidth;
      }
      parent.getLayoutParams().width = width;
      parent.requestLayout();
    }

    static class FaceViewHolder
    {
      private TextView nameText;
      private AsyncImageView avatarImage;

      private FaceViewHolder()
      {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
          MobileQQ.class.getName();
        }
      }

      /**
       * Inflates one face item without attaching it, stores the holder as the view's tag and gives
       * the avatar an oval processor, so getView can cast the tag directly.
       */
      private static View createView(ViewGroup parent)
      {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View ret = inflater.inflate(2130904891, parent, false);
        QZoneAlbumHeaderView.FaceAdapter.FaceViewHolder holder = new QZoneAlbumHeaderView.FaceAdapter.FaceViewHolder();
        ret.setTag(holder);
        holder.nameText = 
          ((TextView)ret.findViewById(2131369838));
        holder.avatarImage = 
          ((AsyncImageView)ret.findViewById(2131369837));
        holder.avatarImage.setAsyncImageProcessor(new OvalProcessor());
        return ret;
      }

      /**
       * A nickname of "0" or an empty one falls back to the numeric uin. The avatar URL is always
       * loaded.
       */
      public void bind(FaceData data) {
        if (("0".equals(data.targetnick)) || (TextUtils.isEmpty(data.targetnick)))
          this.nameText.setText("" + data.targetuin);
        else {
          this.nameText.setText(data.targetnick);
        }
        this.avatarImage.setAsyncImage(data.faceUrl);
      }
    }
  }
}
