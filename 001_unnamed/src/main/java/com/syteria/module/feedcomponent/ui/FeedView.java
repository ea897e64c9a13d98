/*
 * Shows one feed item as a stack of part views and paints a banded background behind it. The
 * constructor inflates fixed layouts and collects ViewStubs. Each part is built or inflated by its
 * getter on first call, which passes it the current feed position and element click listener.
 * setFeedPosition and setOnFeedElementClickListener later push new values only to parts that
 * already exist. Binding runs through FeedViewBuilder, reset clears each part's used flag and
 * refreshVisibility shows or hides parts by that flag. onDraw computes header and body rectangles,
 * and recycle reports the showing through FeedEnv and releases images held by the parts.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.proxy.feedcomponent.ui.OnFeedEventListener;

import mqq.app.MobileQQ;

import unnamed.FeedViewClickListener;
import unnamed.FeedViewLongClickListener;

/**
 * Feed item view whose parts are mostly null fields until first requested, so every method that
 * touches a part either null-checks it or goes through its getter.
 */
public class FeedView extends AbsFeedView
{
  /**
   * Static, so the launch log in onDraw is written once per process, for whichever FeedView draws
   * first, not once per instance.
   */
  private static boolean drawLogged = false;
  /** When the last touch on this feed went down and up (ms). */
  private long touchDownTime;
  private long touchUpTime;
  /** When this view was bound to its feed (ms); names the showing of the feed in the view reports. */
  private long feedId;
  /**
   * These three drawables are static and shared by every FeedView, so drawBackgrounds changes
   * their bounds and alpha just before each draw; the colours are read once, when the class loads.
   */
  public static Drawable headerDrawable = new ColorDrawable(FeedResources.getColor(26));
  public static Drawable dividerDrawable = new ColorDrawable(FeedResources.getColor(27));
  public static Drawable middleDrawable = new ColorDrawable(FeedResources.getColor(12));
  /**
   * Static flag set by any instance's setAlpha and never cleared in this class, so once set every
   * view applies its own alpha to the shared drawables before drawing.
   */
  private static boolean alphaChanged = false;
  private FeedDate date;
  /**
   * Inflated in the constructor, unlike most parts, so it is non-null from then on; getSeparator
   * only fills in its setup.
   */
  private FeedSeparator separator;
  /** Index of the page this view shows when it sits inside an ad container's pager. */
  public int tagValue;
  public FeedContent content;
  public FeedForward forward;
  private FeedComment comment;
  private FeedOperation operation;
  private FeedTitle title;
  private FeedTitleForward titleForward;
  private FeedInterest interest;
  private FeedTopHeader topHeader;
  private FeedRecommHeader recommHeader;
  private FeedRecommAction recommAction;
  private FeedLBSEvent lbsEvent;
  private FeedRecommActionB recommActionB;
  private FeedFamousRecommView famousRecommView;
  private FeedPlayBarView playBarView;
  private FeedGoods goods;
  private FeedSpecialCare specialCare;
  private FeedRecommendFriendsHorizontalCardView recommendFriendsCard;
  private FeedScrollContainerArea scrollContainerArea;
  private FeedFriendBirthdayGiftPanel birthdayGiftPanel;
  public final Context context;
  /**
   * Copied into each part when the part is created and pushed again by setFeedPosition.
   */
  public int feedPosition;
  /**
   * Starts at -1; stored as a view tag in setFeedPosition and passed to recommAction and
   * birthdayGiftPanel.
   */
  public int containerPosition = -1;
  /**
   * Fixed by the constructor; when false the date layout is never inflated and date stays null.
   */
  private boolean showDate;
  /**
   * Can be turned on later by setHasSearchSeparator, but searchSeparator exists only if the
   * three-argument constructor got true.
   */
  private boolean showSearchSeparator;
  private FeedSearchSeparator searchSeparator;
  public boolean hasRecommHeader;
  /**
   * Read by refreshVisibility to choose the background; reset sets it back to false.
   */
  private boolean highlighted;
  private boolean picTop;
  /**
   * Last alpha from setAlpha, 255 until then; drawBackgrounds applies it to the shared drawables.
   */
  private int alpha = 255;
  /**
   * When false, drawBackgrounds returns at once and the view paints no banded background; reset
   * sets it back to true.
   */
  private boolean drawEnabled = true;
  /**
   * Both rectangles are rebuilt by setRects on every onDraw before drawBackgrounds reads them.
   */
  private Rect headerRect = new Rect();
  private Rect bodyRect = new Rect();
  public OnFeedElementClickListener elementClickListener;
  protected OnFeedEventListener eventListener;
  private ViewStub commentStub;
  private ViewStub recommHeaderStub;
  private ViewStub topHeaderStub;
  private ViewStub recommActionStub;
  private ViewStub lbsEventStub;
  private ViewStub recommActionBStub;
  private ViewStub commentExtraStub;
  private ViewStub playBarStub;
  private ViewStub goodsStub;
  private ViewStub famousRecommStub;
  private ViewStub scrollContainerStub;
  private ViewStub specialCareStub;
  private ViewStub birthdayGiftStub;
  private ViewStub recommendCardStub;
  /**
   * One listener instance, installed by the constructor and reinstalled by setBlankListener.
   */
  View.OnClickListener clickListener = new FeedViewClickListener(this);
  private Paint paint;

  /**
   * Inflates the separator layout, then the date layout when showDate is true, then the main
   * layout that holds the stubs. The stub lookups must come after that last inflate, because
   * findViewById only finds views already attached.
   */
  public FeedView(Context context, boolean showDate)
  {
    super(context);
    // dalvik verification hack
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.context = context;
    this.showDate = showDate;
    setOrientation(1);
    setId(FeedResources.getViewId(2184));
    setDescendantFocusability(393216);

    // inflate with this as root attaches the layout to this view and returns this view, so
    // findViewById on the result searches the whole view.
    ViewGroup localViewGroup2 = (ViewGroup)LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1649), this);
    this.separator = ((FeedSeparator)localViewGroup2.findViewById(FeedResources.getViewId(2186)));
    if (showDate)
    {
      ViewGroup localViewGroup1 = (ViewGroup)LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1648), this);
      this.date = ((FeedDate)localViewGroup1.findViewById(FeedResources.getViewId(2185)));
    }
    LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1640), this);
    this.commentStub = ((ViewStub)findViewById(FeedResources.getViewId(2207)));
    this.recommHeaderStub = ((ViewStub)findViewById(FeedResources.getViewId(2208)));
    this.topHeaderStub = ((ViewStub)findViewById(FeedResources.getViewId(2209)));
    this.recommActionStub = ((ViewStub)findViewById(FeedResources.getViewId(2210)));
    this.lbsEventStub = ((ViewStub)findViewById(FeedResources.getViewId(2408)));
    this.recommActionBStub = ((ViewStub)findViewById(FeedResources.getViewId(2299)));
    this.commentExtraStub = ((ViewStub)findViewById(FeedResources.getViewId(2212)));
    this.playBarStub = ((ViewStub)findViewById(FeedResources.getViewId(2206)));
    this.goodsStub = ((ViewStub)findViewById(FeedResources.getViewId(2213)));
    this.famousRecommStub = ((ViewStub)findViewById(FeedResources.getViewId(2386)));
    this.scrollContainerStub = ((ViewStub)findViewById(FeedResources.getViewId(2303)));
    this.specialCareStub = ((ViewStub)findViewById(FeedResources.getViewId(2319)));
    this.birthdayGiftStub = ((ViewStub)findViewById(FeedResources.getViewId(2392)));
    this.recommendCardStub = ((ViewStub)findViewById(FeedResources.getViewId(2389)));

    // Matches getDrawingCache, which always returns null.
    setDrawingCacheEnabled(false);

    // Bottom padding that reset restores after refreshVisibility sets it to zero for ad feeds.
    setPadding(0, 0, 0, AreaManager.refDp10);

    // ViewGroups skip onDraw by default; without this call the background bands would never be
    // painted.
    setWillNotDraw(false);

    setOnClickListener(this.clickListener);
    // The long-click listener is installed only when the global feature check passes; otherwise
    // long presses get no handler from this view.
    if (GlobalEnv.isFeatureEnabled())
      setOnLongClickListener(new FeedViewLongClickListener(this));
  }

  /**
   * Runs the two-argument constructor first, so the search separator layout is appended after
   * every child that constructor added.
   */
  public FeedView(Context context, boolean showDate, boolean showSearchSeparator)
  {
    this(context, showDate);
    this.showSearchSeparator = showSearchSeparator;
    if (showSearchSeparator)
    {
      LayoutInflater localLayoutInflater = LayoutInflater.from(context);
      int i = FeedResources.getAttrResId(1644);
      ViewGroup localViewGroup = (ViewGroup)localLayoutInflater.inflate(i, this);
      this.searchSeparator = ((FeedSearchSeparator)localViewGroup.findViewById(FeedResources.getViewId(2242)));
    }
  }

  public void setDrawEnabled(boolean drawEnabled)
  {
    this.drawEnabled = drawEnabled;
  }

  /**
   * Forwarded only to the two parts that accept it and only if they already exist; parts built
   * later do not get this value from here.
   */
  @Override
  public void setNeedFillBlackArea(boolean needFillBlackArea)
  {
    if (this.recommendFriendsCard != null)
      this.recommendFriendsCard.setNeedFillBlackArea(needFillBlackArea);
    if (this.specialCare != null)
      this.specialCare.setNeedFillBlackArea(needFillBlackArea);
  }

  /**
   * Applies to parts already built; a part created later by its getter does not receive the alpha
   * until the next call.
   */
  @Override
  public void setAlpha(int alpha)
  {
    this.alpha = alpha;
    alphaChanged = true;
    if (this.content != null)
      this.content.setTransparency(alpha);
    if (this.forward != null)
      this.forward.setTransparency(alpha);
    if (this.recommendFriendsCard != null)
      this.recommendFriendsCard.setTrans(alpha);
    if (this.specialCare != null)
      this.specialCare.setTrans(alpha);
    if (this.topHeader != null)
      this.topHeader.setAlpha(alpha);
    if (this.titleForward != null)
      this.titleForward.setForwardAlpha(alpha);
  }

  @Override
  public void draw(Canvas canvas)
  {
    System.currentTimeMillis();
    super.draw(canvas);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    System.currentTimeMillis();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Splits the view into a header band from 0 down to y plus the small icon size and a body band
   * from there to bottom. For example, y = 60 with sIconSizeSmall = 40 gives a header of 0 to 100
   * and a body of 100 to the view's height.
   */
  private void setRects(int left, int y, int right, int bottom)
  {
    this.headerRect.left = left;
    this.headerRect.top = 0;
    this.headerRect.right = right;
    this.headerRect.bottom = (y + AreaManager.sIconSizeSmall);
    this.bodyRect.left = left;
    this.bodyRect.top = (y + AreaManager.sIconSizeSmall);
    this.bodyRect.right = right;
    this.bodyRect.bottom = bottom;
  }

  /**
   * Paints the header band, then either the whole body with the divider drawable, or, when the
   * forward content is visible, three body stripes: divider down to the title top, middle down to
   * the content or video bottom, divider to the end.
   */
  private void drawBackgrounds(Canvas paramCanvas)
  {
    if (!this.drawEnabled)
      return;
    // The drawables are shared, so the alpha is set right before drawing to make this view's value
    // the one that is used.
    if (alphaChanged)
    {
      if (headerDrawable != null)
        headerDrawable.setAlpha(this.alpha);
      if (dividerDrawable != null)
        dividerDrawable.setAlpha(this.alpha);
      if (middleDrawable != null)
        middleDrawable.setAlpha(this.alpha);
    }
    Object bounds;
    // Below API 14 each draw is wrapped in save, clipRect to the drawable's bounds and restore, so
    // the paint cannot spill outside its band; newer levels draw without clipping.
    if (Build.VERSION.SDK_INT < 14)
    {
      paramCanvas.save();
      headerDrawable.setBounds(this.headerRect);
      bounds = headerDrawable.getBounds();
      paramCanvas.clipRect((Rect)bounds);
      headerDrawable.draw(paramCanvas);
      paramCanvas.restore();
    }
    else
    {
      headerDrawable.setBounds(this.headerRect);
      headerDrawable.draw(paramCanvas);
    }
    if (isContentVisible())
    {
      // Safe to call only here, where isContentVisible has already proved forward and its content
      // view are non-null.
      int i = getTitleTop();
      // j is where the middle band ends. It is the forward content's bottom, moved to the video's
      // bottom when a video view is visible. For example, a content bottom of 400
      // with a visible video ending at 520 gives j = 520.
      int j = this.forward.getContentView().getBottom();
      if ((this.forward.getVideoView() != null) && (this.forward.getVideoView().getVisibility() == View.VISIBLE))
        j = this.forward.getVideoView().getBottom();
      if (Build.VERSION.SDK_INT < 14)
      {
        paramCanvas.save();
        dividerDrawable.setBounds(this.bodyRect.left, this.bodyRect.top, this.bodyRect.right, i);
        bounds = dividerDrawable.getBounds();
        paramCanvas.clipRect((Rect)bounds);
        dividerDrawable.draw(paramCanvas);
        paramCanvas.restore();
      }
      else
      {
        dividerDrawable.setBounds(this.bodyRect.left, this.bodyRect.top, this.bodyRect.right, i);
        dividerDrawable.draw(paramCanvas);
      }
      if (Build.VERSION.SDK_INT < 14)
      {
        paramCanvas.save();
        middleDrawable.setBounds(this.bodyRect.left, i, this.bodyRect.right, j);
        bounds = middleDrawable.getBounds();
        paramCanvas.clipRect((Rect)bounds);
        middleDrawable.draw(paramCanvas);
        paramCanvas.restore();
      }
      else
      {
        middleDrawable.setBounds(this.bodyRect.left, i, this.bodyRect.right, j);
        middleDrawable.draw(paramCanvas);
      }
      if (Build.VERSION.SDK_INT < 14)
      {
        paramCanvas.save();
        dividerDrawable.setBounds(this.bodyRect.left, j, this.bodyRect.right, this.bodyRect.bottom);
        bounds = dividerDrawable.getBounds();
        paramCanvas.clipRect((Rect)bounds);
        dividerDrawable.draw(paramCanvas);
        paramCanvas.restore();
      }
      else
      {
        dividerDrawable.setBounds(this.bodyRect.left, j, this.bodyRect.right, this.bodyRect.bottom);
        dividerDrawable.draw(paramCanvas);
      }
    }
    else if (Build.VERSION.SDK_INT < 14)
    {
      paramCanvas.save();
      dividerDrawable.setBounds(this.bodyRect);
      bounds = dividerDrawable.getBounds();
      paramCanvas.clipRect((Rect)bounds);
      dividerDrawable.draw(paramCanvas);
      paramCanvas.restore();
    }
    else
    {
      dividerDrawable.setBounds(this.bodyRect);
      dividerDrawable.draw(paramCanvas);
    }
  }

  /**
   * The middle stripe is drawn only when this returns true: forward exists, is not passive, and
   * its content view is visible with a non-zero width and height.
   */
  private boolean isContentVisible()
  {
    return (this.forward != null) && (this.forward.getContentView() != null) && (!this.forward.isPassive) && (this.forward.getContentView().getVisibility() == View.VISIBLE) && (this.forward.getContentView().getHeight() > 0) && (this.forward.getContentView().getWidth() > 0);
  }

  /**
   * Uses the expanded title-forward's top when there is one, so the first divider stripe ends
   * above that title; otherwise it ends at the forward content's top.
   */
  private int getTitleTop()
  {
    if ((this.titleForward != null) && (this.titleForward.isExpanded()))
      return this.titleForward.getTitleTop();
    return this.forward.getContentView().getTop();
  }

  /**
   * Picks the header height from the date when it is in use, else from the search separator, else
   * zero. It then overrides that when the separator has a picture, and draws the bands before the
   * superclass draws.
   */
  @Override
  protected void onDraw(Canvas canvas)
  {
    if (!drawLogged)
    {
      FLog.logLocal("qzone_launch", FLog.LEVEL_DEBUG, "feedview draw pos:" + getFeedPosition());
      drawLogged = true;
    }
    if ((this.showDate) && (this.date != null) && (this.date.isUsed()))
    {
      setRects(0, this.date.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight());
    }
    else if ((this.searchSeparator != null) && (this.showSearchSeparator))
    {
      // Sets the search separator's visibility on every draw, so a visibility set by setPrompt can
      // be replaced here on the next draw.
      this.searchSeparator.setVisibility(View.VISIBLE);
      setRects(0, this.searchSeparator.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight());
    }
    else
    {
      if (this.searchSeparator != null)
        this.searchSeparator.setVisibility(View.GONE);
      setRects(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
    if ((this.separator != null) && (this.separator.hasPicture()))
      setRects(0, this.headerRect.top + this.separator.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight());
    drawBackgrounds(canvas);
    super.onDraw(canvas);
  }

  /**
   * Left empty so a press on the feed is not passed on to the child views.
   */
  @Override
  protected void dispatchSetPressed(boolean pressed)
  {
  }

  public void setHighlighted(boolean highlighted)
  {
    this.highlighted = highlighted;
  }

  public void setisPicTop(boolean picTop)
  {
    this.picTop = picTop;
  }

  @Override
  public void setHasRecommHeader(boolean hasRecommHeader)
  {
    if (this.hasRecommHeader != hasRecommHeader)
      this.hasRecommHeader = hasRecommHeader;
  }

  public FeedDate getDate()
  {
    return this.date;
  }

  /**
   * Has no effect unless the search separator was inflated and the flag is on; the text is set
   * even when the prompt is being hidden.
   */
  @Override
  public void setPrompt(boolean visible, String text)
  {
    if ((!this.showSearchSeparator) || (this.searchSeparator == null))
      return;
    this.searchSeparator.setText(text);
    if (visible)
      this.searchSeparator.setVisibility(View.VISIBLE);
    else
      this.searchSeparator.setVisibility(View.GONE);
  }

  /**
   * preCalculate runs on the data before binding so FeedViewBuilder reads the values it prepares.
   */
  @Override
  public void updateFeedData(BusinessFeedData paramBusinessFeedData)
  {
    paramBusinessFeedData.preCalculate();
    FeedViewBuilder.bindFeedView(this.context, this, paramBusinessFeedData);
  }

  /**
   * Rebinds the feed this view already holds when its user's uin, or the user's uin in its
   * original info, matches uin. It does nothing while feedData is null.
   */
  @Override
  public void bindFeedDataAt(BusinessFeedData feed, long uin, boolean isFollowed)
  {
    if (((this.feedData != null) && (this.feedData.getUser().uin == uin))
        || ((this.feedData != null) && (this.feedData.getOriginalInfoSafe() != null) && (this.feedData.getOriginalInfoSafe().getUser().uin == uin)))
      FeedViewBuilder.bindFeedViewByType(this.context, this, this.feedData);
  }

  /**
   * Goes through the getters, so both recommendation action stubs are inflated here if they were
   * not already.
   */
  @Override
  public void setFeedData(BusinessFeedData paramBusinessFeedData)
  {
    FeedViewBuilder.bindRecommAction(getRecommAction(), paramBusinessFeedData);
    FeedViewBuilder.bindRecommActionB(getRecommActionB(), paramBusinessFeedData);
  }

  /**
   * Only changes the flag; if the view was built without a search separator, searchSeparator stays
   * null and onDraw and setPrompt skip it.
   */
  @Override
  public void setHasSearchSeparator(boolean showSearchSeparator)
  {
    this.showSearchSeparator = showSearchSeparator;
  }

  public int getFeedPosition()
  {
    return this.feedPosition;
  }

  /**
   * Each lazy getter follows one pattern: on first call it builds the part, hands it feedPosition
   * and elementClickListener as they are now, then returns the same instance on every later call.
   */
  public FeedForward getForward()
  {
    if (this.forward == null)
    {
      GlobalEnv.noop();
      this.forward = new FeedForward(this.context, this);
      this.forward.setFeedPosition(this.feedPosition);
      this.forward.setClickListener(this.elementClickListener);
    }
    return this.forward;
  }

  public FeedOperation getOperation()
  {
    if (this.operation == null)
    {
      GlobalEnv.noop();
      this.operation = new FeedOperation(this.context, this);
      this.operation.setFeedPosition(this.feedPosition);
      this.operation.setOnFeedElementClickListener(this.elementClickListener);
    }
    return this.operation;
  }

  public FeedContent getContent()
  {
    if (this.content == null)
    {
      GlobalEnv.noop();
      this.content = new FeedContent(this.context, this);
      this.content.setFeedPosition(this.feedPosition);
      this.content.setClickListener(this.elementClickListener);
    }
    return this.content;
  }

  /**
   * Unlike getContent, this never builds the part and returns null while content is null.
   */
  public FeedContentView getContentView()
  {
    return this.content == null ? null : this.content.getContentView();
  }

  /**
   * Inflates both comment stubs before creating FeedComment; the null check on comment keeps each
   * stub from being inflated twice, which a ViewStub does not allow once it has been replaced.
   */
  public FeedComment getComment()
  {
    if (this.comment == null)
    {
      GlobalEnv.noop();
      this.commentStub.inflate();
      this.commentExtraStub.inflate();
      this.comment = new FeedComment(this.context, this);
      this.comment.setPosition(this.feedPosition);
      this.comment.setClickListener(this.elementClickListener);
    }
    return this.comment;
  }

  public FeedTitle getTitle()
  {
    if (this.title == null)
    {
      GlobalEnv.noop();
      this.title = new FeedTitle(this.context, this);
      this.title.setFeedPos(this.feedPosition);
      this.title.setOnFeedElementClickListener(this.elementClickListener);
    }
    return this.title;
  }

  public FeedInterest getInterest()
  {
    if (this.interest == null)
    {
      GlobalEnv.noop();
      this.interest = new FeedInterest(this.context, this);
      this.interest.setPosition(this.feedPosition);
      this.interest.setClickListener(this.elementClickListener);
    }
    return this.interest;
  }

  /**
   * Stub-backed getters cast the view returned by inflate to the part type, so each stub's layout
   * must have that view as its root.
   */
  public FeedTopHeader getTopHeader()
  {
    if (this.topHeader == null)
    {
      GlobalEnv.noop();
      this.topHeader = ((FeedTopHeader)this.topHeaderStub.inflate());
      this.topHeader.setFeedContext(this.context);
    }
    return this.topHeader;
  }

  public FeedRecommHeader getRecommHeader()
  {
    if (this.recommHeader == null)
    {
      GlobalEnv.noop();
      this.recommHeader = ((FeedRecommHeader)this.recommHeaderStub.inflate());
      this.recommHeader.setFeedPosition(this.feedPosition);
      this.recommHeader.setOnFeedElementClickListener(this.elementClickListener);
      this.recommHeader.setFeedContext(this.context);
    }
    return this.recommHeader;
  }

  public FeedRecommAction getRecommAction()
  {
    if (this.recommAction == null)
    {
      GlobalEnv.noop();
      this.recommAction = ((FeedRecommAction)this.recommActionStub.inflate());
      this.recommAction.setFeedPosition(this.feedPosition);
      this.recommAction.setOnFeedElementClickListener(this.elementClickListener);
      this.recommAction.setFeedContext(this.context);
    }
    return this.recommAction;
  }

  /**
   * Unlike the other getters, this one sets containerPosition and feedPosition on every call, not
   * only when the panel is first inflated; it is also the only part given the event listener.
   */
  public FeedFriendBirthdayGiftPanel getBirthdayGiftPanel()
  {
    if (this.birthdayGiftPanel == null)
    {
      GlobalEnv.noop();
      this.birthdayGiftPanel = ((FeedFriendBirthdayGiftPanel)this.birthdayGiftStub.inflate());
      this.birthdayGiftPanel.setOnFeedElementClickListener(this.elementClickListener);
      this.birthdayGiftPanel.setOnFeedEventListener(this.eventListener);
      this.birthdayGiftPanel.setFeedContext(this.context);
    }
    this.birthdayGiftPanel.setContainerPosition(this.containerPosition);
    this.birthdayGiftPanel.setFeedPosition(this.feedPosition);
    return this.birthdayGiftPanel;
  }

  public FeedRecommActionB getRecommActionB()
  {
    if (this.recommActionB == null)
    {
      GlobalEnv.noop();
      this.recommActionB = ((FeedRecommActionB)this.recommActionBStub.inflate());
      this.recommActionB.setFeedPosition(this.feedPosition);
      this.recommActionB.setOnFeedElementClickListener(this.elementClickListener);
      this.recommActionB.setFeedContext(this.context);
      this.recommActionB.setParentView(this);
    }
    return this.recommActionB;
  }

  /**
   * Calls getRecommAction, so inflating the scroll container also inflates the recommendation
   * action view if it was not built yet.
   */
  public FeedScrollContainerArea getScrollContainerArea()
  {
    if (this.scrollContainerArea == null)
    {
      GlobalEnv.noop();
      this.scrollContainerArea = ((FeedScrollContainerArea)this.scrollContainerStub.inflate());
      this.scrollContainerArea.setFeedPosition(this.feedPosition);
      this.scrollContainerArea.setOnFeedElementClickListener(this.elementClickListener);
      this.scrollContainerArea.setFeedContext(this.context);
      this.scrollContainerArea.setFeedRecommAction(getRecommAction());
    }
    return this.scrollContainerArea;
  }

  /**
   * Returns the scroll container without building it, so callers can test whether it exists.
   */
  public FeedScrollContainerArea peekScrollContainerArea()
  {
    return this.scrollContainerArea;
  }

  public FeedPlayBarView getPlayBarView()
  {
    if (this.playBarView == null)
    {
      GlobalEnv.noop();
      this.playBarView = ((FeedPlayBarView)this.playBarStub.inflate());
      this.playBarView.setOnFeedElementClickListener(this.elementClickListener);
      this.playBarView.setFeedPos(this.feedPosition);
    }
    return this.playBarView;
  }

  public FeedFamousRecommView getFamousRecommView()
  {
    if (this.famousRecommView == null)
    {
      GlobalEnv.noop();
      this.famousRecommView = ((FeedFamousRecommView)this.famousRecommStub.inflate());
      this.famousRecommView.setOnFeedElementClickListener(this.elementClickListener);
      this.famousRecommView.setFeedPosition(this.feedPosition);
    }
    return this.famousRecommView;
  }

  public FeedGoods getGoods()
  {
    if (this.goods == null)
    {
      GlobalEnv.noop();
      this.goods = ((FeedGoods)this.goodsStub.inflate());
      this.goods.setFeedPosition(this.feedPosition);
      this.goods.setOnFeedElementClickListener(this.elementClickListener);
      this.goods.setFeedContext(this.context);
    }
    return this.goods;
  }

  public FeedSpecialCare getSpecialCare()
  {
    if (this.specialCare == null)
    {
      GlobalEnv.noop();
      this.specialCare = ((FeedSpecialCare)this.specialCareStub.inflate());
      this.specialCare.setFeedPosition(this.feedPosition);
      this.specialCare.setOnFeedElementClickListener(this.elementClickListener);
      this.specialCare.setFeedContext(this.context);
    }
    return this.specialCare;
  }

  public FeedRecommendFriendsHorizontalCardView getRecommendFriendsCard()
  {
    if (this.recommendFriendsCard == null)
    {
      GlobalEnv.noop();
      this.recommendFriendsCard = ((FeedRecommendFriendsHorizontalCardView)this.recommendCardStub.inflate());
      this.recommendFriendsCard.setFeedPosition(this.feedPosition);
      this.recommendFriendsCard.setOnFeedElementClickListener(this.elementClickListener);
      this.recommendFriendsCard.setFeedContext(this.context);
    }
    return this.recommendFriendsCard;
  }

  public FeedLBSEvent getLbsEvent()
  {
    if (this.lbsEvent == null)
    {
      GlobalEnv.noop();
      this.lbsEvent = ((FeedLBSEvent)this.lbsEventStub.inflate());
      this.lbsEvent.setFeedPosition(this.feedPosition);
      this.lbsEvent.setOnFeedElementClickListener(this.elementClickListener);
      this.lbsEvent.setFeedContext(this.context);
    }
    return this.lbsEvent;
  }

  /**
   * Built without a stub and without the GlobalEnv.noop call used by the other getters.
   */
  public FeedTitleForward getTitleForward()
  {
    if (this.titleForward == null)
    {
      this.titleForward = new FeedTitleForward(this.context, this);
      this.titleForward.setPosition(this.feedPosition);
      this.titleForward.setOnFeedElementClickListener(this.elementClickListener);
    }
    return this.titleForward;
  }

  /**
   * The separator already exists, so setup is keyed on its feedContext and repeats on each call
   * while feedContext is still null; setFeedContext is called last.
   */
  public FeedSeparator getSeparator()
  {
    if (this.separator.feedContext == null)
    {
      GlobalEnv.noop();
      this.separator.setFeedPosition(this.feedPosition);
      this.separator.setOnFeedElementClickListener(this.elementClickListener);
      this.separator.setFeedContext(this.context);
    }
    return this.separator;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event)
  {
    // The first case stores the touch point in width and height and the time in touchDownTime; the
    // second stores it in paddingTop and paddingBottom and the time in touchUpTime. The event is
    // always passed on to the superclass.
    switch (event.getAction())
    {
    case 0:
      this.width = ((int)event.getX());
      this.height = ((int)event.getY());
      this.touchDownTime = System.currentTimeMillis();
      break;
    case 1:
      this.paddingTop = ((int)event.getX());
      this.paddingBottom = ((int)event.getY());
      this.touchUpTime = System.currentTimeMillis();
      break;
    default:
      break;
    }
    return super.onInterceptTouchEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled = super.onTouchEvent(event);
    isClickable();
    isFocusable();
    return handled;
  }

  /**
   * Stores the listener for parts built later and passes it to every part that already exists;
   * recycle calls this with null.
   */
  @Override
  public void setOnFeedElementClickListener(OnFeedElementClickListener elementClickListener)
  {
    this.elementClickListener = elementClickListener;
    if (this.title != null)
      this.title.setOnFeedElementClickListener(elementClickListener);
    if (this.interest != null)
      this.interest.setClickListener(elementClickListener);
    if (this.content != null)
      this.content.setClickListener(elementClickListener);
    if (this.comment != null)
      this.comment.setClickListener(elementClickListener);
    if (this.forward != null)
      this.forward.setClickListener(elementClickListener);
    if (this.operation != null)
      this.operation.setOnFeedElementClickListener(elementClickListener);
    if (this.recommHeader != null)
      this.recommHeader.setOnFeedElementClickListener(elementClickListener);
    if (this.recommAction != null)
      this.recommAction.setOnFeedElementClickListener(elementClickListener);
    if (this.recommActionB != null)
      this.recommActionB.setOnFeedElementClickListener(elementClickListener);
    if (this.scrollContainerArea != null)
      this.scrollContainerArea.setOnFeedElementClickListener(elementClickListener);
    if (this.playBarView != null)
      this.playBarView.setOnFeedElementClickListener(elementClickListener);
    if (this.goods != null)
      this.goods.setOnFeedElementClickListener(elementClickListener);
    if (this.specialCare != null)
      this.specialCare.setOnFeedElementClickListener(elementClickListener);
    if (this.recommendFriendsCard != null)
      this.recommendFriendsCard.setOnFeedElementClickListener(elementClickListener);
    if (this.separator != null)
      this.separator.setOnFeedElementClickListener(elementClickListener);
    if (this.famousRecommView != null)
      this.famousRecommView.setOnFeedElementClickListener(elementClickListener);
    if (this.birthdayGiftPanel != null)
      this.birthdayGiftPanel.setOnFeedElementClickListener(elementClickListener);
    if (this.lbsEvent != null)
      this.lbsEvent.setOnFeedElementClickListener(elementClickListener);
  }

  /**
   * Same as reset.
   */
  public void recycle2()
  {
    reset();
  }

  /**
   * Clears the used flag on parts that have one and resets or releases the rest, so a later
   * refreshVisibility hides any part the next binding does not mark used. It also restores the
   * constructor's bottom padding and the draw, highlight and picture-top flags.
   */
  public void reset()
  {
    if (this.date != null)
    {
      FeedDate localFeedDate54 = this.date;
      localFeedDate54.setUsed(false);
    }
    if (this.comment != null)
    {
      FeedComment localFeedComment = this.comment;
      localFeedComment.reset();
    }
    if (this.content != null)
    {
      FeedContent localFeedContent = this.content;
      localFeedContent.reset();
    }
    if (this.forward != null)
    {
      FeedForward localFeedForward = this.forward;
      localFeedForward.reset();
    }
    if (this.operation != null)
    {
      FeedOperation localFeedOperation = this.operation;
      localFeedOperation.reset();
    }
    if (this.title != null)
    {
      FeedTitle localFeedTitle = this.title;
      localFeedTitle.releaseView();
    }
    if (this.titleForward != null)
    {
      FeedTitleForward localFeedTitleForward = this.titleForward;
      localFeedTitleForward.releaseView();
    }
    if (this.interest != null)
    {
      FeedInterest localFeedInterest = this.interest;
      localFeedInterest.recycle();
    }
    if (this.topHeader != null)
    {
      FeedTopHeader localFeedTopHeader = this.topHeader;
      localFeedTopHeader.setUsed(false);
    }
    if (this.recommHeader != null)
    {
      FeedRecommHeader localFeedRecommHeader = this.recommHeader;
      localFeedRecommHeader.setUsed(false);
      FeedRecommHeader localFeedRecommHeader4 = this.recommHeader;
      localFeedRecommHeader4.reset();
    }
    if (this.recommAction != null)
    {
      FeedRecommAction localFeedRecommAction = this.recommAction;
      localFeedRecommAction.setUsed(false);
      FeedRecommAction localFeedRecommAction4 = this.recommAction;
      localFeedRecommAction4.reset();
    }
    if (this.recommActionB != null)
    {
      FeedRecommActionB localFeedRecommActionB = this.recommActionB;
      localFeedRecommActionB.setUsed(false);
      FeedRecommActionB localFeedRecommActionB4 = this.recommActionB;
      localFeedRecommActionB4.reset();
    }
    if (this.scrollContainerArea != null)
    {
      FeedScrollContainerArea localFeedScrollContainerArea = this.scrollContainerArea;
      localFeedScrollContainerArea.setUsed(false);
      FeedScrollContainerArea localFeedScrollContainerArea4 = this.scrollContainerArea;
      localFeedScrollContainerArea4.reset();
    }
    if (this.playBarView != null)
    {
      FeedPlayBarView localFeedPlayBarView = this.playBarView;
      localFeedPlayBarView.release();
    }
    if (this.goods != null)
    {
      FeedGoods localFeedGoods = this.goods;
      localFeedGoods.setUsed(false);
      FeedGoods localFeedGoods4 = this.goods;
      localFeedGoods4.reset();
    }
    if (this.specialCare != null)
    {
      FeedSpecialCare localFeedSpecialCare = this.specialCare;
      localFeedSpecialCare.setUsed(false);
      FeedSpecialCare localFeedSpecialCare4 = this.specialCare;
      localFeedSpecialCare4.reset();
    }
    if (this.recommendFriendsCard != null)
    {
      FeedRecommendFriendsHorizontalCardView localFeedRecommendFriendsHorizontalCardView = this.recommendFriendsCard;
      localFeedRecommendFriendsHorizontalCardView.setUsed(false);
      FeedRecommendFriendsHorizontalCardView localFeedRecommendFriendsHorizontalCardView4 = this.recommendFriendsCard;
      localFeedRecommendFriendsHorizontalCardView4.reset();
    }
    if (this.lbsEvent != null)
    {
      FeedLBSEvent localFeedLBSEvent = this.lbsEvent;
      localFeedLBSEvent.setUsed(false);
      FeedLBSEvent localFeedLBSEvent4 = this.lbsEvent;
      localFeedLBSEvent4.reset();
    }
    if (this.separator != null)
    {
      FeedSeparator localFeedSeparator = this.separator;
      localFeedSeparator.setUsed(false);
      FeedSeparator localFeedSeparator4 = this.separator;
      localFeedSeparator4.reset();
    }
    if (this.famousRecommView != null)
    {
      FeedFamousRecommView localFeedFamousRecommView = this.famousRecommView;
      localFeedFamousRecommView.setUsed(false);
      FeedFamousRecommView localFeedFamousRecommView4 = this.famousRecommView;
      localFeedFamousRecommView4.reset();
    }
    if (this.birthdayGiftPanel != null)
    {
      FeedFriendBirthdayGiftPanel localFeedFriendBirthdayGiftPanel = this.birthdayGiftPanel;
      localFeedFriendBirthdayGiftPanel.setUsed(false);
      FeedFriendBirthdayGiftPanel localFeedFriendBirthdayGiftPanel4 = this.birthdayGiftPanel;
      localFeedFriendBirthdayGiftPanel4.reset();
    }
    setPadding(0, 0, 0, AreaManager.refDp10);
    this.drawEnabled = true;
    this.highlighted = false;
    this.picTop = false;
  }

  /**
   * For each part that exists, passes 8 when the part is not in use and 0 when it is; the play bar
   * is judged by isEmpty instead of a used flag. Parts never built are left alone.
   */
  public void refreshVisibility()
  {
    if (this.date != null)
    {
      if (!this.date.isUsed())
        setViewVisibility(this.date, 8);
      else
        setViewVisibility(this.date, 0);
    }
    if (this.recommHeader != null)
    {
      if (!this.recommHeader.isUsed())
        setViewVisibility(this.recommHeader, 8);
      else
        setViewVisibility(this.recommHeader, 0);
    }
    if (this.recommAction != null)
    {
      if (!this.recommAction.isUsed())
        setViewVisibility(this.recommAction, 8);
      else
        setViewVisibility(this.recommAction, 0);
    }
    if (this.goods != null)
    {
      if (!this.goods.isUsed())
        setViewVisibility(this.goods, 8);
      else
        setViewVisibility(this.goods, 0);
    }
    if (this.separator != null)
    {
      if (!this.separator.isUsed())
        setViewVisibility(this.separator, 8);
      else
        setViewVisibility(this.separator, 0);
    }
    if (this.recommActionB != null)
    {
      if (!this.recommActionB.isUsed())
        setViewVisibility(this.recommActionB, 8);
      else
        setViewVisibility(this.recommActionB, 0);
    }
    if (this.scrollContainerArea != null)
    {
      if (!this.scrollContainerArea.isUsed())
        setViewVisibility(this.scrollContainerArea, 8);
      else
        setViewVisibility(this.scrollContainerArea, 0);
    }
    if (this.topHeader != null)
    {
      if (!this.topHeader.isUsed())
        setViewVisibility(this.topHeader, 8);
      else
        setViewVisibility(this.topHeader, 0);
    }
    if (this.goods != null)
    {
      if (!this.goods.isUsed())
        setViewVisibility(this.goods, 8);
      else
        setViewVisibility(this.goods, 0);
    }
    if (this.specialCare != null)
    {
      if (!this.specialCare.isUsed())
        setViewVisibility(this.specialCare, 8);
      else
        setViewVisibility(this.specialCare, 0);
    }
    if (this.playBarView != null)
    {
      if (this.playBarView.isEmpty())
        setViewVisibility(this.playBarView, 8);
      else
        setViewVisibility(this.playBarView, 0);
    }
    if (this.recommendFriendsCard != null)
    {
      if (!this.recommendFriendsCard.isUsed())
        setViewVisibility(this.recommendFriendsCard, 8);
      else
        setViewVisibility(this.recommendFriendsCard, 0);
    }
    if (this.lbsEvent != null)
    {
      if (!this.lbsEvent.isUsed())
        setViewVisibility(this.lbsEvent, 8);
      else
        setViewVisibility(this.lbsEvent, 0);
    }
    if (this.separator != null)
    {
      if (!this.separator.isUsed())
        setViewVisibility(this.separator, 8);
      else
        setViewVisibility(this.separator, 0);
    }
    if (this.famousRecommView != null)
    {
      if (!this.famousRecommView.isUsed())
        setViewVisibility(this.famousRecommView, 8);
      else
        setViewVisibility(this.famousRecommView, 0);
    }
    if (this.birthdayGiftPanel != null)
    {
      if (!this.birthdayGiftPanel.isUsed())
        setViewVisibility(this.birthdayGiftPanel, 8);
      else
        setViewVisibility(this.birthdayGiftPanel, 0);
    }
    // Ad feeds lose the bottom padding here; reset puts it back for the next feed.
    if ((this.feedData != null) && (this.feedData.isAdFeeds()))
      setPadding(0, 0, 0, 0);
    // Resource id 0 removes the background, so a highlight is cleared on the next refresh once
    // highlighted is false.
    if (this.highlighted)
      setBackgroundResource(FeedResources.getDrawableId(736));
    else
      setBackgroundResource(0);
    // Runs after the visibility pass so the title-forward updates with the parts already shown or
    // hidden.
    if (this.titleForward != null)
    {
      FeedTitleForward localFeedTitleForward = this.titleForward;
      localFeedTitleForward.update();
    }
  }

  /**
   * Calls setVisibility only when the value changes, sparing an unneeded call on each refresh.
   */
  public static final void setViewVisibility(View view, int visibility)
  {
    if (view.getVisibility() != visibility)
      view.setVisibility(visibility);
  }

  /**
   * The tag stores containerPosition, not the new feedPosition, and recommAction receives both
   * values; parts built later take feedPosition from their getter.
   */
  @Override
  public void setFeedPosition(int feedPosition)
  {
    setTag(FeedResources.getViewId(2302), Integer.valueOf(this.containerPosition));
    this.feedPosition = feedPosition;
    if (this.title != null)
      this.title.setFeedPos(feedPosition);
    if (this.titleForward != null)
      this.titleForward.setPosition(feedPosition);
    if (this.interest != null)
      this.interest.setPosition(feedPosition);
    if (this.playBarView != null)
      this.playBarView.setFeedPos(feedPosition);
    if (this.content != null)
      this.content.setFeedPosition(feedPosition);
    if (this.comment != null)
      this.comment.setPosition(feedPosition);
    if (this.forward != null)
      this.forward.setFeedPosition(feedPosition);
    if (this.operation != null)
      this.operation.setFeedPosition(feedPosition);
    if (this.recommHeader != null)
      this.recommHeader.setFeedPosition(feedPosition);
    if (this.recommAction != null)
    {
      this.recommAction.setFeedPosition(feedPosition);
      this.recommAction.setIndexInContainer(this.containerPosition);
    }
    if (this.recommActionB != null)
      this.recommActionB.setFeedPosition(feedPosition);
    if (this.scrollContainerArea != null)
      this.scrollContainerArea.setFeedPosition(feedPosition);
    if (this.playBarView != null)
      this.playBarView.setFeedPos(feedPosition);
    if (this.goods != null)
      this.goods.setFeedPosition(feedPosition);
    if (this.specialCare != null)
      this.specialCare.setFeedPosition(feedPosition);
    if (this.recommendFriendsCard != null)
      this.recommendFriendsCard.setFeedPosition(feedPosition);
    if (this.separator != null)
      this.separator.setFeedPosition(feedPosition);
    if (this.famousRecommView != null)
      this.famousRecommView.setFeedPosition(feedPosition);
    if (this.birthdayGiftPanel != null)
      this.birthdayGiftPanel.setFeedPosition(feedPosition);
    if (this.lbsEvent != null)
      this.lbsEvent.setFeedPosition(feedPosition);
  }

  /**
   * Only the birthday gift panel takes this listener; if it is built later, its getter hands it
   * the stored value.
   */
  @Override
  public void setOnFeedEventListener(OnFeedEventListener eventListener)
  {
    this.eventListener = eventListener;
    if (this.birthdayGiftPanel != null)
      this.birthdayGiftPanel.setOnFeedEventListener(eventListener);
  }

  /**
   * Puts back the click listener created at field initialisation.
   */
  public void setBlankListener()
  {
    setOnClickListener(this.clickListener);
  }

  /**
   * Always returns null, whatever autoScale is.
   */
  @Override
  public Bitmap getDrawingCache(boolean autoScale)
  {
    return null;
  }

  /**
   * Reports first, with the feed and the time it was bound, while feedData and feedId still
   * describe this showing. It then releases pictures and avatars held by built parts, detaches the
   * element click listener from all of them and hands over to the superclass.
   */
  @Override
  public void recycle()
  {
    FeedEnv.recordFeedView(this.feedData, this.feedId, System.currentTimeMillis(), getFeedPosition());
    if (this.content != null)
    {
      FeedContent localFeedContent2 = this.content;
      localFeedContent2.onResume();
    }
    if (this.forward != null)
    {
      FeedForward localFeedForward2 = this.forward;
      localFeedForward2.onResume();
    }
    if (this.comment != null)
    {
      FeedComment localFeedComment2 = this.comment;
      localFeedComment2.recycle();
    }
    if (this.title != null)
    {
      FeedTitle localFeedTitle2 = this.title;
      localFeedTitle2.onRecycled();
    }
    if (this.interest != null)
    {
      FeedInterest localFeedInterest2 = this.interest;
      localFeedInterest2.recycle();
    }
    if (this.operation != null)
    {
      FeedOperation localFeedOperation2 = this.operation;
      localFeedOperation2.recycle();
    }
    if (this.playBarView != null)
    {
      FeedPlayBarView localFeedPlayBarView2 = this.playBarView;
      localFeedPlayBarView2.recycle();
    }
    if (this.goods != null)
    {
      FeedGoods localFeedGoods2 = this.goods;
      localFeedGoods2.releasePicture();
    }
    if (this.specialCare != null)
    {
      FeedSpecialCare localFeedSpecialCare2 = this.specialCare;
      localFeedSpecialCare2.releaseAvatar();
    }
    if (this.recommendFriendsCard != null)
    {
      FeedRecommendFriendsHorizontalCardView localFeedRecommendFriendsHorizontalCardView2 = this.recommendFriendsCard;
      localFeedRecommendFriendsHorizontalCardView2.releaseAvatar();
    }
    if (this.separator != null)
    {
      FeedSeparator localFeedSeparator2 = this.separator;
      localFeedSeparator2.clearImage();
    }
    if (this.famousRecommView != null)
    {
      FeedFamousRecommView localFeedFamousRecommView2 = this.famousRecommView;
      localFeedFamousRecommView2.recycleAvatars();
    }
    if (this.topHeader != null)
    {
      FeedTopHeader localFeedTopHeader2 = this.topHeader;
      localFeedTopHeader2.hideIfVisible();
    }
    if (this.birthdayGiftPanel != null)
    {
      FeedFriendBirthdayGiftPanel localFeedFriendBirthdayGiftPanel2 = this.birthdayGiftPanel;
      localFeedFriendBirthdayGiftPanel2.releaseGifts();
    }
    if (this.lbsEvent != null)
    {
      FeedLBSEvent localFeedLBSEvent2 = this.lbsEvent;
      localFeedLBSEvent2.releaseAvatars();
    }
    setOnFeedElementClickListener(null);
    super.recycle();
  }

  /**
   * Content and forward are paused and comments recycled before the superclass bind runs.
   */
  @Override
  public void onBind()
  {
    if (this.content != null)
    {
      FeedContent localFeedContent = this.content;
      localFeedContent.onPause();
    }
    if (this.forward != null)
    {
      FeedForward localFeedForward = this.forward;
      localFeedForward.onPause();
    }
    if (this.comment != null)
    {
      FeedComment localFeedComment = this.comment;
      localFeedComment.recycle();
    }
    super.onBind();
  }

  /**
   * Plays the forward video when the original info carries a video; otherwise plays the feed's own
   * video, and does nothing when neither exists.
   */
  public void playVideo()
  {
    if ((this.feedData != null) && (this.feedData.getOriginalInfo() != null) && (this.feedData.getOriginalInfo().getVideoInfo() != null))
      getForward().videoView.startVideo();
    else if ((this.feedData != null) && (this.feedData.getVideoInfo() != null))
      getContent().videoView.startVideo();
  }

  /**
   * Goes through the lazy getters, so operation, comment, content, title and forward are built
   * here if missing, and the comment stubs are inflated.
   */
  @Override
  public void onDetach()
  {
    getOperation().checkFeedEnv();
    getComment().recycle();
    getContent().contentView.trimMemory();
    getTitle().titleView.reset();
    getContent().leftThumbView.leftPicArea.recycle();
    getForward().leftThumbView.leftPicArea.recycle();
    getForward().contentView.trimMemory();
    getTitle().titleView.reset();
    if (this.goods != null)
    {
      FeedGoods localFeedGoods = this.goods;
      localFeedGoods.pausePicture();
    }
  }

  /**
   * Uses getTitle, so a title is built here if there was none.
   */
  @Override
  public void onRelease()
  {
    getTitle().titleView.reset();
  }

  /**
   * A filtered feed leaves the previous feedData and feedId in place. Otherwise the bind time
   * becomes feedId, which recycle later reports.
   */
  @Override
  public void bindFeedDataWithPosition(BusinessFeedData feedData, int position)
  {
    boolean isFiltered = FeedEnv.isFiltered(feedData, position);
    if (isFiltered)
      return;
    this.feedId = System.currentTimeMillis();
    this.feedData = feedData;
  }

  /**
   * True when the feed's own video is set to auto-play and the feed is not a fake local one, or
   * when the original info's video is set to auto-play.
   */
  @Override
  public boolean isShowing()
  {
    return ((this.feedData != null) && (!this.feedData.getLocalInfo().isFake()) && (this.feedData.getVideoInfo() != null) && (this.feedData.getVideoInfo().isAutoPlay()))
        || ((this.feedData != null) && (this.feedData.getOriginalInfo() != null) && (this.feedData.getOriginalInfo().getVideoInfo() != null) && (this.feedData.getOriginalInfo().getVideoInfo().isAutoPlay()));
  }

  /**
   * Same choice as playVideo, but with no own-video check: any feed without an original video
   * yields the content's video view.
   */
  public FeedAutoVideo getAutoVideo()
  {
    if (this.feedData == null)
      return null;
    if ((this.feedData.getOriginalInfo() != null) && (this.feedData.getOriginalInfo().getVideoInfo() != null))
      return getForward().videoView.getVideoView();
    return getContent().videoView.getVideoView();
  }

  /**
   * True only for a bound feed that is an ad micro video.
   */
  @Override
  public boolean isLoading()
  {
    return (this.feedData != null) && (this.feedData.isAdvMicroVideo());
  }

  @Override
  public boolean isEmpty()
  {
    return (this.feedData != null) && (this.feedData.getVideoInfo() != null) && (this.feedData.getVideoInfo().hasVideoPlayed());
  }

  /**
   * Has no effect until the famous-recommendation view has been inflated by its getter.
   */
  public void setmFamousRecommViewVisibility(int visibility)
  {
    if (this.famousRecommView != null)
      this.famousRecommView.setVisibility(visibility);
  }
}
