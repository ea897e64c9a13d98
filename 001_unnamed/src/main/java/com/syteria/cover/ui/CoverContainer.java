/*
 * Shows a cover either as one image, loaded from a URL or the bundled default, or as a photo wall,
 * switching between the two views handed in by setCoverImage and setPhotoWallView. setCacheCover
 * reads the cached cover and turns it into a 1000024 message on the handler from setHandler.
 * handleMessage decodes that message, and 1000016 play messages, into calls to the setCover
 * overloads and the photo-wall controls. A loading bar overlay is attached while a URL image loads
 * and is removed by the image listener. The chosen gravity and the visible paddings together set
 * the vertical scroll offset.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.config.BaseConfig;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.utils.NetworkUtil;
import com.syteria.widget.OverlapLayout;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.model.CoverCacheData;

import java.util.ArrayList;
import android.view.View;


public class CoverContainer extends OverlapLayout
{
  /**
   * Marker value, compared by setCover and sent by setCacheCover, that selects the bundled default
   * image instead of a URL load.
   */
  public static final String DEFAULT_COVER = "QzoneDefaultCover";
  /**
   * Passed as the list of extra URLs when a single cover comes from a message or from
   * setCover(String).
   */
  public static final String[] EMPTY_URLS = new String[0];
  private CoverCacheData cacheData;
  /**
   * Gravity to apply once the current cover is on screen; 17, 48 and 80 are Android's Gravity
   * CENTER, TOP and BOTTOM. It takes effect at once for the default cover and the photo wall, and
   * in onLoadSuccess for URLs.
   */
  public int displayGravity = 17;
  public boolean defaultCoverShown = false;
  /**
   * Gravity currently used for the scroll offset; setGravity recomputes the scroll only when this
   * changes.
   */
  private int gravity = 17;
  public String currentCoverUrl = "";
  private CoverImageView coverImage;
  /**
   * True once a photo wall is set up or a URL image finishes loading, and cleared by every
   * non-empty single-cover setCover; the photo-wall controls act only while it is true.
   */
  private boolean coverLoaded = false;
  private boolean coverVisible = true;
  private Handler messageHandler;
  protected ProgressBar loadingBar;
  private RelativeLayout loadingContainer;
  private CoverPhotoWallView photoWallView;
  /**
   * Both start at -1, so the first setVisiblePadding call with real values differs and triggers
   * updateScroll.
   */
  private int visiblePaddingBottom = -1;
  private int visiblePaddingTop = -1;

  public CoverContainer(Context paramContext)
  {
    super(paramContext);
    init(paramContext);
  }

  public CoverContainer(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }

  public CoverContainer(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context);
  }

  private void init(Context paramContext)
  {
    initLoadingView(paramContext);
  }

  private void initLoadingView(Context paramContext)
  {
    this.loadingContainer = new RelativeLayout(paramContext);
    this.loadingContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    LayoutInflater localLayoutInflater = LayoutInflater.from(paramContext);
    // The bar is a 19 dp square scaled by density, centred by rule 13, RelativeLayout's
    // CENTER_IN_PARENT.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams((int)(19.0F * BaseConfig.getDensity()), (int)(19.0F * BaseConfig.getDensity()));
    localLayoutParams.addRule(13);
    // Inflated without a root, so its layout params are set by hand; neither the bar nor its
    // container is attached here, because showLoading does that.
    this.loadingBar = ((ProgressBar)localLayoutInflater.inflate(2130904018, null));
    this.loadingBar.setLayoutParams(localLayoutParams);
  }

  /**
   * Scrolls the content so the band picked by gravity sits between the top and bottom visible
   * paddings.
   */
  private void updateScroll()
  {
    int i;
    switch (this.gravity)
    {
    case 16:
    case 17:
      // Half the difference, rounded by adding 0.5 and truncating: top 40 and bottom 20 give 10.5,
      // so 10; top 10 and bottom 13 give -1.5+0.5, so -1.
      i = (int)((this.visiblePaddingTop - this.visiblePaddingBottom) / 2.0F + 0.5F);
      break;
    case 48:
      i = this.visiblePaddingTop;
      break;
    case 80:
      // A negative offset moves the content down by the bottom padding.
      i = -this.visiblePaddingBottom;
      break;
    default:
      // Any other gravity leaves the content unscrolled.
      i = 0;
      break;
    }
    scrollTo(0, i);
  }

  public CoverCacheData getCoverCacheData()
  {
    return this.cacheData;
  }

  /**
   * Reads the two codes this class puts on its handler: 1000016 carries a Boolean resume flag, and
   * 1000024 carries a cover URL or a photo-wall list, with the alignment code in arg1. Null
   * messages and other codes are ignored.
   */
  public void handleMessage(Message msg)
  {
    if (msg != null)
    {
      switch (msg.what)
      {
      case 1000016:
        // Play state changes only once a cover has loaded; earlier messages are dropped, not
        // queued.
        if (this.coverLoaded)
        {
          if (((Boolean)msg.obj).booleanValue())
          {
            this.photoWallView.resumePhotoWall();
            break;
          }
          this.photoWallView.pausePhotoWall(false);
        }
        break;
      case 1000024:
        if (msg.obj != null)
        {
          int i = msg.arg1;
          if (msg.obj instanceof String)
          {
            setCover((String)msg.obj, i, EMPTY_URLS);
            break;
          }
          if (msg.obj instanceof ArrayList)
          {
            setCover((ArrayList)msg.obj);
            // A wall started while the cover is marked not visible is paused at once:
            // postPhotoWallPlay(false) comes back as a 1000016 message that calls
            // pausePhotoWall(false).
            if (!this.coverVisible)
              postPhotoWallPlay(this.coverVisible);
          }
        }
        break;
      default:
        break;
      }
    }
  }

  /**
   * Each removal checks the parent first, so calling this when nothing is attached only hides the
   * bar.
   */
  public void hideLoading()
  {
    this.loadingBar.setVisibility(View.GONE);
    if (this.loadingBar.getParent() == this.loadingContainer)
      this.loadingContainer.removeView(this.loadingBar);
    if (this.loadingContainer.getParent() == this)
      removeView(this.loadingContainer);
  }

  public boolean isCoverLoaded()
  {
    return this.coverLoaded;
  }

  public boolean isCoverVisible()
  {
    return this.coverVisible;
  }

  public void playPhotoWall()
  {
    if ((this.photoWallView != null) && (this.coverLoaded))
      this.photoWallView.resumePhotoWall();
  }

  /**
   * The flag goes through the handler instead of acting directly; nothing is sent before
   * setHandler is called.
   */
  public void postPhotoWallPlay(boolean resume)
  {
    if (this.messageHandler != null)
    {
      Message localMessage = Message.obtain();
      Handler localHandler = this.messageHandler;
      localMessage.what = 1000016;
      localMessage.obj = Boolean.valueOf(resume);
      localHandler.sendMessage(localMessage);
    }
  }

  /**
   * Calls destroyPhotoWall on the wall, and only after a cover has loaded.
   */
  public void pausePhotoWall()
  {
    if ((this.photoWallView != null) && (this.coverLoaded))
      this.photoWallView.destroyPhotoWall();
  }

  /**
   * Reads the cached cover for uin and posts a 1000024 message describing it, so the view changes
   * later in handleMessage; does nothing without a handler or a cache entry.
   */
  public void setCacheCover(long uin)
  {
    boolean sendPhotoWall = true;
    if (this.messageHandler != null)
    {
      CoverCacheData localCoverCacheData = QZoneBusinessService.getInstance().getCoverService().getCachedCover(uin);
      if (localCoverCacheData != null)
      {
        this.cacheData = localCoverCacheData;
        String str;
        // Sent as arg2: whether the cover guide should be shown
        int j;
        if ((localCoverCacheData.type != null) && (localCoverCacheData.type.equals("PhotoWallCover")))
        {
          if ((localCoverCacheData.photoWall != null) && (localCoverCacheData.photoWall.size() > 0))
          {
            str = null;
            j = 0;
          }
          else
          {
            j = 0;
            // A photo-wall cover with no photos falls back to the default image.
            str = "QzoneDefaultCover";
            sendPhotoWall = false;
          }
        }
        else
        {
          // Other types resolve to a local path. An empty path with type default becomes the
          // default image, with arg2 set to 1 when isShowGuide is true; an empty path of any other
          // type leaves str empty, so no message is sent.
          str = QZoneCoverService.getCoverPath(BaseApplication.getContext(), localCoverCacheData);
          if ((TextUtils.isEmpty(str)) && (localCoverCacheData.type != null) && (localCoverCacheData.type.equals("default")))
          {
            str = "QzoneDefaultCover";
            if (QZoneCoverService.isShowGuide(BaseApplication.getContext()))
            {
              str = "QzoneDefaultCover";
              j = 1;
              sendPhotoWall = false;
            }
            else
            {
              sendPhotoWall = false;
              j = 0;
            }
          }
          else
          {
            sendPhotoWall = false;
            j = 0;
          }
        }
        // Alignment code for arg1 is -1 without cover info, and setCover treats it like 0,
        // centring with gravity 17.
        int i = -1;
        if (localCoverCacheData.coverInfo != null)
          i = localCoverCacheData.coverInfo.alignment;
        if (sendPhotoWall)
        {
          Handler localHandler2 = this.messageHandler;
          Message localMessage2 = localHandler2.obtainMessage(1000024, i, j, localCoverCacheData.photoWall);
          this.messageHandler.sendMessage(localMessage2);
        }
        else if (!TextUtils.isEmpty(str))
        {
          Handler localHandler1 = this.messageHandler;
          Message localMessage1 = localHandler1.obtainMessage(1000024, i, j, str);
          this.messageHandler.sendMessage(localMessage1);
        }
        // For the signed-in user's own photo wall flagged as updated, the flag is cleared first,
        // even offline, and a fresh copy is requested through the same handler only when the
        // network is available.
        if ((localCoverCacheData.type != null) && (localCoverCacheData.type.equals("PhotoWallCover")) && (localCoverCacheData.uin == LoginData.getInstance().getUin()) && (QZoneCoverService.isPhotoWallUpdated(localCoverCacheData.uin)))
        {
          QZoneCoverService.setPhotoWallUpdated(localCoverCacheData.uin, false);
          if (NetworkUtil.isNetworkAvailable(BaseApplication.getContext()))
            QZoneBusinessService.getInstance().getCoverService().getCover(this.messageHandler, localCoverCacheData.uin);
        }
      }
    }
  }

  public void setCover(String coverUrl)
  {
    // Maps the current gravity back to alignment codes: 48 to 1, 80 to 2 and anything else to 0,
    // so a gravity of 16 comes back as 17.
    setCover(coverUrl, this.gravity == 48 ? 1 : (this.gravity == 80 ? 2 : 0), EMPTY_URLS);
  }

  /**
   * Needs both the photo wall view and the cover image set beforehand; a null list or no wall view
   * leaves everything unchanged.
   */
  public void setCover(ArrayList paramArrayList)
  {
    if ((paramArrayList != null) && (this.photoWallView != null))
    {
      this.coverImage.setVisibility(View.GONE);
      this.displayGravity = 17;
      setGravity(this.displayGravity);
      this.photoWallView.initPhotoWall(paramArrayList);
      this.photoWallView.resumePhotoWall();
      this.photoWallView.setVisibility(View.VISIBLE);
      this.coverLoaded = true;
    }
  }

  public void setCover(String currentCoverUrl, int alignment, String... paramArrayOfString)
  {
    int i = 17;
    // An empty URL is ignored entirely.
    if (!TextUtils.isEmpty(currentCoverUrl))
    {
      if (this.coverImage != null)
        this.coverImage.setVisibility(View.VISIBLE);
      if (this.photoWallView != null)
      {
        this.photoWallView.setVisibility(View.GONE);
        this.photoWallView.destroyPhotoWall();
      }
      // Any non-empty URL takes the single-image path: the photo wall is torn down and coverLoaded
      // cleared even when the URL matches the current one.
      this.coverLoaded = false;
      // currentCoverUrl is stored even when coverImage is null, so a later call with the same URL
      // stops here and loads nothing.
      if (!this.currentCoverUrl.equals(currentCoverUrl))
      {
        this.currentCoverUrl = currentCoverUrl;
        if (this.coverImage != null)
        {
          if ("QzoneDefaultCover".equals(currentCoverUrl))
            hideLoading();
          // Alignment 1 maps to TOP (48), 2 to BOTTOM (80), and anything else, including -1, to
          // CENTER (17).
          switch (alignment)
          {
          case 1:
            i = 48;
            break;
          case 2:
            i = 80;
            break;
          default:
            break;
          }
          this.displayGravity = i;
          if ("QzoneDefaultCover".equals(currentCoverUrl))
          {
            // The default image is applied synchronously, so gravity is set now rather than in the
            // load listener.
            setGravity(this.displayGravity);
            try
            {
              // Error rather than Exception is caught, so an error thrown while setting the
              // resource is printed instead of propagating.
              this.coverImage.setImageResource(2130840130);
            }
            catch (Error localError)
            {
              localError.printStackTrace();
            }
            // This flag keeps showLoading from adding the bar until a later URL load succeeds and
            // onLoadSuccess clears it.
            this.defaultCoverShown = true;
          }
          else
          {
            // The bar goes up first; gravity and hiding wait for the listener attached in
            // setCoverImage.
            showLoading();
            this.coverImage.setAsyncImage(currentCoverUrl, paramArrayOfString);
          }
        }
      }
    }
  }

  /**
   * A null view is ignored and keeps any earlier one; each view passed in gets its own listener.
   */
  public void setCoverImage(CoverImageView coverImage)
  {
    if (coverImage != null)
    {
      this.coverImage = coverImage;
      this.coverImage.setAsyncPreferQuality(true);
      this.coverImage.setAsyncImageListener(new CoverImageListener(this));
    }
  }

  /**
   * Follows the cover image's load: a finished load marks the cover loaded and applies the
   * gravity chosen in setCover; success or failure both take the loading bar away.
   */
  private static class CoverImageListener implements com.syteria.widget.AsyncImageable.AsyncImageListener
  {
    private final CoverContainer container;

    CoverImageListener(CoverContainer container)
    {
      this.container = container;
    }

    @Override
    public void onLoadSuccess(com.syteria.widget.AsyncImageable imageable)
    {
      // The flags are set on the calling thread, and the view changes below are posted so they run
      // from this view's message queue.
      container.coverLoaded = true;
      container.defaultCoverShown = false;
      container.post(new Runnable()
      {
        public void run()
        {
          container.setGravity(container.displayGravity);
          container.hideLoading();
        }
      });
    }

    @Override
    public void onLoadFailed(com.syteria.widget.AsyncImageable imageable)
    {
      // On failure coverLoaded stays false and gravity is not applied; only the bar is removed.
      container.post(new Runnable()
      {
        public void run()
        {
          container.hideLoading();
        }
      });
    }
  }

  public void setCoverVisible(boolean coverVisible)
  {
    this.coverVisible = coverVisible;
  }

  /**
   * Empty values are ignored. Since setCover skips a URL equal to this one, setting it makes a
   * later setCover with that URL load nothing.
   */
  public void setCurrentCoverUrl(String currentCoverUrl)
  {
    if (!TextUtils.isEmpty(currentCoverUrl))
      this.currentCoverUrl = currentCoverUrl;
  }

  public void setGravity(int gravity)
  {
    if (this.gravity != gravity)
    {
      this.gravity = gravity;
      updateScroll();
    }
  }

  public void setHandler(Handler messageHandler)
  {
    this.messageHandler = messageHandler;
  }

  public void setPhotoWallView(CoverPhotoWallView photoWallView)
  {
    this.photoWallView = photoWallView;
  }

  public void setVisiblePadding(int visiblePaddingTop, int visiblePaddingBottom)
  {
    // Unchanged values skip the scroll update.
    if ((this.visiblePaddingTop != visiblePaddingTop) || (this.visiblePaddingBottom != visiblePaddingBottom))
    {
      this.visiblePaddingTop = visiblePaddingTop;
      this.visiblePaddingBottom = visiblePaddingBottom;
      updateScroll();
    }
  }

  public void showLoading()
  {
    // Each layer is added only if not already attached, so repeated calls add no duplicates.
    if (!this.defaultCoverShown)
    {
      if (this.loadingBar.getParent() != this.loadingContainer)
        this.loadingContainer.addView(this.loadingBar);
      if (this.loadingContainer.getParent() != this)
        addView(this.loadingContainer);
      this.loadingBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Calls the wall's pausePhotoWall with true, where handleMessage passes false, and only after a
   * cover has loaded.
   */
  public void startPhotoWall()
  {
    if ((this.photoWallView != null) && (this.coverLoaded))
      this.photoWallView.pausePhotoWall(true);
  }
}
