/*
 * Wraps each screen's content under a shared title bar. The setContentView variants inflate a
 * fixed outer layout, add the caller's content to its root container at full size, install the
 * outer view, and then run initTitleBar to look up and store the left, title, action, second
 * action, subtitle and tab views. The setters and progress methods act on those stored views, so
 * they must run after one of the setContentView variants. On resume, if immersive mode is
 * supported, a window flag is added and a status bar helper is created once. On the first window
 * focus gain, the content view's top is recorded and a launch-completed broadcast may be sent.
 */
package com.syteria.common.activities.base;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.activity.fling.TopGestureLayout;
import com.tencent.mobileqq.pluginsdk.PluginTab;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import cooperation.qzone.widget.ExtendButton;

import mqq.app.MobileQQ;

import unnamed.TabLayoutChangeListener;
import unnamed.TabClickListener2;
import unnamed.TabMultiScreenListener;

public class QZoneTabTitleBarActivity extends PluginTab
{
  /**
   * Tag for every QZLog call here; these calls run only when QZLog.isLoggable() is true.
   */
  public static final String logTag = "com.syteria.common.activities.base.QZoneTabTitleActivity";
  protected float pendingFloat;
  public SystemBarCompact systemBar;
  public String className;
  protected LinearLayout titleLayout;
  protected TextView leftView;
  protected TextView titleView;
  protected TextView textView;
  protected ProgressBar progressBar;
  protected ExtendButton actionButton;
  protected ExtendButton secondActionButton;
  protected TextView subtitleView;
  protected ViewGroup titleBar;
  /** The title bar's two tab buttons (left and right tab), when the layout has them. */
  protected RadioButton leftTabButton;
  protected RadioButton rightTabButton;
  /**
   * Set only by setContentView(int) on SDK 11 and above, as the title bar dimension plus the
   * status bar height; otherwise it keeps its old value, 0 at first.
   */
  private int titleBarHeight;
  private boolean loadingFlag;
  private ViewGroup rootContainer;
  /**
   * Makes the work in onWindowFocusChanged run on the first focus gain only, so later focus
   * changes leave contentTop as it was.
   */
  private volatile boolean focusHandled;
  /**
   * Content view top captured on first focus; read through getContentTop.
   */
  private int contentTop;
  private TopGestureLayout.OnChangeMultiScreenListener multiScreenListener;

  protected View.OnClickListener leftClickListener;

  /**
   * Both listeners are built once per instance and bound to this activity; leftClickListener must
   * exist before initLeftButton attaches it. className holds the runtime subclass's simple name,
   * not this base class's.
   */
  public QZoneTabTitleBarActivity()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    this.className = super.getClass().getSimpleName();
    this.multiScreenListener = new TabMultiScreenListener(this);
    this.leftClickListener = new TabClickListener2(this);
  }

  /**
   * Static accessors let helper classes reach this activity's private state.
   */
  public static int getTitleBarHeight(QZoneTabTitleBarActivity activity)
  {
    return activity.titleBarHeight;
  }

  public static TopGestureLayout.OnChangeMultiScreenListener getMultiScreenListener(QZoneTabTitleBarActivity activity)
  {
    return activity.multiScreenListener;
  }

  public static boolean isLoadingFlag(QZoneTabTitleBarActivity activity)
  {
    return activity.loadingFlag;
  }

  /**
   * Returns the value just stored, so a caller can assign and test it in one expression.
   */
  public static boolean setLoadingFlag(QZoneTabTitleBarActivity activity, boolean loadingFlag)
  {
    activity.loadingFlag = loadingFlag;
    return loadingFlag;
  }

  protected void onResume()
  {
    super.onResume();
    if (ImmersiveUtils.isSupporImmersive() == 1)
    {
      getWindow().addFlags(67108864);
      // Created on the first qualifying resume only; later resumes reuse the same helper.
      if (this.systemBar == null)
      {
        this.systemBar = new SystemBarCompact(this, true, getResources().getColor(2131297401));
        this.systemBar.init();
      }
    }
  }

  /**
   * Does the same wrapping as setContentView(View) and adds three steps: optional diagnostics, a
   * request to remove the title when the window lacks that feature, and on SDK 11 and above the
   * titleBarHeight computation and a layout-change listener on the content.
   */
  public void setContentView(int layoutResID)
  {
    View localView;
    if (QZLog.isLoggable())
    {
      QZLog.log(logTag, 2, "support:" + ImmersiveUtils.isSupporImmersive() + " sdk:" + Build.VERSION.SDK_INT);
      if (Build.VERSION.SDK_INT >= 11) {
        QZLog.log(logTag, 2, "FEATURE_NO_TITLE:" + getWindow().hasFeature(1));
      }
      QZLog.log(logTag, 2, "title_bar_marginTop:" + getResources().getDimensionPixelSize(2131230865));
      QZLog.log(logTag, 2, "title_bar_height_For_Transparent:" + getResources().getDimensionPixelSize(2131230866));
    }
    // Window features must be requested before content is set, so this runs before
    // super.setContentView below.
    if ((Build.VERSION.SDK_INT >= 11) && (!getWindow().hasFeature(1))) {
      requestWindowFeature(1);
    }
    LayoutInflater localLayoutInflater = LayoutInflater.from(this);
    localView = localLayoutInflater.inflate(2130904920, null);
    // Inflated without a parent, so its layout parameters come only from the addView call below.
    View localView1 = localLayoutInflater.inflate(layoutResID, null, false);
    if (Build.VERSION.SDK_INT >= 11)
    {
      this.titleBarHeight = (getResources().getDimensionPixelSize(2131230863) + ImmersiveUtils.getStatusBarHeight(this));
      localView1.addOnLayoutChangeListener(new TabLayoutChangeListener(this));
    }
    this.rootContainer = ((ViewGroup)localView.findViewById(2131363666));
    this.titleBar = ((ViewGroup)localView.findViewById(2131369717));
    if (ImmersiveUtils.isSupporImmersive() == 1)
    {
      localView.setFitsSystemWindows(true);
      localView1.setFitsSystemWindows(true);
      this.rootContainer.setFitsSystemWindows(true);
    }
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // Ties the content's position to the title bar's id, so the content is placed relative to the
    // bar inside the root container.
    localLayoutParams.addRule(3, 2131369717);
    this.rootContainer.addView(localView1, localLayoutParams);
    // The inflated outer view is installed, so the title bar shows above the content. The outer
    // view is also handed to initTitleBar for id lookups.
    super.setContentView(localView);
    initTitleBar(getIntent(), localView);
  }

  /**
   * Skips the feature request, the logging, the titleBarHeight computation and the layout
   * listener. The given view must not already have a parent, because addView rejects a child that
   * has one.
   */
  public void setContentView(View paramView)
  {
    View localView = LayoutInflater.from(this).inflate(2130904920, null);
    this.rootContainer = ((ViewGroup)localView.findViewById(2131363666));
    this.titleBar = ((ViewGroup)localView.findViewById(2131369717));
    if (ImmersiveUtils.isSupporImmersive() == 1)
    {
      localView.setFitsSystemWindows(true);
      paramView.setFitsSystemWindows(true);
      this.rootContainer.setFitsSystemWindows(true);
    }
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    localLayoutParams.addRule(3, 2131369717);
    this.rootContainer.addView(paramView, localLayoutParams);
    super.setContentView(localView);
    initTitleBar(getIntent(), localView);
  }

  /**
   * Uses the caller's layout as the whole content with no wrapper, and searches the decor view for
   * title views. initLeftButton dereferences the left view, so the layout must contain it.
   */
  public void setContentViewWithoutTitle(int layoutResID)
  {
    requestWindowFeature(1);
    super.setContentView(layoutResID);
    initTitleBar(getIntent(), getWindow().getDecorView());
  }

  private void initTitleBar(Intent paramIntent, View paramView)
  {
    // leftView serves as the done marker because initLeftButton sets it, so a later setContentView
    // call keeps the first lookups and does not repeat them.
    if (this.leftView == null)
    {
      this.titleBar = ((ViewGroup)paramView.findViewById(2131369717));
      // Looked up through the activity rather than the passed view; this finds the view because
      // the outer view is already installed.
      this.titleLayout = ((LinearLayout)findViewById(2131369981));
      clearLayerType(this.titleBar);
      initLeftButton();
      initTitleView();
      initActionButton();
      initSecondButton();
      initSubtitleView();
      initTabButtons();
      // Runs last because it needs leftView from initLeftButton.
      applyLeftText(paramIntent);
    }
  }

  protected void initTabButtons()
  {
    this.leftTabButton = ((RadioButton)findViewById(2131301297));
    this.rightTabButton = ((RadioButton)findViewById(2131301298));
  }

  /**
   * Puts the view at the right end of the title bar, in place of the action button.
   */
  public void setRightTitleView(View view)
  {
    if ((view == null) || (this.titleBar == null)) {
      return;
    }
    // Hidden before the parent check, so even a view that is already in place leaves the action
    // button gone.
    if (this.actionButton != null) {
      this.actionButton.setVisibility(View.GONE);
    }
    ViewParent parent = view.getParent();
    // Already attached here; returning avoids a needless remove and re-add.
    if (parent == this.titleBar) {
      return;
    }
    // A view can have only one parent, so it is detached from its current group before being
    // added.
    if ((parent instanceof ViewGroup)) {
      ((ViewGroup)parent).removeView(view);
    }
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    this.titleBar.addView(view, params);
  }

  public int getDefaultTitleBarHeight()
  {
    return getResources().getDimensionPixelSize(2131230863);
  }

  public void setTitle(int titleId)
  {
    setTitle(getString(titleId));
  }

  protected View initLeftButton()
  {
    this.leftView = ((TextView)findViewById(2131362819));
    this.leftView.setOnClickListener(this.leftClickListener);
    clearLayerType(this.leftView);
    return this.leftView;
  }

  protected View initTitleView()
  {
    this.titleView = ((TextView)findViewById(2131362916));
    return this.titleView;
  }

  private void applyLeftText(Intent paramIntent)
  {
    // Acts only when the intent carries extras; the text shown then comes from a string resource.
    if ((this.leftView != null) && ((this.leftView instanceof TextView)) && (paramIntent != null) && (paramIntent.getExtras() != null))
    {
      TextView localTextView = this.leftView;
      paramIntent.getExtras().getString("leftViewText");
      localTextView.setText(getString(2131565441));
    }
  }

  public boolean handleBack()
  {
    // Finishes the activity and always reports false to the caller.
    finish();
    return false;
  }

  protected View initActionButton()
  {
    this.actionButton = ((ExtendButton)findViewById(2131369982));
    return this.actionButton;
  }

  protected View initSecondButton()
  {
    this.secondActionButton = ((ExtendButton)findViewById(2131369983));
    return this.secondActionButton;
  }

  protected View initSubtitleView()
  {
    this.subtitleView = ((TextView)findViewById(2131362960));
    clearLayerType(this.subtitleView);
    return this.subtitleView;
  }

  protected void ensureProgressBar()
  {
    // Inflating replaces the ViewStub in the hierarchy, so this null check ensures the stub is
    // looked up and inflated only once. Hiding the bar right away means that creating it never
    // shows it.
    if (this.progressBar == null)
    {
      this.progressBar = ((ProgressBar)((ViewStub)findViewById(2131365593)).inflate());
      hideProgress();
    }
  }

  public final void showProgress()
  {
    ensureProgressBar();
    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.VISIBLE);
    }
  }

  public final void hideProgress()
  {
    if (this.progressBar != null) {
      this.progressBar.setVisibility(View.GONE);
    }
  }

  public final boolean isProgressShowing()
  {
    // False when the bar was never inflated.
    return (this.progressBar != null) && (this.progressBar.getVisibility() == View.VISIBLE);
  }

  /**
   * The title bar's state for the tabs it hosts: 1 while its loading progress shows, else 0.
   */
  public int getTitleBarState()
  {
    return isProgressShowing() ? 1 : 0;
  }

  public static void clearLayerType(View paramView)
  {
    // setLayerType exists from API 11, hence the check for versions above 10; null views are
    // ignored.
    if ((paramView != null) && (Build.VERSION.SDK_INT > 10)) {
      paramView.setLayerType(0, null);
    }
  }

  public void setActionText(CharSequence paramCharSequence)
  {
    // Null keeps the current text; actionButton must already be set by initTitleBar.
    if (paramCharSequence != null) {
      this.actionButton.setText(paramCharSequence);
    }
  }

  public void setSecondActionText(CharSequence paramCharSequence)
  {
    if (paramCharSequence != null) {
      this.secondActionButton.setText(paramCharSequence);
    }
  }

  /**
   * Needs actionButton from initTitleBar; it is used without a null check.
   */
  public void setActionClickListener(View.OnClickListener paramOnClickListener)
  {
    this.actionButton.setOnClickListener(paramOnClickListener);
  }

  public void setSecondActionClickListener(View.OnClickListener paramOnClickListener)
  {
    this.secondActionButton.setOnClickListener(paramOnClickListener);
  }

  public void setActionChecked(boolean checked)
  {
    this.actionButton.setChecked(checked);
  }

  public void setSecondActionChecked(boolean checked)
  {
    this.secondActionButton.setChecked(checked);
  }

  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    if ((hasFocus) && (!this.focusHandled))
    {
      this.focusHandled = true;
      // Read on first focus, when the window has been laid out; if the view is missing, contentTop
      // stays 0.
      View localView = getWindow().findViewById(16908290);
      if (localView != null) {
        this.contentTop = localView.getTop();
      }
      Intent localIntent = getIntent();
      // Sent only when the launching intent sets the plugin-loading extra; a missing extra counts
      // as false.
      if ((localIntent != null) && (localIntent.getBooleanExtra("QZoneExtra.Plugin.isloading", false))) {
        sendLaunchCompletedBroadcast();
      }
    }
  }

  private void sendLaunchCompletedBroadcast()
  {
    // Carries the plugin id and a fixed display name; only receivers that hold the named
    // permission get it.
    Intent localIntent = new Intent("action_launch_completed");
    localIntent.putExtra("plugin_apk", this.mPluginID);
    localIntent.putExtra("plugin_name", "好友动态");
    sendBroadcast(localIntent, "com.qidian.permission");
  }

  /**
   * Stays 0 until the first window focus gain.
   */
  public int getContentTop()
  {
    return this.contentTop;
  }
}
