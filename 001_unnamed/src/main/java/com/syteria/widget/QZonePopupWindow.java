/*
 * Shows a full-screen popup with a drop-down action menu for one feed item, built from the feed's
 * operation bitmasks, and animates it in and out with a spring. A caller binds a feed with
 * bindFeed, which runs refreshMenu to fill DropDownMenuAdapter with pooled MenuData rows and
 * measure the menu height. The caller then calls layoutMenu to size and place the ListView, and
 * then showSlideIn or showFadeIn. applySpringState, reached through the static onSpringUpdate
 * entry point, scales the list around a pivot and fades the content; dismiss only reverses the
 * spring, and the real PopupWindow.dismiss runs once the closing scale reaches zero. Row clicks
 * reach onItemClick through performItemClick, which maps the row's MenuData type to one of the
 * public OnClickListener fields and, for most types, reports a click code through FeedEnv.
 */
package com.syteria.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.component.animation.rebound.SpringConfig;
import com.tencent.component.animation.rebound.SpringSystem;
import com.tencent.component.animation.rebound.SpringUtil;
import com.tencent.mobileqq.utils.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.PopupBackKeyListener;
import unnamed.PopupButtonClickListener;
import unnamed.PopupMoveTouchListener;
import unnamed.PopupSpringListener;
import unnamed.PopupTouchDismissListener;

public class QZonePopupWindow extends PopupWindow
{
  private static final String logTag = "QZonePopupWindow";
  public Activity activity;
  /**
   * Width of the anchor in pixels; layoutMenu uses half of it to place the horizontal scale pivot
   * menuX.
   */
  private int anchorWidth;
  private int anchorY;
  private DropDownMenuAdapter menuAdapter;
  /**
   * Sum of the measured row heights plus 9dp, computed by refreshMenu and applied as the list
   * height by layoutMenu.
   */
  private int menuHeight;
  private ListView menuListView;
  /**
   * menuX and menuY are the scale pivot used by applySpringState; layoutMenu sets menuX near the
   * right edge and menuY to the menu height, which is the list's bottom edge.
   */
  private int menuX;
  private int menuY;
  /**
   * Snapshot of the inputs from the last full rebuild; refreshMenu compares against these to skip
   * rebuilding an unchanged menu.
   */
  private int lastOperateMask;
  private int lastOperateMask2;
  private boolean lastSpecialFlag;
  private BusinessFeedData lastFeedData;
  private BusinessFeedData feedData;
  /**
   * -1 while no usable feed is bound; bindFeed resets it to -1 when the feed or its comm info is
   * null.
   */
  private int feedPosition = -1;
  /**
   * -1 when neither operate bit 27 nor bit 20 is set; otherwise 8 or 9 from computeMenuType,
   * depending on whether the feed is followed.
   */
  private int menuType = -1;
  private LayoutInflater inflater;
  private RelativeLayout contentView;
  /**
   * Cached result of isFavorited, refreshed on each refreshMenu; it decides which label
   * getFavoriteLabel returns.
   */
  private boolean isFavorite = true;
  /**
   * Direction of the current animation: true while showing and false after dismiss.
   * applySpringState uses it to pick the fade rule and to decide when to close.
   */
  private boolean isEntering = true;
  /**
   * While entering, each spring update raises the content alpha by this step, so alpha reaches 1
   * after about ten updates, whatever the spring's own value is.
   */
  private float animationStep = 0.1F;
  private float animationProgress = 0.0F;
  private static final Drawable transparentBackground = new ColorDrawable(2130706432);
  private static final Drawable menuIconType1 = loadDrawable(2130842977);
  private static final Drawable menuIconType2 = loadDrawable(2130842966);
  private static final Drawable menuIconType6 = loadDrawable(2130842987);
  private static final Drawable menuIconType0 = loadDrawable(2130842978);
  private static final Drawable menuIconType3 = loadDrawable(2130842967);
  private static final Drawable menuIconType7 = loadDrawable(2130842996);
  private static final Drawable menuIconType8 = loadDrawable(2130842991);
  private static final Drawable menuIconType9 = loadDrawable(2130842993);
  private static final Drawable menuIconType4 = loadDrawable(2130842980);
  private static final Drawable menuIconType5 = loadDrawable(2130842981);
  private static final Drawable menuIconType10 = loadDrawable(2130842992);
  private static final Drawable menuArrowDrawable = loadDrawable(2130842995);
  private static final Drawable menuIconType11 = loadDrawable(2130842745);
  private static final Drawable menuIconType12 = loadDrawable(2130842339);
  private static final Drawable slideBackground = loadDrawable(2130842951);
  private static final Drawable fadeBackground = loadDrawable(2130842955);
  /**
   * Drives the menu's scale. An end value of 1 means open and 0 means closed, and toggleSpring
   * flips between them.
   */
  private Spring slideSpring;
  /**
   * Built with createFromOrigami using tension 60 and friction 8.
   */
  private static final SpringConfig springConfig = SpringConfig.createFromOrigami(60.0D, 8.0D);
  /**
   * Latched true once the spring value drops below 0; from then on applySpringState pins alpha and
   * scale to the end value. Only showSlideIn and showFadeIn reset it.
   */
  private boolean springReversed;
  /**
   * True for showFadeIn, which scales from the list's top edge, and false for showSlideIn, which
   * scales from its bottom edge.
   */
  private boolean useCenterAnimation = true;
  public int pendingAction = -1;
  private View.OnKeyListener keyListener = new PopupBackKeyListener(this);
  private View.OnTouchListener contentTouchListener = new PopupTouchDismissListener(this);
  /**
   * One instance serves both plain rows and the three share buttons; getView attaches it to
   * whichever one the row type needs.
   */
  private View.OnClickListener itemClickListener = new PopupButtonClickListener(this);
  /**
   * Per-type callbacks looked up by onItemClick. A row of type N calls menuItemNListener, and a
   * null field just skips the callback.
   */
  public QZonePopupWindow.OnClickListener menuItem1Listener;
  public QZonePopupWindow.OnClickListener menuItem2Listener;
  public QZonePopupWindow.OnClickListener menuItem3Listener;
  public QZonePopupWindow.OnClickListener menuItem4Listener;
  public QZonePopupWindow.OnClickListener menuItem5Listener;
  public QZonePopupWindow.OnClickListener menuItem6Listener;
  public QZonePopupWindow.OnClickListener menuItem7Listener;
  public QZonePopupWindow.OnClickListener menuItem8Listener;
  public QZonePopupWindow.OnClickListener menuItem9Listener;
  public QZonePopupWindow.OnClickListener menuItem10Listener;
  public QZonePopupWindow.OnClickListener menuItem11Listener;
  public QZonePopupWindow.OnClickListener menuItem12Listener;
  public QZonePopupWindow.OnClickListener menuItem13Listener;
  /**
   * Callbacks for the performPrimaryAction, performSecondaryAction and performTertiaryAction entry
   * points, which report codes 12, 13 and 14.
   */
  public QZonePopupWindow.OnClickListener primaryActionListener;
  public QZonePopupWindow.OnClickListener secondaryActionListener;
  public QZonePopupWindow.OnClickListener tertiaryActionListener;

  // Entry points for the listener classes, which live outside this class.
  public static BusinessFeedData getFeedData(QZonePopupWindow window)
  {
    return window.feedData;
  }

  public static void onSpringUpdate(QZonePopupWindow window)
  {
    window.applySpringState();
  }

  public static void performPrimaryAction(QZonePopupWindow window, int position, BusinessFeedData feed)
  {
    window.dispatchPrimaryAction(position, feed);
  }

  public static void performItemClick(QZonePopupWindow window, View view)
  {
    window.onItemClick(view);
  }

  public static int getFeedPosition(QZonePopupWindow window)
  {
    return window.feedPosition;
  }

  /**
   * Unlike a plain dismiss, this also reports code 11.
   */
  public static void performDismiss(QZonePopupWindow window)
  {
    window.dismissAndReport();
  }

  public static void performSecondaryAction(QZonePopupWindow window, int position, BusinessFeedData feed)
  {
    window.dispatchSecondaryAction(position, feed);
  }

  public static void performTertiaryAction(QZonePopupWindow window, int position, BusinessFeedData feed)
  {
    window.dispatchTertiaryAction(position, feed);
  }

  public QZonePopupWindow(Activity activity)
  {
    super(activity);
    // Reference to a class from another dex keeps this class from being pre-verified.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.activity = activity;
    initViews();
  }

  /**
   * Builds the window once, from the constructor. Both sizes are -1 (MATCH_PARENT), and the window
   * is focusable so the back key reaches keyListener. The list is bound to a fresh adapter.
   * initContentView must run first because the list is looked up inside contentView.
   */
  private void initViews()
  {
    initContentView(2130905079);
    setFocusable(true);
    setBackgroundDrawable(null);
    setWidth(-1);
    setHeight(-1);
    this.slideSpring = SpringSystem.create().createSpring().setSpringConfig(springConfig).addListener(new PopupSpringListener(this));
    this.menuAdapter = new DropDownMenuAdapter(getActivity());
    this.menuListView = ((ListView)this.contentView.findViewById(2131370652));
    this.menuListView.setFooterDividersEnabled(false);
    this.menuListView.setHeaderDividersEnabled(false);
    this.menuListView.setAdapter(this.menuAdapter);
    this.menuListView.setOnTouchListener(new PopupMoveTouchListener(this));
  }

  /**
   * Only type 10 is stored and every other type is ignored, so the other callbacks must be set
   * through the public fields.
   */
  public void setMenuItemListener(QZonePopupWindow.OnClickListener listener, int type)
  {
    switch (type)
    {
    case 10:
      this.menuItem10Listener = listener;
      break;
    default:
      break;
    }
  }

  private void dismissAndReport()
  {
    dismissWindow();
    // Code 11 is sent right away, while the window is still animating closed.
    com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(11);
  }

  /**
   * Inflates the layout only once and reuses the same view on later calls; it returns early
   * without a content view when there is no activity.
   */
  private void initContentView(int layoutId)
  {
    if (this.inflater == null)
    {
      Activity currentActivity = getActivity();
      if (currentActivity == null)
        return;
      this.inflater = LayoutInflater.from(currentActivity);
    }
    if (this.contentView == null)
    {
      this.contentView = ((RelativeLayout)this.inflater.inflate(layoutId, null));
      if (this.contentView == null)
        return;
    }
    // Alpha starts at 0 so nothing shows before the spring fades it in; focus in touch mode lets
    // the back key reach keyListener.
    setViewAlpha(this.contentView, 0.0F);
    this.contentView.setFocusable(true);
    this.contentView.setFocusableInTouchMode(true);
    this.contentView.setOnKeyListener(this.keyListener);
    this.contentView.setOnTouchListener(this.contentTouchListener);
    ViewUtils.setBackground(this.contentView, transparentBackground);
    super.setContentView(this.contentView);
  }

  public Activity getActivity()
  {
    return this.activity;
  }

  public void setAnchorWidth(int width)
  {
    this.anchorWidth = width;
  }

  public void setAnchorY(int y)
  {
    this.anchorY = y;
  }

  /**
   * Stores the feed and rebuilds the menu. A null feed or missing comm info clears both fields and
   * returns before refreshMenu, so the adapter keeps whatever rows it already held. Later helpers
   * that dereference the comm info rely on this check.
   */
  public void bindFeed(int position, BusinessFeedData feed)
  {
    this.feedPosition = position;
    this.feedData = feed;
    if ((this.feedData == null) || (this.feedData.getFeedCommInfo() == null))
    {
      this.feedPosition = -1;
      this.feedData = null;
      return;
    }
    if (getActivity() == null)
      return;
    refreshMenu();
  }

  /**
   * Any failure, such as a missing resource, yields null. setCompoundDrawablesWithIntrinsicBounds
   * accepts null and then draws no icon in that slot.
   */
  public static Drawable loadDrawable(int resId)
  {
    Drawable drawable = null;
    try
    {
      drawable = GlobalEnv.getContext().getResources().getDrawable(resId);
    }
    catch (Exception e)
    {
    }
    return drawable;
  }

  /**
   * Same pattern for strings: any failure yields an empty string.
   */
  public static String loadString(int resId)
  {
    String str = "";
    try
    {
      str = GlobalEnv.getContext().getResources().getString(resId);
    }
    catch (Exception e)
    {
    }
    return str;
  }

  /**
   * Tests one bit of the feed's operateMask. Bit 25 also counts as set while menuType is 8, which
   * makes the type 5 row appear for every non-followed feed that gets the type 8 row. Requires
   * feedData and its comm info to be non-null.
   */
  private boolean hasOperateFlag(int bit)
  {
    if ((bit == 25) && (this.menuType == 8))
      return true;
    return FeedDataCalculateHelper.isBitSet(this.feedData.getFeedCommInfo().operateMask, bit);
  }

  /**
   * Same test against the second mask, operateMask2, with no special cases.
   */
  private boolean hasOperateFlag2(int bit)
  {
    return FeedDataCalculateHelper.isBitSet(this.feedData.getFeedCommInfo().operateMask2, bit);
  }

  /**
   * False when no feed or user is bound, so with missing data the share buttons stay at full
   * alpha.
   */
  private boolean isOtherUsersFeed()
  {
    return (this.feedData != null) && (this.feedData.getUser() != null) && (this.feedData.getUser().uin != LoginData.getInstance().getUin());
  }

  /**
   * Asks the favorite service using the feed's ugcKey; returns false when there is no feed or no
   * comm info.
   */
  private boolean isFavorited()
  {
    if ((this.feedData == null) || (this.feedData.getFeedCommInfo() == null))
      return false;
    return QzoneFavoriteService.getInstance().isFavorite(this.feedData.getFeedCommInfo().ugcKey);
  }

  /**
   * Chooses between two strings using the cached isFavorite rather than a fresh service query, so
   * it reflects the state at the last refreshMenu.
   */
  private String getFavoriteLabel()
  {
    if (!this.isFavorite)
      return loadString(2131564665);
    return loadString(2131564666);
  }

  /**
   * Picks one of two strings by isTopFeed; needs comm info whenever a feed is bound.
   */
  private String getTopLabel()
  {
    if ((this.feedData != null) && (this.feedData.getFeedCommInfo().isTopFeed()))
      return loadString(2131564674);
    return loadString(2131564673);
  }

  /**
   * Maps a MenuData type to its row text. Types 3 and 10 defer to the state-dependent helpers,
   * type 7 depends on appId, and unknown types give an empty label.
   */
  private String getMenuLabel(int type)
  {
    String str = "";
    switch (type)
    {
    case 0:
      str = loadString(2131564663);
      break;
    case 1:
      str = loadString(2131564662);
      break;
    case 2:
      str = loadString(2131564664);
      break;
    case 3:
      str = getFavoriteLabel();
      break;
    case 4:
      str = loadString(2131564667);
      break;
    case 5:
      str = loadString(2131564668);
      break;
    case 6:
      str = loadString(2131564669);
      break;
    case 7:
      // appId 2 selects a different wording for the same type 7 row.
      if (this.feedData.getFeedCommInfo().appId == 2)
        str = loadString(2131564670);
      else
        str = loadString(2131564678);
      break;
    case 8:
      str = loadString(2131564671);
      break;
    case 9:
      str = loadString(2131564672);
      break;
    case 10:
      str = getTopLabel();
      break;
    case 11:
      str = loadString(2131564675);
      break;
    case 12:
      str = loadString(2131564676);
      break;
    case 13:
      str = "不再显示";
      break;
    default:
      break;
    }
    return str;
  }

  /**
   * Example: bit 20 set with isFollowed true gives 9. With neither bit 27 nor bit 20 set the
   * result is -1, and no follow row is added.
   */
  private int computeMenuType()
  {
    if ((!hasOperateFlag(27)) && (!hasOperateFlag(20)))
      return -1;
    return this.feedData.getFeedCommInfo().isFollowed ? 9 : 8;
  }

  /**
   * True when there is no follow row or when it is type 8; type 9 suppresses the type 5 row in
   * refreshMenu.
   */
  private boolean isDefaultMenuType()
  {
    return (this.menuType < 0) || (this.menuType == 8);
  }

  /**
   * True only for the five listed appIds, and never for friend-recommendation container cards or
   * function-guide feeds; a null feed gives false. Needs comm info for a non-null feed.
   */
  private boolean isSpecialAppFeed(BusinessFeedData feed)
  {
    boolean special = false;
    if (feed != null)
    {
      boolean supportedApp = (feed.getFeedCommInfo().appId == 2) || (feed.getFeedCommInfo().appId == 311)
          || (feed.getFeedCommInfo().appId == 4) || (feed.getFeedCommInfo().appId == 202)
          || (feed.getFeedCommInfo().appId == 2020014);
      if (feed.isCardFriendsRecommendContainerFeed())
        supportedApp = false;
      if (!feed.getFeedCommInfo().isFunctionGuideFeed())
        special = supportedApp;
    }
    return special;
  }

  /**
   * Rebuilds the adapter rows in a fixed order (share, 10, 3, 7, 4, 5, 2, 6, follow, 11, 12, 13),
   * each gated by operate bits, then measures them to set menuHeight. Must run before layoutMenu,
   * which reads menuHeight.
   */
  private void refreshMenu()
  {
    if ((getActivity() == null) || (this.feedData == null))
      return;
    // Favorite state and menuType are read before the cache check, so they are current even when
    // the existing rows are kept.
    this.isFavorite = isFavorited();
    this.menuType = computeMenuType();
    boolean canShowActions = FeedDataCalculateHelper.canShowFeedActions(this.activity, this.feedData);
    if ((this.menuAdapter == null) || (this.menuListView == null))
      return;
    int operateMask = this.feedData.getFeedCommInfo().operateMask;
    int operateMask2 = this.feedData.getFeedCommInfo().operateMask2;
    // Rebuild only when something that affects the items has changed.
    if ((this.menuType < 0) && (this.feedData == this.lastFeedData) && (this.lastOperateMask == operateMask) && (this.lastOperateMask2 == operateMask2) && (canShowActions == this.lastSpecialFlag))
      return;
    // Returns the previous MenuData objects to the shared pool before new ones are obtained.
    this.menuAdapter.recycleItems();
    VideoInfo videoInfo = this.feedData.getVideoInfo();
    // A video status of 3 or 6 suppresses both the share row and the type 10 row.
    boolean videoUnavailable = (videoInfo != null) && ((videoInfo.videoStatus == 3) || (videoInfo.videoStatus == 6));
    // The share row appears if either share bit is set or the feed comes from one of the listed
    // apps. Its flags record which bits were set, so getView can dim the matching buttons.
    if ((!videoUnavailable) && ((hasOperateFlag(14)) || (hasOperateFlag(13)) || (isSpecialAppFeed(this.feedData))))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 0;
      menuData.label = getMenuLabel(menuData.type);
      // Flag 1 mirrors operate bit 14 and governs the first share button; flag 2 mirrors bit 13
      // and governs the second and third.
      if (hasOperateFlag(14))
        menuData.flags |= 1;
      if (hasOperateFlag(13))
        menuData.flags |= 2;
      this.menuAdapter.addItem(menuData);
    }
    if ((!videoUnavailable) && (canShowActions))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 10;
      menuData.label = getTopLabel();
      this.menuAdapter.addItem(menuData);
    }
    if (hasOperateFlag(17))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 3;
      menuData.label = getFavoriteLabel();
      this.menuAdapter.addItem(menuData);
    }
    if ((hasOperateFlag(7)) && (isOtherUsersFeed()))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 7;
      menuData.label = getMenuLabel(menuData.type);
      this.menuAdapter.addItem(menuData);
    }
    if (hasOperateFlag(24))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 4;
      menuData.label = getMenuLabel(menuData.type);
      this.menuAdapter.addItem(menuData);
    }
    if ((hasOperateFlag(25)) && (isDefaultMenuType()))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 5;
      menuData.label = getMenuLabel(menuData.type);
      this.menuAdapter.addItem(menuData);
    }
    if (hasOperateFlag(10))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 2;
      menuData.label = getMenuLabel(menuData.type);
      this.menuAdapter.addItem(menuData);
    }
    if (hasOperateFlag(21))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 6;
      menuData.label = getMenuLabel(menuData.type);
      this.menuAdapter.addItem(menuData);
    }
    if ((hasOperateFlag(27)) || (hasOperateFlag(20)))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      // The type is 8 or 9 here, because the same bits made computeMenuType return a non-negative
      // value.
      menuData.type = this.menuType;
      menuData.label = getMenuLabel(menuData.type);
      this.menuAdapter.addItem(menuData);
    }
    if (hasOperateFlag(30))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 11;
      menuData.label = getMenuLabel(menuData.type);
      this.menuAdapter.addItem(menuData);
    }
    if (hasOperateFlag2(0))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 12;
      menuData.label = getMenuLabel(menuData.type);
      this.menuAdapter.addItem(menuData);
    }
    if (hasOperateFlag2(2))
    {
      QZonePopupWindow.MenuData menuData = QZonePopupWindow.MenuData.obtain();
      menuData.type = 13;
      menuData.label = getMenuLabel(menuData.type);
      this.menuAdapter.addItem(menuData);
    }
    // The cache is updated only after a full rebuild, never on the early return.
    this.lastSpecialFlag = canShowActions;
    this.lastFeedData = this.feedData;
    this.lastOperateMask = operateMask;
    this.lastOperateMask2 = operateMask2;
    this.menuAdapter.notifyDataSetChanged();
    int totalHeight = 0;
    for (int index = 0; index < this.menuAdapter.getCount(); index++)
    {
      // A fresh view is inflated per row just for measuring. UNSPECIFIED specs (mode 0) let each
      // row report its natural height. Example: three rows of 48px at density 2 give 144 + 18 =
      // 162.
      View itemView = this.menuAdapter.getView(index, null, this.menuListView);
      itemView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
      totalHeight += itemView.getMeasuredHeight();
    }
    this.menuHeight = FeedUIHelper.dpToPx(9.0F) + totalHeight;
  }

  /**
   * Top of the visible window area, taken from the decor view. If the frame's top is 0, screen
   * height minus frame height is used instead; for example, a 1920 screen with a 1860 frame gives
   * 60.
   */
  private int getWindowTop()
  {
    if (getActivity() == null)
      return 0;
    Rect rect = new Rect();
    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
    if (rect.top > 0)
      return rect.top;
    return GlobalEnv.getScreenHeight() - rect.height();
  }

  /**
   * Once the content has been laid out, screen height minus content height is used if it is at
   * most 25dp. Otherwise getWindowTop is used, with 25dp as the fallback when that is not
   * positive. Example at density 3: 1920 - 1860 = 60 is within 75, so 60 is returned.
   */
  public int getVisibleTopOffset()
  {
    int offset;
    if (this.contentView.getHeight() > 0)
    {
      offset = GlobalEnv.getScreenHeight() - this.contentView.getHeight();
      if (offset <= FeedUIHelper.dpToPx(25.0F))
        return offset;
    }
    offset = getWindowTop();
    if (offset <= 0)
      offset = FeedUIHelper.dpToPx(25.0F);
    return offset;
  }

  /**
   * Sizes the list to the screen width minus twice the right padding, with menuHeight as its
   * height, and turns the screen y into a top margin inside the content. Returns false when the
   * views do not exist. Example: screen 1080, padding 30, anchor 100, y 500 and offset 60 give
   * width 1020, topMargin 440 and menuX = 1020 - (50 - 30) = 1000.
   */
  public boolean layoutMenu(int x, int y)
  {
    if ((this.contentView == null) || (this.menuListView == null))
      return false;
    int width = GlobalEnv.getScreenWidth() - this.contentView.getPaddingRight() * 2;
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.menuListView.getLayoutParams();
    if (layoutParams == null)
      layoutParams = new RelativeLayout.LayoutParams(width, this.menuHeight);
    int topMargin = y - getVisibleTopOffset();
    layoutParams.width = width;
    layoutParams.height = this.menuHeight;
    layoutParams.topMargin = topMargin;
    this.menuListView.setLayoutParams(layoutParams);
    this.menuY = this.menuHeight;
    this.menuX = (width - (this.anchorWidth / 2 - this.contentView.getPaddingRight()));
    return true;
  }

  /**
   * Does not hide the window at once: it marks the exit and starts the spring toward 0, and
   * superDismiss runs from applySpringState when the scale hits 0. If the spring is still moving,
   * toggleSpring changes nothing.
   */
  @Override
  public void dismiss()
  {
    this.isEntering = false;
    toggleSpring();
  }

  /**
   * Bypasses the animated override so the PopupWindow really closes.
   */
  private void superDismiss()
  {
    super.dismiss();
  }

  public void dismissWindow()
  {
    dismiss();
  }

  /**
   * Root view of the activity's content, used only as the parent view for showAtLocation.
   */
  public View getAnchorView()
  {
    return getActivity().findViewById(android.R.id.content).getRootView();
  }

  /**
   * Resets the animation state, hides the content and shows the window centred (17 is
   * Gravity.CENTER), then starts the spring toward 1. Scaling pivots at the list's bottom, so
   * layoutMenu should have set menuX and menuY first. Does nothing while the window is already
   * showing.
   */
  public void showSlideIn()
  {
    if (!isShowing())
    {
      this.animationProgress = 0.0F;
      this.springReversed = false;
      this.isEntering = true;
      this.useCenterAnimation = false;
      setViewAlpha(this.contentView, 0.0F);
      ViewUtils.setBackground(this.menuListView, slideBackground);
      super.showAtLocation(getAnchorView(), 17, 0, 0);
      toggleSpring();
    }
  }

  /**
   * Same as showSlideIn, but with the other list background and the scale pivot at the list's top
   * edge.
   */
  public void showFadeIn()
  {
    if (!isShowing())
    {
      this.animationProgress = 0.0F;
      this.springReversed = false;
      this.isEntering = true;
      this.useCenterAnimation = true;
      setViewAlpha(this.contentView, 0.0F);
      ViewUtils.setBackground(this.menuListView, fadeBackground);
      super.showAtLocation(getAnchorView(), 17, 0, 0);
      toggleSpring();
    }
  }

  /**
   * View.setAlpha exists from API 11; on older platforms the call is skipped and views stay fully
   * opaque.
   */
  private void setViewAlpha(View view, float alpha)
  {
    if ((view != null) && (Build.VERSION.SDK_INT >= 11))
      view.setAlpha(alpha);
  }

  /**
   * Maps the spring value to scale and alpha for one update. While entering, alpha climbs by
   * animationStep on each call and scale follows the spring; while exiting, alpha equals scale.
   * Once the value dips below 0, both are pinned to the end value, which on exit is 0 and so
   * closes the window at once.
   */
  private void applySpringState()
  {
    float current = (float)this.slideSpring.getCurrentValue();
    // Identity mapping from 0..1 to 0..1, so scale equals the spring value.
    float scale = (float)SpringUtil.mapValueFromRangeToRange(current, 0.0D, 1.0D, 0.0D, 1.0D);
    if (current < 0.0F)
      this.springReversed = true;
    float alpha;
    if (this.springReversed)
    {
      alpha = (float)this.slideSpring.getEndValue();
      scale = (float)this.slideSpring.getEndValue();
    }
    else if (this.isEntering)
    {
      // fade the background in step by step while entering
      alpha = this.animationProgress;
      this.animationProgress += this.animationStep;
      if (this.animationProgress > 1.0F)
        this.animationProgress = 1.0F;
    }
    else
    {
      alpha = scale;
    }
    setViewAlpha(this.contentView, alpha);
    // The list itself stays opaque; only the surrounding content fades.
    setViewAlpha(this.menuListView, 1.0F);
    ViewUtils.setScaleX(this.menuListView, scale);
    ViewUtils.setScaleY(this.menuListView, scale);
    if (this.useCenterAnimation)
    {
      ViewUtils.setPivotY(this.menuListView, 0.0F);
      ViewUtils.setPivotX(this.menuListView, this.menuX);
    }
    else
    {
      ViewUtils.setPivotY(this.menuListView, this.menuY);
      ViewUtils.setPivotX(this.menuListView, this.menuX);
    }
    // Closing needs a scale of exactly 0, which comes from the pinned end value or from a spring
    // value of exactly 0.
    if ((!this.isEntering) && (scale == 0.0F))
      superDismiss();
  }

  /**
   * Flips the target only while the spring sits on its target: at 0 it heads for 1 (open), and at
   * 1 it heads for 0 (close). In mid-motion it does nothing.
   */
  public void toggleSpring()
  {
    if (this.slideSpring.getCurrentValue() == this.slideSpring.getEndValue())
    {
      if (this.slideSpring.getEndValue() == 0.0D)
        this.slideSpring.setEndValue(1.0D);
      else
        this.slideSpring.setEndValue(0.0D);
    }
  }

  public int getMenuHeight()
  {
    return this.menuHeight;
  }

  /**
   * Unlike isOtherUsersFeed, this returns true when no feed is bound.
   */
  private boolean isOtherUsersFeedOrNull()
  {
    return (this.feedData == null) || (this.feedData.getUser().uin != LoginData.getInstance().getUin());
  }

  /**
   * Runs the callback only for a non-null feed, and then reports code 12 even if no callback is
   * set.
   */
  private void dispatchPrimaryAction(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.primaryActionListener != null)
        this.primaryActionListener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(12);
    }
  }

  /**
   * Same pattern, with code 13.
   */
  private void dispatchSecondaryAction(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.secondaryActionListener != null)
        this.secondaryActionListener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(13);
    }
  }

  /**
   * Same pattern, with code 14.
   */
  private void dispatchTertiaryAction(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.tertiaryActionListener != null)
        this.tertiaryActionListener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(14);
    }
  }

  /**
   * Reads the row's MenuData from the ViewHolder tag set in getView; views without such a tag are
   * ignored. Each type from 1 to 13 runs its dispatcher and then closes with the animation, while
   * type 0 and unknown types do nothing.
   */
  private void onItemClick(View view)
  {
    ViewHolder holder = (ViewHolder)view.getTag();
    if ((holder == null) || (holder.menuData == null))
      return;
    switch (holder.menuData.type)
    {
    case 1:
      dispatchMenuItem1(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 2:
      dispatchMenuItem2(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 3:
      dispatchMenuItem3(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 4:
      dispatchMenuItem4(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 5:
      dispatchMenuItem5(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 6:
      dispatchMenuItem6(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 7:
      dispatchMenuItem7(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 8:
      dispatchMenuItem8(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 9:
      dispatchMenuItem9(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 10:
      dispatchMenuItem10(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 11:
      dispatchMenuItem11(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 12:
      dispatchMenuItem12(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    case 13:
      dispatchMenuItem13(this.feedPosition, this.feedData);
      dismissWindow();
      break;
    default:
      break;
    }
  }

  /**
   * Dispatchers for types 1 to 9 skip everything for a null feed. Report codes per type: 1→20,
   * 2→21, 3→15 or 16, 4→18, 5→19, 6→22, 7→17, 8→23, 9→24.
   */
  private void dispatchMenuItem1(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.menuItem1Listener != null)
        this.menuItem1Listener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(20);
    }
  }

  private void dispatchMenuItem6(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.menuItem6Listener != null)
        this.menuItem6Listener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(22);
    }
  }

  private void dispatchMenuItem2(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.menuItem2Listener != null)
        this.menuItem2Listener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(21);
    }
  }

  public void dispatchMenuItem3(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      // Favorite state is read before the callback, which may toggle it. The report therefore
      // describes the action: 15 when the feed was not a favorite and 16 when it was.
      boolean favorited = isFavorited();
      if (this.menuItem3Listener != null)
        this.menuItem3Listener.onMenuItemClick(position, feed);
      if (!favorited)
        com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(15);
      else
        com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(16);
    }
  }

  public void dispatchMenuItem7(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.menuItem7Listener != null)
        this.menuItem7Listener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(17);
    }
  }

  public void dispatchMenuItem8(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.menuItem8Listener != null)
        this.menuItem8Listener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(23);
    }
  }

  public void dispatchMenuItem9(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.menuItem9Listener != null)
        this.menuItem9Listener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(24);
    }
  }

  private void dispatchMenuItem4(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.menuItem4Listener != null)
        this.menuItem4Listener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(18);
    }
  }

  private void dispatchMenuItem5(int position, BusinessFeedData feed)
  {
    if (feed != null)
    {
      if (this.menuItem5Listener != null)
        this.menuItem5Listener.onMenuItemClick(position, feed);
      com.syteria.proxy.feedcomponent.adapter.FeedEnv.reportPopupClick(19);
    }
  }

  /**
   * Types 10 to 13 pass the feed to their callback even when it is null, and send no report.
   */
  private void dispatchMenuItem10(int position, BusinessFeedData feed)
  {
    if (this.menuItem10Listener != null)
      this.menuItem10Listener.onMenuItemClick(position, feed);
  }

  private void dispatchMenuItem11(int position, BusinessFeedData feed)
  {
    if (this.menuItem11Listener != null)
      this.menuItem11Listener.onMenuItemClick(position, feed);
  }

  private void dispatchMenuItem12(int position, BusinessFeedData feed)
  {
    if (this.menuItem12Listener != null)
      this.menuItem12Listener.onMenuItemClick(position, feed);
  }

  private void dispatchMenuItem13(int position, BusinessFeedData feed)
  {
    if (this.menuItem13Listener != null)
      this.menuItem13Listener.onMenuItemClick(position, feed);
  }

  /**
   * Holds the MenuData rows built by refreshMenu. getView also rewrites follow rows to the
   * window's current menuType, so binding reads window state.
   */
  public class DropDownMenuAdapter extends BaseAdapter
  {
    private LayoutInflater inflater;
    private List<QZonePopupWindow.MenuData> menuItems;
    private Context context;

    public DropDownMenuAdapter(Context context)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.menuItems = new ArrayList();
      this.context = context;
    }

    /**
     * Returns each row to the MenuData pool, then empties the list.
     */
    public void recycleItems()
    {
      for (QZonePopupWindow.MenuData menuData : this.menuItems)
        QZonePopupWindow.MenuData.recycle(menuData);
      this.menuItems.clear();
    }

    /**
     * Null rows are dropped, so every stored row is non-null.
     */
    public void addItem(QZonePopupWindow.MenuData menuData)
    {
      if (menuData != null)
        this.menuItems.add(menuData);
    }

    @Override
    public int getCount()
    {
      if (this.menuItems == null)
        return 0;
      return this.menuItems.size();
    }

    @Override
    public Object getItem(int position)
    {
      // Throws for a position outside 0..getCount()-1, as ArrayList.get does.
      return this.menuItems.get(position);
    }

    @Override
    public long getItemId(int position)
    {
      return position;
    }

    /**
     * The inflater is created on first use from the context given to the constructor.
     */
    private LayoutInflater getInflater()
    {
      if (this.inflater == null)
        this.inflater = LayoutInflater.from(this.context);
      return this.inflater;
    }

    private View inflateItemView()
    {
      return getInflater().inflate(2130905078, null);
    }

    /**
     * Sets the left icon for each type. Type 10 also gets an arrow on the right, type 13 reuses
     * the type 5 icon, and unknown types leave the previous icons in place.
     */
    private void bindIcon(QZonePopupWindow.MenuData menuData, QZonePopupWindow.ViewHolder holder)
    {
      switch (menuData.type)
      {
      case 0:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType0, null, null, null);
        break;
      case 1:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType1, null, null, null);
        break;
      case 2:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType2, null, null, null);
        break;
      case 3:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType3, null, null, null);
        break;
      case 4:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType4, null, null, null);
        break;
      case 5:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType5, null, null, null);
        break;
      case 6:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType6, null, null, null);
        break;
      case 7:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType7, null, null, null);
        break;
      case 8:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType8, null, null, null);
        break;
      case 9:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType9, null, null, null);
        break;
      case 10:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType10, null, QZonePopupWindow.menuArrowDrawable, null);
        break;
      case 11:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType11, null, null, null);
        break;
      case 12:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType12, null, null, null);
        break;
      case 13:
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(QZonePopupWindow.menuIconType5, null, null, null);
        break;
      default:
        break;
      }
    }

    /**
     * Inflates a row with a ViewHolder tag on first use, or reuses the holder from convertView. It
     * picks background and divider by position, then binds text, icon and either the share buttons
     * (type 0) or a row click listener.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      QZonePopupWindow.ViewHolder holder;
      View itemView;
      if (convertView == null)
      {
        holder = new ViewHolder();
        itemView = inflateItemView();
        holder.titleView = ((TextView)itemView.findViewById(2131370645));
        holder.shareTitleView = ((TextView)itemView.findViewById(2131370646));
        holder.shareQqButton = ((FrameLayout)itemView.findViewById(2131370647));
        holder.shareWechatButton = ((FrameLayout)itemView.findViewById(2131370648));
        holder.shareMomentsButton = ((FrameLayout)itemView.findViewById(2131370649));
        holder.shareSubtitleView = ((TextView)itemView.findViewById(2131370650));
        holder.divider = ((CommonLine)itemView.findViewById(2131370651));
        itemView.setTag(holder);
      }
      else
      {
        holder = (QZonePopupWindow.ViewHolder)convertView.getTag();
        itemView = convertView;
      }
      if (holder != null)
      {
        // background and divider depend on the item's place in the list
        if (getCount() <= 1)
        {
          // A single row has no divider. With three rows, position 0 gets the first background and
          // a divider, position 1 the middle background and a divider, and position 2 the last
          // background and no divider.
          holder.divider.setVisibility(View.GONE);
          itemView.setBackgroundResource(2130843064);
        }
        else if (position <= 0)
        {
          holder.divider.setVisibility(View.VISIBLE);
          itemView.setBackgroundResource(2130843064);
        }
        else if (position < getCount() - 1)
        {
          holder.divider.setVisibility(View.VISIBLE);
          itemView.setBackgroundResource(2130843063);
        }
        else
        {
          holder.divider.setVisibility(View.GONE);
          itemView.setBackgroundResource(2130843062);
        }
        QZonePopupWindow.MenuData menuData = (QZonePopupWindow.MenuData)getItem(position);
        if (menuData != null)
        {
          // Follow rows track the window's current menuType, so a row built as 8 becomes 9, and is
          // relabelled, if menuType changed after the rows were built. This changes the pooled
          // MenuData object itself.
          if (((menuData.type == 8) || (menuData.type == 9)) && (QZonePopupWindow.this.menuType >= 0))
          {
            menuData.type = QZonePopupWindow.this.menuType;
            menuData.label = QZonePopupWindow.this.getMenuLabel(menuData.type);
          }
          holder.menuData = menuData;
          holder.titleView.setText(menuData.label);
          if (menuData.type == 0)
          {
            holder.shareQqButton.setVisibility(View.VISIBLE);
            holder.shareWechatButton.setVisibility(View.VISIBLE);
            holder.shareMomentsButton.setVisibility(View.VISIBLE);
            holder.shareTitleView.setVisibility(View.VISIBLE);
            holder.shareSubtitleView.setVisibility(View.VISIBLE);
            holder.shareQqButton.setOnClickListener(QZonePopupWindow.this.itemClickListener);
            holder.shareWechatButton.setOnClickListener(QZonePopupWindow.this.itemClickListener);
            holder.shareMomentsButton.setOnClickListener(QZonePopupWindow.this.itemClickListener);
            holder.shareQqButton.setContentDescription("分享到QQ");
            holder.shareWechatButton.setContentDescription("分享给微信好友");
            holder.shareMomentsButton.setContentDescription("分享到朋友圈");
            // The share row has no background and no row click; only its three buttons respond.
            ViewUtils.setBackground(itemView, (Drawable)null);
            itemView.setOnClickListener(null);
            // A button is dimmed to 0.3 only when its flag is clear and the feed belongs to
            // someone else; on the user's own feeds every button stays at full alpha. Example:
            // flags 1 on another user's feed leaves the first button bright and dims the other
            // two.
            if (((menuData.flags & 0x1) == 0) && (QZonePopupWindow.this.isOtherUsersFeed()))
            {
              QZonePopupWindow.this.setViewAlpha(holder.shareQqButton, 0.3F);
            }
            else
            {
              QZonePopupWindow.this.setViewAlpha(holder.shareQqButton, 1.0F);
            }
            if (((menuData.flags & 0x2) == 0) && (QZonePopupWindow.this.isOtherUsersFeed()))
            {
              QZonePopupWindow.this.setViewAlpha(holder.shareWechatButton, 0.3F);
              QZonePopupWindow.this.setViewAlpha(holder.shareMomentsButton, 0.3F);
            }
            else
            {
              QZonePopupWindow.this.setViewAlpha(holder.shareWechatButton, 1.0F);
              QZonePopupWindow.this.setViewAlpha(holder.shareMomentsButton, 1.0F);
            }
          }
          else
          {
            holder.shareQqButton.setVisibility(View.GONE);
            holder.shareWechatButton.setVisibility(View.GONE);
            holder.shareMomentsButton.setVisibility(View.GONE);
            holder.shareTitleView.setVisibility(View.GONE);
            holder.shareSubtitleView.setVisibility(View.GONE);
            // Clearing the button listeners matters because row views are recycled between types.
            holder.shareQqButton.setOnClickListener(null);
            holder.shareWechatButton.setOnClickListener(null);
            holder.shareMomentsButton.setOnClickListener(null);
            itemView.setOnClickListener(QZonePopupWindow.this.itemClickListener);
          }
          // Labels for types 3 and 10 are recomputed here, overriding the stored label, so they
          // show the latest cached favorite state and the feed's current top state.
          if (menuData.type == 3)
          {
            holder.titleView.setText(QZonePopupWindow.this.getFavoriteLabel());
          }
          else if (menuData.type == 10)
          {
            holder.titleView.setText(QZonePopupWindow.this.getTopLabel());
          }
          bindIcon(menuData, holder);
        }
      }
      return itemView;
    }
  }

  /**
   * Callback for a chosen menu action. It receives the bound feed position, which is -1 when none
   * is bound, and the feed.
   */
  public static abstract interface OnClickListener
  {
    public abstract void onMenuItemClick(int position, BusinessFeedData feed);
  }

  /**
   * Tagged on each row view. menuData is rebound on every getView, so onItemClick sees the row's
   * current type.
   */
  public class ViewHolder
  {
    public CommonLine divider;
    public FrameLayout shareMomentsButton;
    public FrameLayout shareQqButton;
    public TextView shareSubtitleView;
    public TextView shareTitleView;
    public FrameLayout shareWechatButton;
    public QZonePopupWindow.MenuData menuData;
    public TextView titleView;

    public ViewHolder()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }
  }

  /**
   * Pooled row description: type selects the label, icon and dispatcher, flags carry the
   * share-button bits, and label is the row text.
   */
  public static class MenuData
  {
    public static final int TYPE_SHARE = 0;
    public static final int TYPE_MENU_1 = 1;
    public static final int TYPE_MENU_2 = 2;
    public static final int TYPE_MENU_3 = 3;
    public static final int TYPE_MENU_4 = 4;
    public static final int TYPE_MENU_5 = 5;
    public static final int TYPE_MENU_6 = 6;
    public static final int TYPE_MENU_7 = 7;
    public static final int TYPE_MENU_8 = 8;
    public static final int TYPE_MENU_9 = 9;
    public static final int TYPE_MENU_10 = 10;
    public static final int TYPE_MENU_11 = 11;
    public static final int TYPE_MENU_12 = 12;
    public static final int TYPE_MENU_13 = 13;
    /**
     * Set from operate bits 14 and 13 in refreshMenu; in getView, a set bit keeps the matching
     * buttons at full alpha.
     */
    public static final int FLAG_DISABLE_FIRST = 1;
    public static final int FLAG_DISABLE_SECOND = 2;
    static final int POOL_SIZE = 20;
    /**
     * Shared by all windows and guarded by synchronizing on the list itself.
     */
    static final LinkedList<QZonePopupWindow.MenuData> pool = new LinkedList();
    public int type;
    public String label;
    public int flags;

    static
    {
      // The loop runs for i from 0 to 20, so the pool starts with 21 instances.
      int i = 0;
      while (i <= 20)
      {
        pool.add(new QZonePopupWindow.MenuData());
        i++;
      }
    }

    public MenuData()
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
    }

    /**
     * Takes a pooled instance, or creates one when the pool is empty, and resets every field so no
     * state carries over from a previous row.
     */
    static QZonePopupWindow.MenuData obtain()
    {
      QZonePopupWindow.MenuData menuData;
      synchronized (pool)
      {
        menuData = pool.poll();
      }
      if (menuData == null)
        menuData = new QZonePopupWindow.MenuData();
      menuData.type = 0;
      menuData.flags = 0;
      menuData.label = "";
      return menuData;
    }

    /**
     * Null is ignored. An instance is taken back only while the pool holds fewer than 20; extra
     * instances are left to the garbage collector.
     */
    static void recycle(QZonePopupWindow.MenuData menuData)
    {
      if (menuData != null)
        synchronized (pool)
        {
          if (pool.size() < 20)
            pool.add(menuData);
        }
    }
  }
}
