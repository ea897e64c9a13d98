/*
 * Hosts a screen's content under a shared title bar. setContentView(int) inflates the page,
 * records the bar height and hands the view to setContentView(View), which nests it below
 * R.id.title_bar_layout in a qzone_web_title root and then wires the bar once through
 * initTitleBar. The later-content methods swap the root's last child for a new page while keeping
 * the bar. Title text, progress bar, loading view and the second left button come from ViewStubs
 * inflated on first use, so contentLayout must be set before they are asked for. List scrolling
 * feeds updateScrollFade and applyFadeAlpha, which move the bar between a transparent and an
 * opaque style, with lastFadePosition skipping repeated alphas.
 */
package com.syteria.common.activities.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.business.QZonePublishQueue;
import com.syteria.util.AccessibilityUtils;
import com.syteria.util.EmotcationUtils;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.widget.FillLinearLayout;
import com.syteria.widget.LinerLayoutForListViewItem;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.fling.TopGestureLayout;
import com.tencent.widget.AbsListView;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

import unnamed.DelayedExitTask;
import unnamed.LayoutChangeListener;
import unnamed.LeftClickListener;
import unnamed.TitleBarMultiScreenListener;

public class QZoneTitleBarActivity extends BaseActivity {

    public static final int NO_TITLE_FEATURE              = 1;

    private static final int TRANSLUCENT_STATUS_FLAG      = android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;


    public View                               loadingView;

    public ImageView                          loadingImage;

    public TextView                           leftButton;

    public TextView                           titleTextView;

    protected TextView                        altRightButton;

    public TextView                           rightButton;

    LayoutInflater                            layoutInflater;

    ViewGroup                                 rootLayout;

    protected ProgressBar                     progressBar;

    public ViewGroup                          contentLayout;

    public ViewGroup                          titleBarBackground;

    public ViewGroup                          shadowView;

    /**
     * Read through isImmersiveEnabled in onResume, where it picks the SystemBarCompact mode and,
     * without reported immersive support on API 19 and later, whether an extra window flag is
     * added.
     */
    public boolean                            immersiveEnabled = false;

    private boolean                           titleEnabled     = true;

    private boolean                           hasAltRightButton;

    /**
     * Stays 0 until setContentView(int) runs on API 11 or later; it then holds the
     * title_bar_height dimension plus the status bar height, e.g. 96 + 50 = 146 px.
     */
    private int                               titleBarHeight;

    private TopGestureLayout.OnChangeMultiScreenListener multiScreenListener;

    protected View.OnClickListener            leftClickListener;

    /**
     * Read and written only through the static accessors below.
     */
    private boolean                           titleHidden      = false;

    public  SystemBarCompact                  systemBarCompact;

    protected boolean                         titleFaded;

    protected int                             fadeOffset;

    /**
     * Scroll distance at which the bar becomes fully opaque; updateScrollFade computes it while it
     * is 0 or less, and while it is 0 calculateFadeAlpha returns 0.
     */
    protected int                             completeFadePosition;

    protected int                             fadeAlpha;

    /**
     * Last alpha passed through applyFadeAlpha; alphas run 0 to 255, so -1 matches none and forces
     * the next call to restyle.
     */
    public int                                lastFadePosition = -1;

    /** The name this screen reports its clicks under. */
    public String                             pageName = getClass().getSimpleName();

    /** Whether showProgress may show the title bar's progress bar. */
    private boolean                           needShowProgress = true;

    /** The right end of the title bar built by onCreateRightContainer, and its "more" icon. */
    protected FrameLayout                     rightContainer;

    protected ImageView                       rightMoreButton;

    /**
     * Both listeners are created here, each holding this activity, so initLeftButton and
     * setLeftButton can attach leftClickListener as soon as the bar exists.
     */
    public QZoneTitleBarActivity() {
        super();
        // 仅引用MobileQQ类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.titleEnabled = true;
        this.multiScreenListener = new TitleBarMultiScreenListener(this);
        this.leftClickListener = new LeftClickListener(this);
    }

    /**
     * Static accessors read or write private fields of the given instance; setTitleHidden returns
     * the value it stores.
     */
    public static int getTitleBarHeight(QZoneTitleBarActivity activity) {
        return activity.titleBarHeight;
    }

    /** The height of this screen's title bar (with the status bar under an immersive title). */
    public int getTitleBarHeight() {
        return this.titleBarHeight;
    }

    public static TopGestureLayout.OnChangeMultiScreenListener getMultiScreenListener(QZoneTitleBarActivity activity) {
        return activity.multiScreenListener;
    }

    public static boolean isTitleHidden(QZoneTitleBarActivity activity) {
        return activity.titleHidden;
    }

    public static boolean setTitleHidden(QZoneTitleBarActivity activity, boolean z) {
        activity.titleHidden = z;
        return z;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every setContentView variant inflates through this field, so they fail on a null
        // inflater if called before this onCreate.
        this.layoutInflater = LayoutInflater.from(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (QZLog.isLoggable()) {
            QZLog.log(this.logTag, 2, "support:" + ImmersiveUtils.isSupporImmersive() + " sdk:" + android.os.Build.VERSION.SDK_INT);

            if (android.os.Build.VERSION.SDK_INT >= 11) {
                QZLog.log(this.logTag, 2, "FEATURE_NO_TITLE:" + getWindow().hasFeature(1));
            }
        }
        // A leave-WiFi dialog the publish queue owes (it paused the uploads while the app was in
        // the background) is shown once on this screen while still off WiFi, and the flag is then
        // cleared so later resumes do not show it again.
        if (QZonePublishQueue.sLeaveWifiPending && !NetworkState.isWifiConnected()) {
            QZonePublishQueue.getInstance().showLeaveWifiDialog(this);
            QZonePublishQueue.sLeaveWifiPending = false;
        }

        // With immersive support reported as 1 the status bar is made translucent and one
        // SystemBarCompact is built per activity, tinted with R.color.app; its second argument is
        // true only when immersive mode is off.
        if (ImmersiveUtils.isSupporImmersive() == 1) {
            // 增加flags使状态栏透明
            getWindow().addFlags(TRANSLUCENT_STATUS_FLAG);

            if (null == this.systemBarCompact) {
                if (!isImmersiveEnabled()) {
                    this.systemBarCompact = new SystemBarCompact(this, true, getResources().getColor(R.color.app));
                    this.systemBarCompact.init();
                } else {
                    this.systemBarCompact = new SystemBarCompact(this, false, getResources().getColor(R.color.app));
                    this.systemBarCompact.init();
                }
            }
        } else if (Build.VERSION.SDK_INT >= 19) {
            // Without that support, API 19 and later add a window flag only when immersive mode is
            // on.
            if (isImmersiveEnabled()) {
                // 把全局设置改为沉浸式状态栏的设置
                getWindow().addFlags(0x4000000);
            }
        }
    }

    @Override
    public void setContentView(int layoutResId) {

        try {
            // Inflated without a parent so setContentView(View) can place it in the title root
            // with its own layout parameters.
            View contentView = layoutInflater.inflate(layoutResId, null, false);
            if (Build.VERSION.SDK_INT >= 11) {
                // 标题栏高度包含状态栏高度
                titleBarHeight = getResources().getDimensionPixelSize(R.dimen.title_bar_height) + ImmersiveUtils.getStatusBarHeight(this);
                // Attached only where addOnLayoutChangeListener exists, API 11 and later; the
                // listener is bound to this activity.
                contentView.addOnLayoutChangeListener(new LayoutChangeListener(this));
            }
            setContentView(contentView);
        } catch (Throwable e) {
            // Any failure here, including a null inflater, goes to handleException instead of
            // propagating.
            handleException(e, " setContentView has exception");
        }

    }

    @Override
    public void setContentView(View view) {

        try {
            // A fresh root each call; the page is added last, which is what lets
            // replaceContentView later remove the last child to swap pages.
            rootLayout = (ViewGroup) layoutInflater.inflate(R.layout.qzone_web_title, null);
            titleBarBackground = (ViewGroup) rootLayout.findViewById(R.id.title_bar_background);
            // Under immersive support the root is padded down by the status bar height so the bar
            // sits below the translucent status bar.
            if (ImmersiveUtils.isSupporImmersive() == 1) {
                rootLayout.setFitsSystemWindows(true);
                rootLayout.setPadding(0, ImmersiveUtils.getStatusBarHeight(this), 0, 0);
            }

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            layoutParams.addRule(RelativeLayout.BELOW, R.id.title_bar_layout);
            rootLayout.addView(view, layoutParams);

            super.setContentView(rootLayout);

            // Only the first call wires the bar: initTitleBar skips once leftButton is set, so
            // after a second setContentView(View) leftButton, rightButton and contentLayout still
            // refer to the first root's views.
            initTitleBar(getIntent(), rootLayout);

        } catch (Throwable e) {
            handleException(e, " setContentView has exception");
        }

    }

    /**
     * 切换一个中间页面，通过append到content view的方式
     */
    public void setLaterContentView(View layoutResID) {
        // replaceContentView catches its own failures; the onLayoutSet hook runs afterwards either
        // way.
        replaceContentView(layoutResID);
        onLayoutSet();
    }

    /**
     * 切换一个中间页面，通过resource解析的方式
     */
    public void setLaterContentViewId(int layoutResID) {

        try {
            View laterView = layoutInflater.inflate(layoutResID, null, false);
            replaceContentView(laterView);

            onLayoutSet();
        } catch (Throwable e) {
            handleException(e, " setLaterContentView has exception");
        }

    }

    public void setPlainContentViewId(int layoutResID) {
        try {
            View laterView = layoutInflater.inflate(layoutResID, null, false);
            // Bypasses the title root: the page becomes the whole content and no bar views are
            // looked up or refreshed.
            super.setContentView(laterView);

            onLayoutSet();
        } catch (Throwable e) {
            handleException(e, " setLaterContentView has exception");
        }

    }

    public void replaceContentView(View layoutResID) {

        if (Build.VERSION.SDK_INT >= 11 && !this.getWindow().hasFeature(Window.FEATURE_NO_TITLE)) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        try {
            // Fewer than two children means no root was built or it holds no page beside the bar,
            // so the view becomes the whole content; a root with bar plus one page has 2 children
            // and the page at index 1 is replaced.
            if (null == rootLayout || rootLayout.getChildCount() < 2) {
                super.setContentView(layoutResID);
                return;
            }
            rootLayout.removeViewAt(rootLayout.getChildCount() - 1);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            layoutParams.addRule(RelativeLayout.BELOW, R.id.title_bar_layout);
            rootLayout.addView(layoutResID, layoutParams);

            super.setContentView(rootLayout);
        } catch (Throwable e) {
            handleException(e, " setLaterContentView has exception");
        }
    }

    /**
     * 设置布局出错时记录日志、提示用户，延迟投递任务后等待
     */
    private void handleException(Throwable e, String errorInfo) {
        // Logs under the screen's tag, tells the user the screen failed to load and posts a
        // DelayedExitTask for this activity on the RealTime handler thread 500 ms later.
        QZLog.logError("exception", this.logTag + errorInfo, e);
        ToastUtil.showToast(R.string.tips_qzone_activity_load_failed);

        QzoneHandlerThreadFactory.getHandlerThread("RealTime_HandlerThread").postDelayed(new DelayedExitTask(this), 500L);

        try {
            synchronized (this) {
                this.wait();
            }
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }

    public boolean isImmersiveEnabled() {
        return immersiveEnabled;
    }

    public ViewGroup getContentLayout() {
        return contentLayout;
    }

    /** The title bar itself (the layout R.id.title_bar_layout); null before the content view is set. */
    public View getTitleBar() {
        return contentLayout;
    }

    /**
     * Always true here, so setTitle skips the framework's setTitle unless a subclass overrides
     * this.
     */
    public boolean isTitleBarCustomized() {
        return true;
    }

    /**
     * 直接加载xml布局，并以DecorView初始化标题栏
     */
    public void setContentViewWithDecor(int layoutResID) {
        // No title root is added and titleBarHeight is not set; the layout itself must contain
        // R.id.title_bar_layout and the button ids, since initTitleBar searches the whole decor
        // view.
        super.setContentView(layoutResID);
        initTitleBar(getIntent(), getWindow().getDecorView());
    }

    public void setContentViewNoTitle(View view) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(view);
    }

    /**
     * Empty hook run after the later-content methods put in a page; subclasses override it.
     */
    public void onLayoutSet() {

    }

    private void initTitleBar(Intent intent, View decor) {
        // leftButton doubles as the done flag, so the bar is wired only once per activity.
        if (leftButton == null) {

            // contentLayout is the bar itself; the ViewStub lookups for title, progress, loading
            // view and left button all search inside it.
            contentLayout = (ViewGroup) decor.findViewById(R.id.title_bar_layout);
            disableHardwareAccel(contentLayout);

            initLeftButton(decor);
            initRightButton(decor);

            applyLeftText(intent);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Null or empty titles are ignored and the current text stays.
        if (!TextUtils.isEmpty(title)) {
            if (!isTitleBarCustomized()) {
                super.setTitle(title);
            }
            // Called for its side effect of inflating the title stub on first use, which needs
            // contentLayout set.
            getTitleTextView();
            // The emotion-formatted string serves as both the visible text and the accessibility
            // description.
            String formatTitle = EmotcationUtils.formatEmotion(title.toString());
            titleTextView.setText(formatTitle);
            titleTextView.setContentDescription(AccessibilityUtils.describeTitle(formatTitle));
        }
    }

    public String getTitleText() {
        // Null when the title view was never inflated or holds no text.
        String title = null;

        if (this.titleTextView != null) {
            if (this.titleTextView instanceof TextView) {
                CharSequence val = this.titleTextView.getText();
                title = val == null ? null : val.toString();
            }
        }

        return title;
    }

    public int getTitleBarDefaultHeight() {
        return getResources().getDimensionPixelSize(R.dimen.title_bar_height);
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public View initLeftButton(View decor) {
        // A previous left button is hidden before the lookup replaces the reference, so only the
        // newly found one is visible and clickable.
        if (leftButton != null) {
            leftButton.setVisibility(View.GONE);
        }
        leftButton = (TextView) decor.findViewById(R.id.left_button);
        leftButton.setOnClickListener(leftClickListener);
        disableHardwareAccel(leftButton);

        leftButton.setVisibility(View.VISIBLE);

        return leftButton;
    }

    public void applyLeftText(Intent intent) {
        // Leaves the button untouched when there is no button, no intent or no extras.
        if (null == leftButton || !(leftButton instanceof TextView) || intent == null || intent.getExtras() == null) {
            return;
        }
        TextView textView = leftButton;

        Bundle extras = intent.getExtras();
        String text = extras.getString("leftViewText");
        if (isLeftTextEnabled()) {
            EmotcationUtils.formatEmotion(text);
        }
        String leftBtnText = getString(R.string.qzone_title);
        textView.setText(leftBtnText);
        textView.setContentDescription(AccessibilityUtils.describeButton(leftBtnText));
    }

    public void setLeftButtonText(int resId) {
        if (null == leftButton || !(leftButton instanceof TextView)) {
            return;
        }
        getString(resId);
        TextView textView = leftButton;
        String leftBtnText = getString(R.string.qzone_title);
        textView.setText(leftBtnText);
        textView.setContentDescription(AccessibilityUtils.describeButton(leftBtnText));

    }

    protected boolean isLeftTextEnabled() {
        return true;
    }

    /**
     * Subclasses can override this to intercept back; onTitleClick ignores the return value.
     */
    public boolean onBackClicked() {
        finish();
        return false;
    }

    /**
     * A click on the title bar's button (TitleBarClickListener). Screens that put their own action
     * there override this; by default the button works as the back button.
     */
    public void onTitleClick() {
        onBackClicked();
    }

    protected View getTitleTextView() {
        View view = null;

        if (null != titleTextView) {
            view = titleTextView;
        } else {
            // A ViewStub inflates only once and leaves the hierarchy, so the result is cached
            // here; a second lookup of this id would not find the stub.
            ViewStub titleTextViewStub = (ViewStub) contentLayout.findViewById(R.id.title_text);
            view = titleTextViewStub.inflate();

            titleTextView = ((TextView) view);
            titleTextView.setFocusable(true); // 默认做成Focusable
        }
        return view;
    }

    public View initRightButton(View decor) {
        // Found but not shown or given a listener; setRightButton, updateRightButton and
        // setRightButtonEnabled make it visible.
        rightButton = (TextView) decor.findViewById(R.id.right_button);
        disableHardwareAccel(rightButton);

        return rightButton;
    }

    protected void ensureProgressBar() {
        // Before the bar exists nothing happens, and showProgress then finds progressBar still
        // null.
        if (progressBar == null && contentLayout != null) {
            ViewStub loadingStub = (ViewStub) contentLayout.findViewById(R.id.loading_stub);
            progressBar = (ProgressBar) loadingStub.inflate();
            // Hidden right after inflating so the bar starts invisible; showProgress has already
            // checked that progress is enabled, so hideProgress acts.
            hideProgress();
        }
    }

    public void showLoadingImage() {
        // Inflated on the first call and reused afterwards; contentLayout must already be set.
        if (loadingView == null) {
            ViewStub loadingStub = (ViewStub) contentLayout.findViewById(R.id.loading_view_stub);
            loadingView = loadingStub.inflate();
            loadingImage = (ImageView) loadingView.findViewById(R.id.loading_stub_image);
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the button's word over its picture: the words its content description says (the
     * layout's placeholder picture says nothing by itself).
     */
    public void setLoadingWord(CharSequence word) {
        TextView text = loadingView == null ? null : (TextView) loadingView.findViewById(R.id.loading_stub_text);
        if (text != null) {
            text.setText(word);
        }
    }

    /** Hides the full-screen loading image that showLoadingImage put up. */
    public void hideLoadingImage() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected boolean isProgressEnabled() {
        return needShowProgress;
    }

    public void setNeedShowProgress(boolean show) {
        this.needShowProgress = show;
        // Hidden directly because hideProgress checks isProgressEnabled and would do nothing once
        // this flag is false.
        if (!show && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void showProgress() {
        // Does nothing while disabled; otherwise creates the bar on first use and shows it only if
        // contentLayout allowed creating it.
        if (isProgressEnabled()) {
            ensureProgressBar();
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideProgress() {
        if (isProgressEnabled() && progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    protected final boolean isProgressShowing() {
        // False while progress is disabled, even if the bar is still visible.
        return isProgressEnabled() && progressBar != null && (progressBar.getVisibility() == View.VISIBLE);
    }

    public void setLeftButton(int id, View.OnClickListener listener) {
        // Hides the layout's left button and takes a new one from left_button_stub with the text
        // of id; a null listener falls back to the activity's own leftClickListener.
        leftButton.setVisibility(View.GONE);

        ViewStub leftButtonStub = (ViewStub) contentLayout.findViewById(R.id.left_button_stub);
        leftButton = (TextView) leftButtonStub.inflate();
        disableHardwareAccel(leftButton);
        leftButton.setVisibility(View.VISIBLE);

        leftButton.setText(id);

        if (listener == null) {
            leftButton.setOnClickListener(leftClickListener);
        } else {
            leftButton.setOnClickListener(listener);
        }
    }

    protected void setRightButton(String title, View.OnClickListener listener) {
        // Needs both a title and a listener, else nothing changes. The visible right button shows
        // the title but is disabled; a clickable copy with the same text and layout params is
        // added to the bar hidden, and setAltRightButtonShown swaps the two.
        if (title != null && listener != null) {
            hasAltRightButton = true;
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(title);
            rightButton.setEnabled(false);

            altRightButton = (TextView) getLayoutInflater().inflate(R.layout.qzone_activity_title_button, null);
            disableHardwareAccel(altRightButton);
            altRightButton.setText(title);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightButton.getLayoutParams();

            contentLayout.addView(altRightButton, params);

            altRightButton.setVisibility(View.GONE);
            altRightButton.setOnClickListener(listener);
        }
    }

    protected void setRightButtonRes(int resId, View.OnClickListener listener) {
        setRightButton(getString(resId), listener);
    }

    public void updateRightButton(int resId, View.OnClickListener listener) {
        // Re-enables the button, undoing the disabled state setRightButton leaves; a null listener
        // keeps the existing one.
        if (null != rightButton) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(resId);
            rightButton.setEnabled(true);

            if (listener != null) {
                rightButton.setOnClickListener(listener);
            }
        }
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public void setRightButtonEnabled(int resId, View.OnClickListener listener, boolean isEnabled) {
        if (null != rightButton) {
            // Clears the background before showing the button, unlike updateRightButton; a null
            // listener keeps the existing one.
            rightButton.setBackgroundResource(0);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(resId);
            rightButton.setEnabled(isEnabled);

            if (listener != null) {
                rightButton.setOnClickListener(listener);
            }
        }
    }

    protected void setAltRightButtonShown(boolean show) {
        // Acts only after setRightButton has built the copy; afterwards exactly one of the two
        // buttons is visible.
        if (hasAltRightButton && null != altRightButton) {
            if (show) {
                rightButton.setVisibility(View.GONE);
                altRightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.VISIBLE);
                altRightButton.setVisibility(View.GONE);
            }
        }
    }

    public static void disableHardwareAccel(View targetView) {
        if (targetView != null) {
            // setLayerType exists from API 11, hence the check against GINGERBREAD_MR1; older
            // devices are left as they are.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                targetView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
    }

    public String getCurrentTitle() {
        // Falls back to the qzone_title string when the title view is missing or empty, whereas
        // getTitleText returns null.
        String title = getString(R.string.qzone_title);
        if (titleTextView != null && titleTextView.getText() != null && titleTextView.getText().length() != 0) {
            title = titleTextView.getText().toString();
        }
        return title;
    }

    public boolean isTitleFaded() {
        return titleFaded;
    }

    public ViewGroup getTitleBarBackground() {
        return titleBarBackground;
    }

    /**
     * 更新scrollView的渐隐状态
     * 参数不一定是当前view的top
     */
    public void updateScrollFade(AbsListView view, int currentY) {
        int offset = 0;
        // With no list or no children, offset stays 0 and completeFadePosition is not computed.
        if (view != null && view.getChildCount() != 0) {
            View firstView = view.getChildAt(0);
            // Only these container types are measured; any other first child gives offset -10000,
            // which drives the alpha to 255, a fully opaque bar.
            if (!(firstView instanceof LinerLayoutForListViewItem) && !(firstView instanceof FillLinearLayout)
                    && !(firstView instanceof FrameLayout) && !(firstView instanceof RelativeLayout)) {
                offset = -10000;
            } else if (firstView != null) {
                // Positive while the first item sits below currentY, negative as it scrolls up
                // past it.
                offset = firstView.getTop() - currentY;
            }

            // Computed once as (avatar size + (default bar height + currentY) * 3 / 2 - header
            // height) / 2; with 100, 96, 0 and 200 px that is (100 + 144 - 200) / 2 = 22.
            if (completeFadePosition <= 0) {
                completeFadePosition = (int) (getResources().getDimension(R.dimen.universal_avatar_size)
                        + (getTitleBarDefaultHeight() + currentY) * 3 / 2
                        - getResources().getDimension(R.dimen.header_height)) / 2;
                if (QZLog.isLoggable()) {
                    QZLog.log(this.logTag, 2, "mCompleteFadePosition:" + completeFadePosition);
                }
            }
        }

        // With completeFadePosition 22 the argument is -(offset + 11): an item top of -30 gives 19
        // and alpha 255 * 19 / 22 = 220, while a top of 0 gives -11 and alpha 0.
        fadeAlpha = calculateFadeAlpha(-(offset + completeFadePosition / 2)); // 在Top的一半的位置开始渐隐，在top为completeFadePosition的时候全部渐隐。
        applyFadeAlpha(fadeAlpha);
    }

    protected int calculateFadeAlpha(int offset) {
        int alpha = 0;

        // Until updateScrollFade has computed completeFadePosition the alpha stays 0, the
        // transparent end.
        if (completeFadePosition != 0) {
            if (offset >= completeFadePosition) { // Scroll完全滑出 Header 区域出现了滚动，此时全部渐隐。
                alpha = 255;
            } else if (offset > 0) { // 出现 Header 并在和一些上级容器相交leftoffset>0的情况下渐隐。
                // Linear between the two ends and truncated: offset 11 of 22 gives 127.
                alpha = (int) (255.0 * (1.0 * offset / completeFadePosition));
            } else {
                alpha = 0;
            }
        }

        return alpha;
    }

    public void applyFadeAlpha(int alpha) {
        // Nothing to restyle before the bar has been wired.
        if (contentLayout == null || titleBarBackground == null) {
            return;
        }

        // A repeated alpha is skipped, so scroll events that leave it unchanged do no work;
        // callers that must force a restyle reset lastFadePosition to -1 first.
        if (lastFadePosition == alpha) {
            return;
        }

        lastFadePosition = alpha;

        // At 125 and above the opaque style is applied only on the switch from faded; below 125
        // the transparent style is reapplied on every changed alpha.
        if (alpha >= 125) {
            if (titleFaded) {
                titleFaded = false;
                applyOpaqueTitle();
            }
        } else {
            titleFaded = true;
            applyTransparentTitle();
        }

        // Alpha is applied after the restyle because both styles replace the background drawable,
        // which would discard an alpha set earlier.
        if (titleBarBackground.getBackground() != null) {
            titleBarBackground.getBackground().setAlpha(alpha);
            titleBarBackground.postInvalidate();
        }

        // This boundary is strict: at exactly 125 the colours are already opaque but the text
        // keeps its 1 px shadow.
        if (alpha > 125) {
            setTextShadow(titleTextView, 0);
            setTextShadow(leftButton, 0);
            setTextShadow(rightButton, 0);
        } else {
            setTextShadow(titleTextView, 1);
            setTextShadow(leftButton, 1);
            setTextShadow(rightButton, 1);
        }

        if (null != shadowView) {
            // The shadow view is hidden only at full opacity.
            if (alpha >= 255) {
                shadowView.setVisibility(View.GONE);
            } else {
                shadowView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setTextShadow(TextView textView, float radius) {
        if (null != textView) {
            // The shadow sits 1 px below the text in qzone_color_black_25_3; a radius of 0 removes
            // it.
            textView.setShadowLayer(radius, 0, 1, getResources().getColor(R.color.qzone_color_black_25_3));
        }
    }

    public void applyOpaqueTitle() {
        if (null != leftButton) {
            leftButton.setTextColor(getResources().getColor(R.color.button));
            leftButton.setBackgroundResource(R.drawable.universal_button_back);
        }

        if (null != titleTextView) {
            titleTextView.setTextColor(getResources().getColor(R.color.title_color));
        }

        if (null != rightButton) {
            rightButton.setTextColor(getResources().getColor(R.color.button));
        }

        if (null != titleBarBackground) {
            // Padding is saved and restored because setBackgroundResource can replace a view's
            // padding with the new drawable's.
            int paddingTop = titleBarBackground.getPaddingTop();
            int paddingRight = titleBarBackground.getPaddingRight();
            int paddingLeft = titleBarBackground.getPaddingLeft();
            int paddingBottom = titleBarBackground.getPaddingBottom();

            titleBarBackground.setBackgroundResource(R.drawable.qzone_title_bg);
            titleBarBackground.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        // 隐藏shadowView
        if (null != shadowView) {
            shadowView.setVisibility(View.GONE);
        }
    }

    public void applyTransparentTitle() {
        if (null != leftButton) {
            leftButton.setTextColor(getResources().getColor(R.color.text_white));
            leftButton.setBackgroundResource(R.drawable.universal_transparent_button_back);
        }

        if (null != titleTextView) {
            titleTextView.setTextColor(getResources().getColor(R.color.text_white));
        }

        if (null != rightButton) {
            rightButton.setTextColor(getResources().getColor(R.color.text_white));
        }

        if (null != titleBarBackground) {
            titleBarBackground.setBackgroundResource(R.drawable.qzone_transparent_title);
        }

        // The transparent style also clears the bar layout's own background so only
        // titleBarBackground shows.
        if (null != contentLayout) {
            contentLayout.setBackgroundResource(0);
        }

        // 显示shadowView
        if (null != shadowView) {
            shadowView.setVisibility(View.VISIBLE);
        }
    }

    public int getTitleBarBackgroundHeight() {
        if (titleBarBackground == null) {
            // Looked up from the activity when not yet set; the layout height may be the negative
            // MATCH_PARENT or WRAP_CONTENT constant instead of pixels.
            titleBarBackground = (ViewGroup) findViewById(R.id.title_bar_background);
        }
        return titleBarBackground == null ? 0 : titleBarBackground.getLayoutParams().height;
    }


    /**
     * Switches to a later page by layout id as setLaterContentViewId does, with the title text
     * hidden: the page draws its own header under the bar.
     */
    public void setLaterContentViewWithNoTitle(int layoutResID) {
        setLaterContentViewId(layoutResID);
        if (titleTextView != null) {
            titleTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Fades the title bar with the list: while the list's first item is on screen the fade
     * follows its header; once it has scrolled away the bar is fully opaque.
     */
    public void calculateTitleBarTransparentStatus(AbsListView view, int scrollState) {
        if (view == null) {
            return;
        }
        // scrollState is not read; only the first visible position decides, and currentY 0
        // measures item 0's top against the list's top.
        if (view.getFirstVisiblePosition() == 0) {
            updateScrollFade(view, 0);
        } else {
            applyFadeAlpha(255);
        }
    }

    /** Whether the title bar shows its default (opaque) style rather than the faded one. */
    public boolean isStyleChangeDefault() {
        return !titleFaded;
    }

    /** The transparent style over the page's skin (its cover), as at the top of the list. */
    public void changeToSkinStyle() {
        // Cleared so applyFadeAlpha does not skip when 0 was already the last alpha.
        lastFadePosition = -1;
        applyFadeAlpha(0);
    }

    /** Back to the default opaque title bar, the fade forgotten. */
    public void resetTitleBarStyle() {
        // titleFaded is set so the 255 branch calls applyOpaqueTitle even when the bar was already
        // opaque.
        titleFaded = true;
        lastFadePosition = -1;
        applyFadeAlpha(255);
    }

    /**
     * Builds the right end of the title bar: a container holding a "more" icon, in place of the
     * right text button. Built once; later calls keep it.
     */
    public void onCreateRightContainer() {
        // Needs the bar; a second call keeps the first container.
        if (rightContainer != null || contentLayout == null) {
            return;
        }
        rightContainer = new FrameLayout(this);
        rightMoreButton = new ImageView(this);
        rightMoreButton.setScaleType(ImageView.ScaleType.CENTER);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER);
        rightContainer.addView(rightMoreButton, iconParams);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Added to the bar aligned right and centred vertically; the text right button is hidden
        // so the two do not overlap.
        contentLayout.addView(rightContainer, params);
        if (rightButton != null) {
            rightButton.setVisibility(View.GONE);
        }
    }

    public View getRightContainer() {
        return rightContainer;
    }

    public ImageView getRightMoreButton() {
        return rightMoreButton;
    }

    public void setRightContainerListener(View.OnClickListener listener) {
        if (rightContainer != null) {
            rightContainer.setOnClickListener(listener);
        }
    }

    /** The "more" icon's picture; 0 hides the icon. */
    public void setRightMoreButtonResource(int resId) {
        // Does nothing before onCreateRightContainer has built the icon.
        if (rightMoreButton == null) {
            return;
        }
        if (resId == 0) {
            rightMoreButton.setVisibility(View.GONE);
        } else {
            rightMoreButton.setImageResource(resId);
            rightMoreButton.setVisibility(View.VISIBLE);
        }
    }
}
