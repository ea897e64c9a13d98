/*
 * Implements a vertically sliding panel that holds a web page and a pull icon, and moves between
 * open and closed by scrolling its own content. updateUI takes an operation-icon config, sets the
 * starting style and states, builds a fresh web view and requests a layout; onLayout then places
 * the content and icon once. Touches go through a GestureDetector: drags scroll directly, while
 * taps and fast flings start a Scroller animation, and a touch-up snaps a half-way position to the
 * nearer end. computeScroll runs the animation and, when it stops, settles currentState, may
 * report exposure and notifies the onScrollListener. Every position is a scrollY measured against
 * contentHeight, and its sign depends on whether the page started open or closed.
 */
package com.syteria.personalize;

import NS_MOBILE_CUSTOM.CustomOperIcon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.syteria.network.qboss.QBossReportManager;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;

import unnamed.IconTouchListener;
import unnamed.WebViewCallback;
import android.view.View;

public class SideView extends RelativeLayout
    implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener
{
  private static final float SCROLL_RATIO = 0.5F;
  /**
   * Values of currentState and lastState: 1 open, 2 closed, 3 dragging or animating, 0 hidden. The
   * code compares against the bare numbers.
   */
  public static final int STATE_CLOSED = 2;
  public static final int STATE_INVALID = -1;
  public static final int STATE_NONE = 0;
  public static final int STATE_OPEN = 1;
  public static final int STATE_SCROLLING = 3;
  /**
   * Values of pageShowStyle, taken from ePageShowStyleType: 1 starts open with scrollY 0 as open,
   * 2 starts closed with scrollY 0 as closed, and 0 hides everything.
   */
  public static final int STYLE_CLOSE = 2;
  public static final int STYLE_HIDE = 0;
  public static final int STYLE_OPEN = 1;
  public static final int STYLE_SCROLLING = 3;
  private static final String TAG = "SideView";
  private static final int VELOCITY_UNIT = 1000;
  private static final int FLING_VELOCITY_THRESHOLD = 500;
  private AsyncImageView iconView;
  private FrameLayout contentContainer;
  private GestureDetector gestureDetector;
  /**
   * False for icon style 1 and true for style 2; inside the class it is read only through
   * getIconStyleFlag.
   */
  private boolean iconStyleFlag;
  /**
   * Cached from the container's measured height in onLayout; every scroll bound, progress value
   * and animation duration is scaled by it.
   */
  private int contentHeight;
  private int contentWidth;
  private Scroller scroller;
  private int pageShowStyle = 0;
  private String openIconUrl;
  private String closeIconUrl;
  private int currentState = 0;
  private int measuredHeight;
  private int measuredWidth;
  /**
   * Set by updateUI so that the next onLayout places both children from scratch; that layout
   * clears it.
   */
  private boolean needsLayout = false;
  private SimpleWebView webView;
  /**
   * Last settled state, 1 or 2, so that computeScroll reports the H5 exposure only on a
   * closed-to-open move.
   */
  private int lastState = 0;
  /**
   * Which icon position is applied: 1 for open, 2 for closed, which sits iconHeight / 3 lower.
   * onLayout flips it during a scroll.
   */
  private int layoutState = 0;
  private int iconHeight;
  private int iconWidth;
  private SideView.onScrollListener scrollListener;
  /**
   * scrollY at touch-down; onScroll adds the total finger travel to it.
   */
  private int downScrollY;
  private String qbossTrace;
  private CustomOperIcon operIcon;

  /**
   * These static accessors give code outside the class access to private members and to the
   * touch-up handler.
   */
  public static GestureDetector getGestureDetector(SideView paramSideView)
  {
    return paramSideView.gestureDetector;
  }

  public static AsyncImageView getIconView(SideView paramSideView)
  {
    return paramSideView.iconView;
  }

  public static void dispatchTouchUp(SideView paramSideView, MotionEvent paramMotionEvent)
  {
    paramSideView.handleTouchUp(paramMotionEvent);
  }

  public static boolean getIconStyleFlag(SideView paramSideView)
  {
    return paramSideView.iconStyleFlag;
  }

  public SideView(Context paramContext)
  {
    super(paramContext);
    init(paramContext);
  }

  public SideView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }

  public void setScrollListener(SideView.onScrollListener scrollListener)
  {
    this.scrollListener = scrollListener;
  }

  public void init(Context paramContext)
  {
    // Inflates into this view, so the layout must contain the FrameLayout and the AsyncImageView
    // looked up below.
    LayoutInflater.from(paramContext).inflate(2130904380, this);
    this.contentContainer = ((FrameLayout)findViewById(2131302023));
    this.iconView = ((AsyncImageView)findViewById(2131296544));
    this.scroller = new Scroller(paramContext);
    this.currentState = 0;
    this.pageShowStyle = 0;
    this.layoutState = 0;
    this.iconStyleFlag = true;
    // Because this class also implements OnDoubleTapListener, GestureDetector registers it for tap
    // confirmation as well.
    this.gestureDetector = new GestureDetector(paramContext, this);
    this.iconView.setOnTouchListener(new IconTouchListener(this));
    // The icon stays hidden until updateUI receives icon style 1.
    this.iconView.setVisibility(View.INVISIBLE);
  }

  private void reportClick()
  {
    QZLog.info("SideView", "report click");
    ClickReport.reportTripleFlag("308", "14", "27", true);
  }

  /**
   * Icon exposure and H5 exposure differ only in the last flag, and both also send the QBoss trace
   * when one is set.
   */
  private void reportExposeIcon()
  {
    QZLog.info("SideView", "report expose icon");
    if (this.qbossTrace != null)
      QBossReportManager.getInstance().reportExpose(this.qbossTrace, null);
    ClickReport.reportTripleFlag("3", "3", "39", false);
  }

  private void reportExposeH5()
  {
    QZLog.info("SideView", "report expose h5");
    if (this.qbossTrace != null)
      QBossReportManager.getInstance().reportExpose(this.qbossTrace, null);
    ClickReport.reportTripleFlag("3", "3", "40", false);
  }

  private void destroyWebView()
  {
    // Detaches the view before destroying it and nulls the field, so repeat calls do nothing.
    if (this.webView != null)
    {
      this.contentContainer.removeView(this.webView);
      this.webView.destroy();
      this.webView = null;
    }
  }

  public void updateUI(CustomOperIcon operIcon, Context paramContext)
  {
    // Skips the update when page style, page URL, icon style and both icon URLs all match; the
    // QBoss trace is not compared, so a changed trace on its own is ignored.
    if ((this.operIcon != null) && (this.operIcon.ePageShowStyleType == operIcon.ePageShowStyleType) && (this.operIcon.strPageUrl.equals(operIcon.strPageUrl)) && (this.operIcon.eIconShowStyleType == operIcon.eIconShowStyleType) && (this.operIcon.strOpenIconUrl.equals(operIcon.strOpenIconUrl)) && (this.operIcon.strCloseIconUrl.equals(operIcon.strCloseIconUrl)))
    {
      QZLog.info("SideView", "skip updateUI");
      return;
    }
    // The config is stored before it is validated, so the same rejected config sent again is
    // skipped by the check above.
    this.operIcon = operIcon;
    QZLog.info("SideView", "updateUI");
    // Stops any running animation and returns to scrollY 0, which is the starting position for
    // every style: open for style 1, closed for style 2.
    this.scroller.forceFinished(true);
    scrollTo(0, 0);
    this.qbossTrace = operIcon.strQbossTrace;
    switch (operIcon.ePageShowStyleType)
    {
    // Style 0 (hide) removes any web view, hides the icon and resets the state after the scroll reset.
    case 0:
      destroyWebView();
      this.iconView.setVisibility(View.INVISIBLE);
      this.currentState = 0;
      this.lastState = 0;
      this.pageShowStyle = 0;
      this.layoutState = 0;
      this.needsLayout = true;
      requestLayout();
      return;
    // For styles 1 and 2, the page style, current and last state and icon layout position are all
    // set to the same value before the web view is built.
    case 1:
      this.currentState = 1;
      this.lastState = 1;
      this.pageShowStyle = 1;
      this.layoutState = 1;
      reportExposeH5();
      break;
    case 2:
      this.currentState = 2;
      this.lastState = 2;
      this.pageShowStyle = 2;
      this.layoutState = 2;
      reportExposeIcon();
      break;
    default:
      QZLog.info("SideView", "invalid page show type: " + operIcon.ePageShowStyleType);
      return;
    }
    // Icon style 1 shows the icon; style 2 leaves its visibility unchanged. An unknown icon style
    // returns after the page state and exposure report are already applied, and builds no web
    // view.
    switch (operIcon.eIconShowStyleType)
    {
    case 1:
      this.iconStyleFlag = false;
      this.iconView.setVisibility(View.VISIBLE);
      break;
    case 2:
      this.iconStyleFlag = true;
      break;
    default:
      QZLog.info("SideView", "invalid icon show type: " + operIcon.eIconShowStyleType);
      return;
    }
    this.openIconUrl = operIcon.strOpenIconUrl;
    this.closeIconUrl = operIcon.strCloseIconUrl;
    // A new web view replaces any earlier one on every accepted update.
    destroyWebView();
    // Built with both the application context and the caller's context; the callback is given this
    // view.
    this.webView = new SimpleWebView(paramContext.getApplicationContext(), paramContext, new WebViewCallback(this));
    this.contentContainer.addView(this.webView);
    this.webView.loadUrl(operIcon.strPageUrl);
    // Passing false skips a relayout because one is requested below; at scrollY 0, style 1 gets
    // the open icon and style 2 the close icon.
    updateIconImage(false);
    this.webView.setCookiesForUrl(operIcon.strPageUrl, "");
    this.needsLayout = true;
    requestLayout();
    invalidate();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onLayout(boolean changed, int left, int paramInt2, int right, int bottom)
  {
    // Children are positioned by hand here and RelativeLayout's own layout is never called, so
    // these cached sizes are the only geometry the scroll code uses.
    this.measuredHeight = getMeasuredHeight();
    this.measuredWidth = getMeasuredWidth();
    this.contentHeight = this.contentContainer.getMeasuredHeight();
    this.contentWidth = this.contentContainer.getMeasuredWidth();
    this.iconHeight = this.iconView.getMeasuredHeight();
    this.iconWidth = this.iconView.getMeasuredWidth();
    // While dragging or animating only the icon moves: down by a third of its height on entering
    // the closed half, and back up on entering the open half. layoutState stops a shift from
    // repeating; for example, iconHeight 60 moves it 20 px.
    if (this.currentState == 3)
    {
      switch (getScrollStatus())
      {
      case 0:
      case 1:
        if (this.layoutState == 1)
        {
          QZLog.info("SideView", "onLayout 2 close");
          this.iconView.layout(this.iconView.getLeft(), this.iconView.getTop() + this.iconHeight / 3, this.iconView.getRight(), this.iconView.getBottom() + this.iconHeight / 3);
          this.layoutState = 2;
        }
        break;
      default:
        if (this.layoutState == 2)
        {
          QZLog.info("SideView", "onLayout 2 open");
          this.iconView.layout(this.iconView.getLeft(), this.iconView.getTop() - this.iconHeight / 3, this.iconView.getRight(), this.iconView.getBottom() - this.iconHeight / 3);
          this.layoutState = 1;
        }
        break;
      }
    }
    else if (this.needsLayout)
    {
      // One-time placement after updateUI; outside a scroll and without this flag, children keep
      // their current positions.
      this.needsLayout = false;
      switch (this.pageShowStyle)
      {
      case 1:
        QZLog.info("SideView", "onLayout init OPEN");
        // Open start: the content fills the top and the icon is centred on the view's bottom edge.
        this.contentContainer.layout(0, 0, this.contentWidth, this.contentHeight);
        this.iconView.layout(this.measuredWidth / 2 - this.iconWidth / 2, this.measuredHeight - this.iconHeight, this.measuredWidth / 2 + this.iconWidth / 2, this.measuredHeight);
        break;
      case 2:
        QZLog.info("SideView", "onLayout init CLOSE");
        // Closed start: the content sits just above the top edge, so scrolling to -contentHeight
        // brings it into view. One sixth of the icon hangs above the edge, so iconHeight 60 spans
        // -10 to 50.
        this.contentContainer.layout(0, 0 - this.contentHeight, this.contentWidth, 0);
        this.iconView.layout(this.measuredWidth / 2 - this.iconWidth / 2, 0 - this.iconHeight / 6, this.measuredWidth / 2 + this.iconWidth / 2, this.iconHeight / 6 * 5 + 0);
        break;
      default:
        QZLog.info("SideView", "onLayout init HIDE");
        // Hidden: both children collapse to zero size.
        this.contentContainer.layout(0, 0, 0, 0);
        this.iconView.layout(0, 0, 0, 0);
        break;
      }
    }
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e)
  {
    return true;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e)
  {
    return false;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent e)
  {
    return false;
  }

  @Override
  public boolean onDown(MotionEvent e)
  {
    // Drags are measured from this offset rather than by adding up distance deltas.
    this.downScrollY = getScrollY();
    return true;
  }

  private int computeDuration(int paramInt)
  {
    // A full travel of contentHeight takes 1000 ms and shorter moves scale linearly: contentHeight
    // 800 with a delta of 400 gives 500 ms.
    return Math.abs(paramInt) * 1000 / Math.abs(this.contentHeight);
  }

  private float getScrollProgress()
  {
    int i = getScrollY();
    // Returns the fraction open, from 0 to 1. Style 1 uses (h - scrollY) / h, so h 800 and scrollY
    // 200 give 0.75; style 2 uses -scrollY / h, so scrollY -600 gives 0.75.
    return this.pageShowStyle == 1 ? (float)(this.contentHeight - i) / this.contentHeight : (float)(0 - i) / this.contentHeight;
  }

  // 3: fully open, 2: mostly open, 1: mostly closed, 0: fully closed, -1: out of range
  private int getScrollStatus()
  {
    int j = 2;
    int i = getScrollY();
    // Style 1 maps 0 to fully open and contentHeight to fully closed, and the exact half point
    // counts as status 2; style 2 mirrors this on negative offsets. With contentHeight 800 in
    // style 1, 400 gives 2, 401 gives 1 and 900 gives -1.
    if (this.pageShowStyle == 1)
    {
      if (i == 0)
      {
        j = 3;
      }
      else if (i <= 0 || !(i <= this.contentHeight * 0.5F))
      {
        if ((i > this.contentHeight * 0.5F) && (i < this.contentHeight))
        {
          j = 1;
        }
        else if (i == this.contentHeight)
        {
          j = 0;
        }
        else
        {
          QZLog.e("SideView", "invalid scrollY " + i);
          j = -1;
        }
      }
    }
    else if (i == -this.contentHeight)
    {
      j = 3;
    }
    else if (i <= -this.contentHeight || !(i <= -this.contentHeight * 0.5F))
    {
      if ((i > -this.contentHeight * 0.5F) && (i < 0))
      {
        j = 1;
      }
      else if (i == 0)
      {
        j = 0;
      }
      else
      {
        QZLog.e("SideView", "invalid scrollY " + i);
        j = -1;
      }
    }
    return j;
  }

  private int getTargetScrollY(int paramInt)
  {
    // State 1 or 2 maps to the starting end of the current style at 0, or else to the far end:
    // +contentHeight for style 1, -contentHeight otherwise. For example, style 2 opening targets
    // -contentHeight.
    if (paramInt == this.pageShowStyle)
      return 0;
    if (this.pageShowStyle == 1)
      return this.contentHeight;
    return -this.contentHeight;
  }

  private void animateToState(int paramInt)
  {
    int i = getTargetScrollY(paramInt);
    int j = getScrollY();
    int k = i - j;
    // The Scroller only computes offsets; invalidate leads to computeScroll, which applies them.
    // State 3 makes onLayout follow the icon shift during the run.
    this.scroller.startScroll(0, j, 0, k, computeDuration(k));
    this.currentState = 3;
    invalidate();
  }

  private void handleTouchUp(MotionEvent paramMotionEvent)
  {
    // Acts only when no animation is running, snapping a partial position to the nearer end. Fully
    // open, fully closed and out-of-range offsets are left as they are.
    if (this.scroller.isFinished())
    {
      switch (getScrollStatus())
      {
      case 1:
        animateToState(2);
        reportClick();
        break;
      case 2:
        animateToState(1);
        reportClick();
        break;
      default:
        break;
      }
    }
  }

  @Override
  public void onShowPress(MotionEvent e)
  {
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e)
  {
    // A tap toggles a settled panel; during a drag or animation (state 3), or while hidden, it
    // does nothing.
    switch (this.currentState)
    {
    case 1:
      animateToState(2);
      reportClick();
      break;
    case 2:
      animateToState(1);
      reportClick();
      break;
    default:
      break;
    }
    return true;
  }

  private boolean isScrollInRange(int paramInt)
  {
    boolean bool = true;
    // Bounds are inclusive: style 1 allows 0 to contentHeight, other styles allow -contentHeight
    // to 0.
    if (this.pageShowStyle == 1)
    {
      if ((paramInt < 0) || (paramInt > this.contentHeight))
        bool = false;
    }
    else if ((paramInt > 0) || (paramInt < -this.contentHeight))
    {
      bool = false;
    }
    return bool;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    // Moving the finger down by d pixels lowers scrollY by d; for example, downScrollY 800 and a
    // 300 px drag down give 500.
    int i = -(int)(e2.getRawY() - e1.getRawY()) + this.downScrollY;
    // A drag past either end is ignored rather than clamped, so the view stays at its last
    // in-range offset.
    if (isScrollInRange(i))
    {
      this.currentState = 3;
      scrollTo(0, i);
      if (this.scrollListener != null)
        this.scrollListener.onScrollProgress(getScrollProgress());
      updateIconImage(true);
    }
    return true;
  }

  @Override
  public void onLongPress(MotionEvent e)
  {
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    boolean bool = true;
    // Flings slower than 500 px per second return false; faster ones open the panel if the finger
    // moved down and close it if it moved up.
    if (Math.abs(velocityY) < 500.0F)
    {
      bool = false;
    }
    else if (e1.getRawY() < e2.getRawY())
    {
      animateToState(1);
      reportClick();
    }
    else
    {
      animateToState(2);
      reportClick();
    }
    return bool;
  }

  private void updateIconImage(boolean paramBoolean)
  {
    // Statuses in the closed half show the close icon and all others the open icon. When the
    // icon's layout position disagrees and relayout is allowed, the layout request lets onLayout
    // shift it.
    switch (getScrollStatus())
    {
    case 0:
    case 1:
      this.iconView.setAsyncImage(this.closeIconUrl);
      if ((this.layoutState == 1) && (paramBoolean))
        requestLayout();
      break;
    default:
      this.iconView.setAsyncImage(this.openIconUrl);
      if ((this.layoutState == 2) && (paramBoolean))
        requestLayout();
      break;
    }
  }

  @Override
  public void computeScroll()
  {
    // Android calls computeScroll while drawing; while the Scroller runs, each frame applies its
    // offset, reports progress and posts another invalidate to keep going.
    if (this.scroller.computeScrollOffset())
    {
      scrollTo(0, this.scroller.getCurrY());
      if (this.scrollListener != null)
        this.scrollListener.onScrollProgress(getScrollProgress());
      updateIconImage(true);
      postInvalidate();
    }
    else
    {
      // Once the Scroller is idle, the final offset decides the state: fully closed becomes 2,
      // fully open becomes 1, and anything in between stays 3. This branch also runs on later
      // redraws, so onStateChanged can receive the same state more than once.
      switch (getScrollStatus())
      {
      case 0:
        this.currentState = 2;
        this.lastState = 2;
        break;
      case 3:
        this.currentState = 1;
        // Exposure is reported only on arriving open from a settled closed state.
        if (this.lastState == 2)
          reportExposeH5();
        this.lastState = this.currentState;
        break;
      default:
        this.currentState = 3;
        break;
      }
      if (this.scrollListener != null)
        this.scrollListener.onStateChanged(this.currentState);
      updateIconImage(true);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean bool = true;
    // Back while open first navigates back within the page and closes the panel only when there is
    // no history. The key is consumed whenever the panel is open, even when there is no web view.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.currentState == 1))
    {
      if (this.webView != null)
      {
        if (this.webView.canGoBack())
          this.webView.goBack();
        else
          animateToState(2);
      }
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  public void release()
  {
    // The icon, its URLs and the state fields are left untouched.
    this.scrollListener = null;
    this.contentContainer.removeAllViews();
    if (this.webView != null)
    {
      this.webView.destroy();
      this.webView = null;
    }
  }

  /** Told how far the side view is pulled out (0 to 1) and when it settles in a state. */
  public interface onScrollListener
  {
    /**
     * Receives the fraction open from getScrollProgress on every drag step and every animation
     * frame.
     */
    void onScrollProgress(float progress);

    /**
     * Receives currentState once the Scroller is idle: 1, 2 or 3.
     */
    void onStateChanged(int state);
  }
}
