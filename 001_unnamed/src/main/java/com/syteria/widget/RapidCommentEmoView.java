/*
 * Builds an emoticon panel as a FrameLayout around a vertical column: a divider, a height-wrapping
 * ViewPager of grids, a row of page-indicator dots and, in tab mode, a second divider and a tab
 * strip. init must run before the other methods, because it creates the pager, the indicator row
 * and the adapters. In tab mode it registers a weakly held callback with RapidCommentDataManager
 * and asks it to load the tab list; the pager gets its adapter only when that callback fires. The
 * nested EmoPagerAdapter picks, per page, a 7-column system-emoji grid or a 4-column grid of
 * expressions from the data manager. The chosen tab is saved through LocalConfig so that
 * restoreLastTab can reopen on it.
 */
package com.syteria.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.business.thread.BaseHandler;
import com.syteria.config.BaseConfig;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.RapidCommentDataManager;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.emoticonview.EmoticonCallback;
import com.tencent.mobileqq.emoticonview.SystemEmoticonInfo;
import com.tencent.mobileqq.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.RapidCommentEmoClickListener;
import unnamed.RapidCommentGridItemListener;
import unnamed.RapidCommentPageChangeListener;
import unnamed.RapidCommentScrollRunnable;
import unnamed.RapidCommentTabClickListener;
import android.view.Gravity;

public class RapidCommentEmoView extends FrameLayout
{
  /**
   * Keys in LocalConfig. The methods below pass the same literal strings rather than these
   * constants.
   */
  public static final String RECOM_TAB_ID_KEY = "recom_tab_id";
  private static final int NO_TAB_ID = -2;
  public static final String SELECT_TAB_INDEX_KEY = "select_tab_index";
  public static final String QQEMOJI_CLICK_KEY = "is_qqemoj_click";
  private static final int BG_COLOR_GRAY = Color.parseColor("#ECECEC");
  private static final int DIVIDER_COLOR = Color.parseColor("#CFCFCF");
  /**
   * Drawable resource id for the indicator dots, also used as the fallback image in
   * addIndicatorView.
   */
  private int defaultIcon = 2130842877;
  private int indicatorIcon = this.defaultIcon;
  /**
   * Together with showTabs, this flag picks the start tab in restoreLastTab, and it is passed to
   * the pager adapter as its hasRecent flag.
   */
  public boolean isSingleMode;
  public boolean showTabs;
  public EmoticonCallback emoticonCallback;
  private EmoPagerAdapter pagerAdapter;
  private View divider;
  private ViewPager viewPager;
  private LinearLayout indicatorLayout;
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Told about the panel's top position once, from onLayout.
   */
  private EditPositionBag editPositionBag;
  /**
   * Page count of the current tab, shown in the accessibility text. It is written by
   * updateTabState, by createEmoGrid (always 7) and by createRapidGrid (the page count of the tab
   * that owns the page).
   */
  public int pageCount;
  /**
   * layoutDone and lastHeight make onLayout report to editPositionBag only once.
   */
  private boolean layoutDone;
  private int lastHeight;
  private RapidCommentTabLayout tabLayout;
  private RapidCommentTabAdapter tabAdapter;
  private TextView emptyTextView;
  private ImageView loadingView;
  private int currentTab;
  /**
   * Holds a tab index, not a pager position: isPageChanged stores the tab that owns the page here.
   */
  private int currentPage;
  /**
   * Only the first dot created while this is true starts selected.
   */
  private boolean firstIndicator = true;
  public Context context;
  public View.OnClickListener tabClickListener = new RapidCommentTabClickListener(this);
  private ViewPager.OnPageChangeListener pageChangeListener = new RapidCommentPageChangeListener(this);
  /**
   * Wrapped in a weak reference so the data manager does not keep this view alive. It is set to
   * null by releaseDataCallback.
   */
  private RapidCommentDataManager.RapidCommentDataCallback dataCallback = new WeakDataCallback(this);

  // Accessors used by the listener classes outside this package.
  public static int getCurrentPage(RapidCommentEmoView paramRapidCommentEmoView)
  {
    return paramRapidCommentEmoView.currentPage;
  }

  public static ViewPager getViewPager(RapidCommentEmoView paramRapidCommentEmoView)
  {
    return paramRapidCommentEmoView.viewPager;
  }

  public static LinearLayout getIndicatorLayout(RapidCommentEmoView paramRapidCommentEmoView)
  {
    return paramRapidCommentEmoView.indicatorLayout;
  }

  public static RapidCommentTabLayout getTabLayout(RapidCommentEmoView paramRapidCommentEmoView)
  {
    return paramRapidCommentEmoView.tabLayout;
  }

  public static RapidCommentTabAdapter getTabAdapter(RapidCommentEmoView paramRapidCommentEmoView)
  {
    return paramRapidCommentEmoView.tabAdapter;
  }

  public static EmoPagerAdapter getPagerAdapter(RapidCommentEmoView paramRapidCommentEmoView)
  {
    return paramRapidCommentEmoView.pagerAdapter;
  }

  public static TextView getEmptyTextView(RapidCommentEmoView paramRapidCommentEmoView)
  {
    return paramRapidCommentEmoView.emptyTextView;
  }

  public static ImageView getLoadingView(RapidCommentEmoView paramRapidCommentEmoView)
  {
    return paramRapidCommentEmoView.loadingView;
  }

  /**
   * Exposes the private updateTabState to callers outside the class.
   */
  public static void selectTab(RapidCommentEmoView view, int position)
  {
    view.updateTabState(position);
  }

  /**
   * Exposes the private setIndicatorSelected to callers outside the class.
   */
  public static void selectIndicator(RapidCommentEmoView view, int position)
  {
    view.setIndicatorSelected(position);
  }

  public RapidCommentEmoView(Context paramContext)
  {
    this(paramContext, null);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public RapidCommentEmoView(Context context, AttributeSet paramAttributeSet)
  {
    super(context, paramAttributeSet);
    this.context = context;
  }

  public void init(Context paramContext, boolean isSingleMode, EmoticonCallback emoticonCallback, boolean showTabs, View.OnClickListener paramOnClickListener)
  {
    this.isSingleMode = isSingleMode;
    this.showTabs = showTabs;
    this.emoticonCallback = emoticonCallback;
    // Loading and empty placeholders are added to the FrameLayout before the content column.
    if (this.showTabs)
      addPlaceholderViews();
    // -1 is the colour int for opaque white.
    setBackgroundColor(-1);
    LinearLayout localLinearLayout1 = new LinearLayout(getContext());
    FrameLayout.LayoutParams localLayoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    localLinearLayout1.setLayoutParams(localLayoutParams1);
    localLinearLayout1.setOrientation(1);
    addView(localLinearLayout1);
    // First divider, placed above the pager.
    this.divider = new View(this.context);
    this.divider.setBackgroundColor(DIVIDER_COLOR);
    LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1, 1);
    this.divider.setLayoutParams(localLayoutParams2);
    localLinearLayout1.addView(this.divider);
    this.viewPager = new WrapContentHeightViewPager(getContext());
    this.viewPager.setOnPageChangeListener(this.pageChangeListener);
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    localLayoutParams3.gravity = 81;
    this.viewPager.setLayoutParams(localLayoutParams3);
    // Created here but attached only in the non-tab branch below, or later by
    // WeakDataCallback.onDataChanged.
    this.pagerAdapter = new EmoPagerAdapter(paramContext, isSingleMode, emoticonCallback, showTabs, paramOnClickListener);
    localLinearLayout1.addView(this.viewPager);
    this.indicatorLayout = new LinearLayout(this.context);
    this.indicatorLayout.setOrientation(0);
    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams4.gravity = 81;
    // Padding in raw pixels, 13 above and 13 below the dots.
    this.indicatorLayout.setPadding(0, 13, 0, 13);
    this.indicatorLayout.setLayoutParams(localLayoutParams4);
    this.indicatorLayout.setOnClickListener(new RapidCommentEmoClickListener(this));
    localLinearLayout1.addView(this.indicatorLayout);
    if (this.showTabs)
    {
      // The divider field now points at this second divider, placed above the tab strip. The first
      // divider stays in the layout.
      this.divider = new View(this.context);
      this.divider.setBackgroundColor(DIVIDER_COLOR);
      LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(-1, 1);
      this.divider.setLayoutParams(localLayoutParams5);
      localLinearLayout1.addView(this.divider);
      this.tabAdapter = new RapidCommentTabAdapter(this.context);
      this.tabAdapter.setItemClickListener(this.tabClickListener);
      this.tabLayout = new RapidCommentTabLayout(this.context);
      this.tabLayout.setAdapter(this.tabAdapter);
      LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      localLayoutParams6.gravity = 81;
      this.tabLayout.setLayoutParams(localLayoutParams6);
      localLinearLayout1.addView(this.tabLayout);
      // The callback is registered before loadTabList, so a notification raised while the load
      // runs still reaches this view.
      RapidCommentDataManager localRapidCommentDataManager = RapidCommentDataManager.getInstance();
      localRapidCommentDataManager.addCallback(this.dataCallback);
      localRapidCommentDataManager.loadTabList();
    }
    else
    {
      // Without tabs the pager is attached at once. Its item count is headerPageCount.
      this.viewPager.setAdapter(this.pagerAdapter);
      this.pagerAdapter.notifyDataSetChanged();
    }
    // Lets the first dot created after init start selected.
    this.firstIndicator = true;
  }

  /**
   * Picks the start tab from the mode flags and the saved LocalConfig values, then syncs the
   * indicators, the tab strip and the pager to it.
   */
  public void restoreLastTab()
  {
    int i;
    if ((this.showTabs) && (this.isSingleMode))
    {
      // -1 means no recommended tab id is saved.
      if (LocalConfig.getLong("recom_tab_id", -1L) == -1L)
      {
        // A saved emoji-tab click reopens tab 0. Otherwise the saved index is shifted back by the
        // one header tab that updateTabState subtracted. For example, a saved 2 gives tab 3, and
        // nothing saved (-1) gives tab 0.
        if (LocalConfig.getBoolean("is_qqemoj_click", false))
          i = 0;
        else
          i = 1 + (int)LocalConfig.getLong("select_tab_index", -1L);
      }
      else
      {
        // A saved id is mapped to its tab index; an unknown id (-1) is clamped to 0.
        int m = (int)LocalConfig.getLong("recom_tab_id", -1L);
        if (m != -1L)
          i = Math.max(0, RapidCommentDataManager.getInstance().getTabIndexById(m));
        else
          i = 0;
      }
    }
    else if (this.isSingleMode)
    {
      // Single mode without tabs always starts on tab 0.
      i = 0;
    }
    else if (this.showTabs)
    {
      // Tabs without single mode: the saved id is looked up and falls back to 0. With no saved id,
      // the saved index is used as it is, because this mode stores it without the header offset.
      int k = (int)LocalConfig.getLong("recom_tab_id", -1L);
      if (k != -1L)
      {
        i = RapidCommentDataManager.getInstance().getTabIndexById(k);
        if (i == -1L)
          i = 0;
      }
      else
      {
        i = (int)LocalConfig.getLong("select_tab_index", 0L);
      }
    }
    else
    {
      i = 0;
    }
    // Rebuilds the dots for tab i before dot 0 is selected.
    updateTabState(i);
    setIndicatorSelected(0);
    // Only the tab strip exists in tab mode. The runnable gets the chosen index and runs 300 ms
    // later.
    if (this.tabLayout != null)
      new BaseHandler(Looper.getMainLooper()).postDelayed(new RapidCommentScrollRunnable(this, i), 300L);
    // Jumps without animation to the first pager page of the chosen tab.
    int j = RapidCommentDataManager.getInstance().getTabPageBegin(i);
    this.viewPager.setCurrentItem(j, false);
  }

  /**
   * 8 is View.GONE, so a hidden row takes no space.
   */
  public void setNavgationVisible(boolean visible)
  {
    if (this.indicatorLayout != null)
    {
      LinearLayout localLinearLayout = this.indicatorLayout;
      int i = 0;
      if (!visible)
        i = 8;
      localLinearLayout.setVisibility(i);
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // lastHeight starts at 0, so the first layout with a nonzero height reports. After that,
    // layoutDone blocks every later report even if the height changes.
    if ((this.lastHeight != getHeight()) && (!this.layoutDone))
    {
      if (this.editPositionBag != null)
        this.editPositionBag.onInputHeightChanged(getTop());
      this.lastHeight = getHeight();
      this.layoutDone = true;
    }
  }

  /**
   * Each placeholder is created only once. The text starts hidden, while the loading image stays
   * visible until onDataChanged hides it.
   */
  private void addPlaceholderViews()
  {
    if (this.emptyTextView == null)
    {
      FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      // 17 is Gravity.CENTER.
      localLayoutParams.gravity = 17;
      this.emptyTextView = new TextView(getContext());
      this.emptyTextView.setTextSize(16.0F);
      this.emptyTextView.setGravity(Gravity.CENTER);
      this.emptyTextView.setTextColor(Color.parseColor("#888888"));
      this.emptyTextView.setBackgroundColor(BG_COLOR_GRAY);
      this.emptyTextView.setVisibility(View.GONE);
      this.emptyTextView.setMinHeight(ViewUtils.dpToPx(240.0F));
      addView(this.emptyTextView, localLayoutParams);
    }
    if (this.loadingView == null)
    {
      FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
      localLayoutParams.gravity = 17;
      this.loadingView = new ImageView(getContext());
      this.loadingView.setImageResource(2130843017);
      this.loadingView.setScaleType(ImageView.ScaleType.CENTER);
      this.loadingView.setBackgroundColor(BG_COLOR_GRAY);
      this.loadingView.setMinimumHeight(ViewUtils.dpToPx(240.0F));
      addView(this.loadingView, localLayoutParams);
    }
  }

  /**
   * The adapter's notifyDataSetChanged recomputes its item count before the pager redraws.
   */
  public void refreshAdapter()
  {
    if (this.pagerAdapter != null)
      this.pagerAdapter.notifyDataSetChanged();
  }

  /**
   * Rebuilds the dot row with exactly count dots; 0 leaves it empty.
   */
  public void resetIndicators(int count)
  {
    clearIndicators();
    for (int i = 0; i < count; i++)
      addIndicatorView();
  }

  /**
   * Margins of 10 px on each side. If getDrawable throws, the image falls back to setImageResource
   * with defaultIcon.
   */
  private void addIndicatorView()
  {
    ImageView localImageView = new ImageView(this.context);
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.setMargins(10, 0, 10, 0);
    localImageView.setLayoutParams(localLayoutParams);
    try
    {
      localImageView.setImageDrawable(this.context.getResources().getDrawable(this.indicatorIcon));
    }
    catch (Exception localException)
    {
      localImageView.setImageResource(this.defaultIcon);
    }
    // The flag is cleared here and set back only in init, so only one dot per init starts
    // selected.
    if (this.firstIndicator)
    {
      localImageView.setSelected(true);
      this.firstIndicator = false;
    }
    this.indicatorLayout.addView(localImageView);
  }

  private void clearIndicators()
  {
    if (this.indicatorLayout != null)
      this.indicatorLayout.removeAllViews();
  }

  /**
   * Clears the selection on every dot, then selects the one at position. An out-of-range position
   * makes getChildAt return null, so no dot ends up selected.
   */
  private void setIndicatorSelected(int position)
  {
    boolean accessibilityEnabled = BaseConfig.isAccessibilityEnabled();
    int i = this.indicatorLayout.getChildCount();
    for (int j = 0; j < i; j++)
    {
      // With accessibility on, every dot is also made unfocusable and its description cleared, so
      // only the selected dot is announced.
      this.indicatorLayout.getChildAt(j).setSelected(false);
      if (!accessibilityEnabled)
        continue;
      this.indicatorLayout.getChildAt(j).setFocusable(false);
      this.indicatorLayout.getChildAt(j).setFocusableInTouchMode(false);
      this.indicatorLayout.getChildAt(j).setContentDescription("");
    }
    View indicator = this.indicatorLayout.getChildAt(position);
    // The row itself never takes focus, only a dot.
    this.indicatorLayout.setFocusableInTouchMode(false);
    this.indicatorLayout.setFocusable(false);
    if (indicator != null)
    {
      indicator.setSelected(true);
      if (accessibilityEnabled)
      {
        indicator.setFocusable(true);
        indicator.setFocusableInTouchMode(true);
        // Page numbers are one-based for the spoken text. For example, position 0 gives 1.
        int k = position + 1;
        // Single mode without tabs falls back to 7 when no page count has been set.
        if ((this.pageCount == 0) && (this.isSingleMode) && (!this.showTabs))
          this.pageCount = 7;
        // The Chinese text gives the page number and the total, plus a hint to swipe with two
        // fingers to turn pages.
        String str = "第" + k + "页" + "共" + this.pageCount + "页" + "双指左右滑动来翻页";
        indicator.setContentDescription(str);
      }
    }
  }

  /**
   * Maps a pager position to its tab and reports whether it differs from currentTab. When the page
   * has no tab (-1), the previous value of currentPage is kept.
   */
  public boolean isPageChanged(int page)
  {
    int i = RapidCommentDataManager.getInstance().getTabIndexOfPage(page);
    if (i != -1)
      this.currentPage = i;
    return this.currentPage != this.currentTab;
  }

  /**
   * Resizes the dots to the new tab's page count, moves the tab focus and saves the choice.
   * pageCount ends as that page count, or 0 when the needed views are missing.
   */
  private void updateTabState(int currentTab)
  {
    int i;
    if (this.showTabs)
    {
      if ((this.indicatorLayout != null) && (this.tabLayout != null))
      {
        i = RapidCommentDataManager.getInstance().getTabPageCount(currentTab);
        // Dots are rebuilt only when the count changes, so unchanged tabs keep their views.
        if (this.indicatorLayout.getChildCount() != i)
        {
          clearIndicators();
          for (int j = 0; j < i; j++)
            addIndicatorView();
        }
        // The old tab is unfocused before currentTab is overwritten with the new index.
        this.tabLayout.setTabUnFocus(this.currentTab);
        this.tabLayout.setTabFocus(currentTab);
        this.currentTab = currentTab;
        // remember the selected tab so the panel reopens on it
        if (RapidCommentDataManager.headerItemCount == 1)
        {
          // Tab 0 is the header tab. Only the click flag is saved, and the stored id and index are
          // left as they were.
          if (currentTab == 0)
          {
            LocalConfig.putDefaultBoolean("is_qqemoj_click", true);
          }
          else
          {
            LocalConfig.putDefaultBoolean("is_qqemoj_click", false);
            // The index is stored without the header offset. For example, tab 3 is saved as 2,
            // which restoreLastTab turns back into 3.
            LocalConfig.putDefaultLong("recom_tab_id", -1L);
            LocalConfig.putDefaultLong("select_tab_index", (long)(currentTab - RapidCommentDataManager.headerItemCount));
          }
        }
        else
        {
          // With no header tab, the raw index is stored.
          LocalConfig.putDefaultLong("recom_tab_id", -1L);
          LocalConfig.putDefaultLong("select_tab_index", (long)currentTab);
        }
      }
      else
      {
        i = 0;
      }
    }
    else if (this.indicatorLayout != null)
    {
      // Without tabs, the dots still follow the data manager's page count for the given tab.
      i = RapidCommentDataManager.getInstance().getTabPageCount(currentTab);
      if (this.indicatorLayout.getChildCount() != i)
      {
        clearIndicators();
        for (int j = 0; j < i; j++)
          addIndicatorView();
      }
    }
    else
    {
      i = 0;
    }
    this.pageCount = i;
  }

  /**
   * Removes the callback from the data manager and sets the field to null, so later calls do
   * nothing.
   */
  public void releaseDataCallback()
  {
    if (this.dataCallback != null)
    {
      RapidCommentDataManager.getInstance().removeCallback(this.dataCallback);
      this.dataCallback = null;
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    // Once the view is detached, data updates no longer reach it. Only init registers a callback
    // again.
    super.onDetachedFromWindow();
    releaseDataCallback();
  }

  public void setStateChangeCallback(EditPositionBag editPositionBag)
  {
    this.editPositionBag = editPositionBag;
  }

  /**
   * Supplies pager pages in three modes: emoji pages followed by expression pages (hasRecent and
   * tabMode), expression pages only (tabMode), or emoji pages only.
   */
  public class EmoPagerAdapter extends PagerAdapter
  {
    private static final int COLUMN_COUNT = 7;
    private Context context;
    /**
     * Receives isSingleMode from init.
     */
    private boolean hasRecent;
    private int itemCount;
    private EmoticonCallback callback;
    private View.OnClickListener clickListener;
    /**
     * Number of system-emoji pages, computed once in the constructor.
     */
    private int pageCount;
    private boolean tabMode;
    private int rowCount;
    private int pageSize;
    private int emojiPerPage;

    public static int getPageSize(EmoPagerAdapter paramEmoPagerAdapter)
    {
      return paramEmoPagerAdapter.pageSize;
    }

    public static EmoticonCallback getCallback(EmoPagerAdapter paramEmoPagerAdapter)
    {
      return paramEmoPagerAdapter.callback;
    }

    public EmoPagerAdapter(Context context, boolean hasRecent, EmoticonCallback callback, boolean tabMode, View.OnClickListener clickListener)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.context = context;
      this.hasRecent = hasRecent;
      this.callback = callback;
      this.tabMode = tabMode;
      this.clickListener = clickListener;
      // Both orientations use 3 rows, so pageSize is 21 and emojiPerPage is 20.
      if (context.getResources().getConfiguration().orientation == 2)
        this.rowCount = 3;
      else
        this.rowCount = 3;
      this.pageSize = (7 * this.rowCount);
      this.emojiPerPage = (-1 + this.pageSize);
      // Rounds up so that a partial page still counts. For example, 105 emoticons at 20 per page
      // give ceil(5.25) = 6 pages.
      this.pageCount = ((int)Math.ceil(SystemEmoticonInfo.EMOTICONS.length / (this.emojiPerPage * 1.0D)));
      // With hasRecent, the emoji page count and a single header item go to setHeaderCounts;
      // otherwise both are 0.
      if (hasRecent)
        RapidCommentDataManager.getInstance().setHeaderCounts(this.pageCount, 1);
      else
        RapidCommentDataManager.getInstance().setHeaderCounts(0, 0);
      if ((hasRecent) && (tabMode))
      {
        this.itemCount = RapidCommentDataManager.getInstance().getTotalPageCount();
        return;
      }
      if (tabMode)
      {
        this.itemCount = RapidCommentDataManager.getInstance().getTotalTabPages();
        return;
      }
      this.itemCount = RapidCommentDataManager.headerPageCount;
    }

    /**
     * Same choice of mode as the constructor, but pageCount is not recomputed. The caller must
     * still set the adapter or call notifyDataSetChanged, as onDataChanged does.
     */
    public void refreshMode(boolean hasRecent, boolean tabMode)
    {
      this.hasRecent = hasRecent;
      this.tabMode = tabMode;
      if (hasRecent)
        RapidCommentDataManager.getInstance().setHeaderCounts(this.pageCount, 1);
      else
        RapidCommentDataManager.getInstance().setHeaderCounts(0, 0);
      if ((hasRecent) && (tabMode))
      {
        this.itemCount = RapidCommentDataManager.getInstance().getTotalPageCount();
        return;
      }
      if (tabMode)
      {
        this.itemCount = RapidCommentDataManager.getInstance().getTotalTabPages();
        return;
      }
      this.itemCount = RapidCommentDataManager.headerPageCount;
    }

    public int getCount()
    {
      return this.itemCount;
    }

    /**
     * Page count of tab 0 only.
     */
    public int getTabPageCount()
    {
      return RapidCommentDataManager.getInstance().getTabPageCount(0);
    }

    @Override
    public void notifyDataSetChanged()
    {
      // itemCount is recomputed before super.notifyDataSetChanged, so the pager reads the new
      // getCount.
      if ((this.hasRecent) && (this.tabMode))
        this.itemCount = RapidCommentDataManager.getInstance().getTotalPageCount();
      else if (this.tabMode)
        this.itemCount = RapidCommentDataManager.getInstance().getTotalTabPages();
      else
        this.itemCount = RapidCommentDataManager.headerPageCount;
      super.notifyDataSetChanged();
    }

    /**
     * Each page view is its own key object.
     */
    public boolean isViewFromObject(View view, Object object)
    {
      return view == object;
    }

    /**
     * A new grid is built on every call; no page is cached.
     */
    public Object instantiateItem(ViewGroup container, int position)
    {
      View page = createPage(position);
      container.addView(page);
      return page;
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
      container.removeView((View)object);
    }

    /**
     * In mixed mode, positions below headerPageCount are emoji pages. For example, with 6 header
     * pages, positions 0 to 5 are emoji grids and 6 onward are expression grids, which receive the
     * same absolute position.
     */
    private View createPage(int position)
    {
      if ((this.hasRecent) && (this.tabMode))
      {
        if (position < RapidCommentDataManager.headerPageCount)
          return createEmoGrid(position);
        return createRapidGrid(position);
      }
      if (this.tabMode)
        return createRapidGrid(position);
      return createEmoGrid(position);
    }

    public WrapContentGridView createEmoGrid(int page)
    {
      // The page number is one-based: page 0 is passed on as 1.
      final int i = page + 1;
      WrapContentGridView localWrapContentGridView = new WrapContentGridView(RapidCommentEmoView.this.getContext());
      localWrapContentGridView.setSelector(new ColorDrawable(0));
      localWrapContentGridView.setNumColumns(7);
      localWrapContentGridView.setAdapter(new EmoWindowAdapter(this.context, i, this.emojiPerPage, this.pageSize));
      // The outer pageCount is set to 7 whatever the real number of emoji pages.
      RapidCommentEmoView.this.pageCount = 7;
      ViewPager.LayoutParams localLayoutParams = new ViewPager.LayoutParams();
      localLayoutParams.width = -1;
      localLayoutParams.height = -2;
      localLayoutParams.gravity = 17;
      localWrapContentGridView.setLayoutParams(localLayoutParams);
      // The item listener gets this adapter and the same one-based page number.
      localWrapContentGridView.setOnItemClickListener(new RapidCommentGridItemListener(this, i));
      return localWrapContentGridView;
    }

    /**
     * page is the absolute pager position. The data manager resolves it to that page's expressions
     * and to its tab.
     */
    public WrapContentGridView createRapidGrid(int page)
    {
      RapidCommentDataManager localRapidCommentDataManager = RapidCommentDataManager.getInstance();
      WrapContentGridView localWrapContentGridView = new WrapContentGridView(RapidCommentEmoView.this.getContext());
      localWrapContentGridView.setBackgroundColor(Color.TRANSPARENT);
      localWrapContentGridView.setNumColumns(4);
      ArrayList<Long> localArrayList = localRapidCommentDataManager.getPageExpressions(page);
      RapidCommentViewAdapter localRapidCommentViewAdapter = new RapidCommentViewAdapter(this.context);
      localRapidCommentViewAdapter.setData(page, localArrayList);
      localRapidCommentViewAdapter.setItemClickListener(this.clickListener);
      localWrapContentGridView.setAdapter(localRapidCommentViewAdapter);
      localWrapContentGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      int i = RapidCommentDataManager.getInstance().getTabIndexOfPage(page);
      // The outer pageCount is set to the page count of the tab that owns this page.
      RapidCommentEmoView.this.pageCount = RapidCommentDataManager.getInstance().getTabPageCount(i);
      return localWrapContentGridView;
    }
  }

  /**
   * Holds the view weakly, so the data manager's callback list does not keep it alive after it is
   * dropped.
   */
  static final class WeakDataCallback
    implements RapidCommentDataManager.RapidCommentDataCallback
  {
    private final WeakReference<RapidCommentEmoView> viewRef;

    public WeakDataCallback(RapidCommentEmoView paramRapidCommentEmoView)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.viewRef = new WeakReference<>(paramRapidCommentEmoView);
    }

    @Override
    public void onDataChanged()
    {
      RapidCommentEmoView localRapidCommentEmoView = this.viewRef.get();
      // Stops when the view has been collected or does not show tabs.
      if ((localRapidCommentEmoView == null) || (!localRapidCommentEmoView.showTabs))
        return;
      if ((RapidCommentEmoView.getTabLayout(localRapidCommentEmoView) == null) || (localRapidCommentEmoView.tabAdapter == null) || (localRapidCommentEmoView.pagerAdapter == null))
        return;
      if (QZLog.isLoggable())
        QZLog.log(RapidCommentDataManager.TAG, 2, "RapidCommentEmoView notifyDataSetChanged");
      ArrayList<RapidCommentTabInfo> localArrayList = RapidCommentDataManager.getInstance().getTabInfoList();
      // A null tab list means no tab data came back.
      if (localArrayList == null)
      {
        if (localRapidCommentEmoView.isSingleMode)
        {
          localRapidCommentEmoView.emptyTextView.setVisibility(View.GONE);
          localRapidCommentEmoView.loadingView.setVisibility(View.GONE);
          // In single mode it falls back to emoji pages only, re-attaches the pager and hides the
          // tab strip.
          localRapidCommentEmoView.pagerAdapter.refreshMode(true, false);
          RapidCommentEmoView.getViewPager(localRapidCommentEmoView).setAdapter(localRapidCommentEmoView.pagerAdapter);
          localRapidCommentEmoView.pagerAdapter.notifyDataSetChanged();
          localRapidCommentEmoView.resetIndicators(RapidCommentDataManager.getInstance().getTabPageCount(0));
          RapidCommentEmoView.getTabLayout(localRapidCommentEmoView).setVisibility(View.GONE);
          return;
        }
        // In other modes the network-too-slow message replaces the loading image.
        localRapidCommentEmoView.loadingView.setVisibility(View.GONE);
        localRapidCommentEmoView.emptyTextView.setVisibility(View.VISIBLE);
        localRapidCommentEmoView.emptyTextView.setText("当前网速太慢，请稍后再试");
        return;
      }
      localRapidCommentEmoView.emptyTextView.setVisibility(View.GONE);
      localRapidCommentEmoView.loadingView.setVisibility(View.GONE);
      // In tab mode init leaves the pager without an adapter, so the first data arrival attaches
      // it.
      if (RapidCommentEmoView.getViewPager(localRapidCommentEmoView).getAdapter() == null)
        RapidCommentEmoView.getViewPager(localRapidCommentEmoView).setAdapter(localRapidCommentEmoView.pagerAdapter);
      localRapidCommentEmoView.pagerAdapter.notifyDataSetChanged();
      // Dots are sized for tab 0, and tab 0 gets the focus after the tab strip is refreshed.
      localRapidCommentEmoView.resetIndicators(RapidCommentDataManager.getInstance().getTabPageCount(0));
      localRapidCommentEmoView.tabAdapter.setTabInfos(localArrayList);
      RapidCommentEmoView.getTabLayout(localRapidCommentEmoView).refreshTabs();
      RapidCommentEmoView.getTabLayout(localRapidCommentEmoView).setTabFocus(0);
    }
  }
}
