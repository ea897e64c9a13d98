/*
 * Hosts two tabs, an album list and recent photos, in a TabHost under a title bar, plus an
 * optional dropdown panel that the title area toggles. initView keeps a fixed order: the entry
 * section handles the intent, the layout is set, readIntentExtras reads the titles and start tab,
 * setupTabs builds the title bar and tab host, the subclass's setupContent runs, and only then are
 * the start tab shown and the intent dispatched. Each tab's activity is resolved through
 * AlbumEnvEntryPageSection, and its view controller gets this activity as hostActivity when bound.
 * The panel comes from a ViewStub on the first toggle; expand and collapse share the arrow
 * rotations and one animation listener.
 */
package com.syteria.proxy.albumcomponent.controller.entrypage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.albumcomponent.env.common.AlbumEnvCommon;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

import unnamed.TabAnimationListener;
import unnamed.TabChangeHandler;
import unnamed.TabHostClickHandler;
import unnamed.NoOpClickListener;
import unnamed.TabHostTouchListener;
import unnamed.AlbumTabHostFirstClickListener;
import unnamed.AlbumTabHostSecondClickListener;
import unnamed.AlbumTabHostThirdClickListener;
import com.syteria.R;

/**
 * Subclasses provide the two tab intents, content setup and teardown, and can turn on the arrow
 * and panel by overriding shouldShowArrow.
 */
public abstract class AlbumTabHostBaseViewController extends AlbumBaseViewController implements View.OnClickListener {
    private final String TAG = "AlbumTabHostBaseViewController";
    private TabHost tabHost;
    /**
     * Set when the intent asks for the recent tab; the first switch to a different tab clears it
     * and calls refreshTabPage once.
     */
    public boolean showRecentOnStart;
    /**
     * selectedTab is read once from the intent; currentTab then follows the tab host and changes
     * on each switch to another tab.
     */
    protected int selectedTab;
    protected int currentTab;
    private Activity listTabActivity;
    private Activity recentTabActivity;
    private String leftTabTitle;
    private String rightTabTitle;

    // 下拉框相关变量
    private LinearLayout dropdownPanelContent;     // 下拉面板内容区（整个界面包括3个TAB）
    private RelativeLayout dropdownPanel;        // 下拉面板（包括纯灰色背景）
    private Animation slideInAnimation;            // 收起时内容区动画
    private Animation slideOutAnimation;         // 收起时背景动画
    /**
     * Guards inflatePanel, because an inflated ViewStub leaves the view tree and a second lookup
     * of its id would return null.
     */
    private boolean panelInflated;
    /**
     * Created once in the constructor and set on both slide animations in inflatePanel, so one
     * TabAnimationListener sees both collapse animations.
     */
    private Animation.AnimationListener animationListener;

    public static final String KEY_SELECTED_TAB = "key_selected_tab";

    /**
     * The indexes match setupTabHost adding the list tab before the recent tab, when both intents
     * are present.
     */
    public static final int TAB_LIST_INDEX = 0;
    public static final int TAB_RECENT_INDEX = 1;

    public static final String TAG_ALBUM_LIST = "tag_album_list";
    public static final String TAG_ALBUM_RECENT = "tag_album_recent";
    public static final String KEY_LEFT_TAB_TITLE = "key_left_tab_title";
    public static final String KEY_RIGHT_TAB_TITLE = "key_rihgt_tab_title";

    // Entry point for the panel animation listener, which lives outside this package.
    public static RelativeLayout getDropdownPanel(AlbumTabHostBaseViewController controller) {
        return controller.dropdownPanel;
    }

    // Entry points for the tab host's click, touch and tab-change listeners outside this package.
    public static void collapsePanelStatic(AlbumTabHostBaseViewController controller) {
        controller.collapsePanel();
    }

    // Entry point for the tab host click handler, which lives outside this package.
    public static void togglePanelStatic(AlbumTabHostBaseViewController controller) {
        controller.togglePanel();
    }

    public static void onTabChangedStatic(AlbumTabHostBaseViewController controller, String tabId) {
        controller.onTabChanged(tabId);
    }

    public AlbumTabHostBaseViewController(Activity activity) {
        super(activity);
        // dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        // Starts on the list tab; initView later replaces it with selectedTab.
        currentTab = TAB_LIST_INDEX;

        animationListener = new TabAnimationListener(this);
    }

    @Override
    public void initView(Activity activity) {
        // The entry section sees the intent before the layout exists and gets dispatchIntent only
        // after the tabs are built and the start tab is chosen.
        AlbumEnvEntryPageSection.getInstance().handleIntent(getIntent());
        FLog.debug(TAG, "onShellActivityCreate");
        activity.setContentView(inflateView(activity, R.layout.layout_qz_album_tab_actionbar));

        // Must come before setupTabs, because setupTitles passes both titles to showDialog; with a
        // null intent the titles stay null and selectedTab keeps its default of 0, the list tab.
        readIntentExtras();
        setupTabs();
        setupContent();

        // An intent value other than 0 or 1, say 2, is still given to setCurrentTab, and selectTab
        // then does nothing with it.
        currentTab = selectedTab;
        tabHost.setCurrentTab(currentTab);
        selectTab(currentTab);

        panelInflated = false;

        AlbumEnvEntryPageSection.getInstance().dispatchIntent(activity, getIntent());
    }

    @Override
    public void onDestroy(Activity activity) {
        releaseTabs();
    }

    @Override
    public Pair<Boolean, Boolean> onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // The default pair (true, false) is returned for every key, repeat or state except the one
        // case below.
        Pair<Boolean, Boolean> result = new Pair<Boolean, Boolean>(true, false);

        // Checking for a repeat count of 0 ignores auto-repeat, so holding back collapses the
        // panel only once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // dropdownPanel is null until the first toggle, so back presses before then never
            // reach collapsePanel.
            if (shouldShowArrow()
                    && dropdownPanel != null
                    && dropdownPanel.getVisibility() == View.VISIBLE) {
                collapsePanel();
                result = new Pair<Boolean, Boolean>(false, true);
            }
        }
        return result;
    }

    private void readIntentExtras() {
        // 0 表示相册 tab，1 表示最新照片 tab
        Intent intent = getIntent();
        if (intent != null) {
            // Missing or empty titles fall back to string resources, and the tab index defaults to
            // TAB_LIST_INDEX.
            leftTabTitle = intent.getStringExtra(KEY_LEFT_TAB_TITLE);
            if (TextUtils.isEmpty(leftTabTitle)) {
                leftTabTitle = getString(R.string.tip_photo_album);
            }

            rightTabTitle = intent.getStringExtra(KEY_RIGHT_TAB_TITLE);
            if (TextUtils.isEmpty(rightTabTitle)) {
                rightTabTitle = getString(R.string.tip_recent_photo);
            }

            selectedTab = intent.getIntExtra(KEY_SELECTED_TAB, TAB_LIST_INDEX);
            if (selectedTab == TAB_RECENT_INDEX) {
                showRecentOnStart = true;
            }

            onIntentParsed(intent);
        }
    }

    /**
     * Hook for subclasses, called only with a non-null intent and after the titles and selectedTab
     * are set.
     */
    protected void onIntentParsed(Intent intent) {
    }

    private void setupTabs() {
        // Titles, and with them the arrow, come before the tab host, and the onTabsReady hook runs
        // only after both.
        setupTitles();
        setupTabHost();
        onTabsReady();
    }

    private void setupTitles() {
        AlbumEnvEntryPageSection.getInstance().showDialog(mActivity, leftTabTitle, rightTabTitle, this);

        // The arrow and panel toggle are set up only when a subclass makes shouldShowArrow return
        // true.
        if (shouldShowArrow()) {
            showArrowButton();
        }
    }

    private void setupTabHost() {
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        AlbumEnvEntryPageSection.getInstance().setupTabHost(mActivity, tabHost);

        // A tab is added only for a non-null intent; the list tab goes through addTab and the
        // recent tab through addTabWithIntent, each using its TAG constant as both id and
        // indicator.
        Intent intent = getListIntent();
        if (intent != null) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(TAG_ALBUM_LIST).setIndicator(TAG_ALBUM_LIST);
            AlbumEnvEntryPageSection.getInstance().addTab(mActivity, tabSpec, intent);
        }

        intent = getRecentIntent();
        if (intent != null) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(TAG_ALBUM_RECENT).setIndicator(TAG_ALBUM_RECENT);
            AlbumEnvEntryPageSection.getInstance().addTabWithIntent(mActivity, tabSpec, intent);
        }

        // Installed after both tabs are added, so tab changes made while adding them never reach
        // onTabChanged.
        tabHost.setOnTabChangedListener(new TabChangeHandler(this));

        // The list tab's activity is bound here because the listener has not run for it yet.
        listTabActivity = AlbumEnvEntryPageSection.getInstance().resolveActivity(mActivity);
        if (listTabActivity != null) {
            bindTabHost(mActivity, listTabActivity);

        }
    }

    /**
     * Ids other than the two TAG constants are ignored; only the list tab also calls onTabSelected
     * on its controller after binding.
     */
    private void onTabChanged(String tabId) {
        if (tabId.equals(TAG_ALBUM_LIST)) {
            listTabActivity = AlbumEnvEntryPageSection.getInstance().resolveActivity(mActivity);
            if (listTabActivity != null) {
                bindTabHost(mActivity, listTabActivity);
                ((AlbumListTabSpecViewController) AlbumEnvEntryPageSection.getInstance().createViewController(listTabActivity)).onTabSelected();
            }
        } else if (tabId.equals(TAG_ALBUM_RECENT)) {
            recentTabActivity = AlbumEnvEntryPageSection.getInstance().resolveActivity(mActivity);
            if (recentTabActivity != null) {
                bindTabHost(mActivity, recentTabActivity);
            }
        }
    }

    protected void onTabsReady() {
    }

    protected boolean shouldShowArrow() {
        return false;
    }

    private void showArrowButton() {
        // arrowImage is assigned only here, so the expand and collapse methods that rotate it
        // depend on this having run; the title area becomes the panel toggle.
        final View titleArea = mActivity.findViewById(R.id.top_bottom_bar_layout);
        titleArea.setVisibility(View.VISIBLE);

        arrowImage = (ImageView) mActivity.findViewById(R.id.album_btn_dropdown);
        arrowImage.setImageResource(R.drawable.qz_webview_bg);
        arrowImage.setMaxHeight((int) getResources().getDimension(R.dimen.ablum_dropdown_arrow_max_height));
        arrowImage.setVisibility(View.VISIBLE);
        // 可访问（无障碍）事件
        arrowImage.setFocusable(true);
        arrowImage.setContentDescription(getResources().getString(R.string.album_accessibility_dropdown_normal));

        titleArea.setOnClickListener(new TabHostClickHandler(this));

        AlbumEnvEntryPageSection.getInstance().attachView(mActivity, titleArea);
    }

    private void togglePanel() {
        // The first toggle inflates the panel and later ones reuse it; any visibility other than
        // VISIBLE expands, VISIBLE collapses.
        if (!panelInflated) {
            inflatePanel();
            panelInflated = true;
        }

        if (dropdownPanel != null) {
            if (dropdownPanel.getVisibility() != View.VISIBLE) {
                expandPanel();
            } else {
                collapsePanel();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // The title bar's two actions (QZoneTabTitleBarActivity's 2131369982 and 2131369983),
            // which showDialog hands this listener, are the left and right tabs.
            switch (view.getId()) {
                // A tap on the tab already shown still goes through switchTab, which then only
                // applies selectTab again; both tabs report the tap with their own code.
                case 2131369982:
                    switchTab(TAB_LIST_INDEX);
                    AlbumEnvCommon.getInstance().reportClick("326", "1", "22");
                    break;
                case 2131369983:
                    switchTab(TAB_RECENT_INDEX);
                    AlbumEnvCommon.getInstance().reportClick("326", "1", "23");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Nothing happens while tabHost is null. For another tab, the resolved tab controller is
     * cleared first, then the host moves; for example, opened on the recent tab and tapped to the
     * list, refreshTabPage runs, but later switches skip it.
     */
    protected void switchTab(int tabIndex) {
        if (tabHost != null) {
            if (tabHost.getCurrentTab() == tabIndex) {
                selectTab(tabIndex);
            } else {
                Activity listHost = AlbumEnvEntryPageSection.getInstance().resolveActivity(mActivity);
                if (listHost != null) {
                    ((AlbumBaseTabSpecViewController) AlbumEnvEntryPageSection.getInstance().createViewController(listHost)).onClear();
                }

                currentTab = tabIndex;
                tabHost.setCurrentTab(currentTab);
                selectTab(tabIndex);

                if (showRecentOnStart) {
                    showRecentOnStart = false;
                    refreshTabPage(mActivity);
                }
            }
        }
    }

    protected void selectTab(int tabIndex) {
        // Any other index leaves the section's refreshing and loading flags as they were.
        if (tabIndex == TAB_LIST_INDEX || tabIndex == TAB_RECENT_INDEX) {
            switch (tabIndex) {
                case TAB_LIST_INDEX:
                    showLeftTab();
                    break;
                case TAB_RECENT_INDEX:
                    showRightTab();
                    break;
                default:
                    break;
            }
        }
    }

    protected void showLeftTab() {
        // The list tab turns refreshing off and loading on, and showRightTab sets the opposite
        // pair; only this one can be overridden.
        AlbumEnvEntryPageSection.getInstance().setRefreshing(mActivity, false);
        AlbumEnvEntryPageSection.getInstance().setLoading(mActivity, true);
    }

    private void showRightTab() {

        AlbumEnvEntryPageSection.getInstance().setRefreshing(mActivity, true);
        AlbumEnvEntryPageSection.getInstance().setLoading(mActivity, false);
    }

    /**
     * Every tab controller bound here gets this activity as hostActivity, which the recent tab's
     * onResume passes to the entry section.
     */
    private void bindTabHost(Activity hostActivity, Activity listTabActivity) {
        ((AlbumBaseTabSpecViewController) AlbumEnvEntryPageSection.getInstance().createViewController(listTabActivity)).hostActivity = hostActivity;
    }

    public abstract void onRefreshTab();

    public abstract void onTabHidden();

    public abstract void onTabShown();

    protected abstract void onTabLoad();

    /**
     * Returning null from either getter leaves that tab out of the tab host.
     */
    protected abstract Intent getListIntent();

    protected abstract Intent getRecentIntent();

    /**
     * setupContent runs from initView after the tab host is built and before the start tab is set;
     * releaseTabs is all that onDestroy does.
     */
    protected abstract void setupContent();

    protected abstract void releaseTabs();

    /**
     * 刷新压面上的tab页
     */
    protected void refreshTabPage(Activity activity) {
        // Stops refreshing on the controller of the activity the section resolves for the given
        // one, and does nothing if none resolves.
        Activity recentAlbum = AlbumEnvEntryPageSection.getInstance().resolveActivity(activity);
        if (recentAlbum != null) {
            ((AlbumBaseTabSpecViewController) AlbumEnvEntryPageSection.getInstance().createViewController(recentAlbum)).stopRefreshing();
        }
    }

    /**
     * Set in showArrowButton; the two rotations are built on first use and reused afterwards.
     */
    ImageView arrowImage;
    RotateAnimation expandArrowAnim, collapseArrowAnim;

    /**
     * The panel is made visible before its animations start: the content fades in while the
     * background plays tab_fade_out, and the action is reported with code 12 where collapsePanel
     * uses 13.
     */
    private void expandPanel() {
        startExpandArrow();
        dropdownPanel.setVisibility(View.VISIBLE);
        arrowImage.setContentDescription(getResources().getString(R.string.album_accessibility_dropdown_expanded));
        dropdownPanelContent.startAnimation(AnimationUtils.loadAnimation(
                BaseApplication.getContext(),
                R.anim.tab_fade_in
        ));
        findViewById(R.id.dropdown_panel_blayback)
                .startAnimation(AnimationUtils.loadAnimation(
                        BaseApplication.getContext(), R.anim.tab_fade_out));
        AlbumEnvCommon.getInstance().reportClickWithCodes(4, "getApplist", 326, 1, 12);
    }

    /**
     * After the stub is inflated, the content and panel views are looked up, both slide animations
     * get the shared listener, and each of the three tab rows goes to its bind hook.
     */
    private void inflatePanel() {
        ((ViewStub) findViewById(R.id.dropdown_panel_stub)).inflate();

        dropdownPanelContent = (LinearLayout) findViewById(R.id.dropdown_panel_content);
        dropdownPanel = (RelativeLayout) findViewById(R.id.dropdown_panel);

        slideInAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.tab_slide_in);
        slideInAnimation.setAnimationListener(animationListener);
        slideOutAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.tab_slide_out);
        slideOutAnimation.setAnimationListener(animationListener);

        dropdownPanelContent.setOnClickListener(new NoOpClickListener(this));

        // left tab
        TextView tabTitle = (TextView) findViewById(R.id.left_tab_title);
        ImageView tabHint = (ImageView) findViewById(R.id.left_tag_layout);
        bindLeftTab(tabTitle, tabHint);
        // right tab
        tabTitle = (TextView) findViewById(R.id.right_tab_title);
        tabHint = (ImageView) findViewById(R.id.right_tag_layout);
        bindRightTab(tabTitle, tabHint);
        //third tab
        tabTitle = (TextView) findViewById(R.id.third_tab_title);
        tabHint = (ImageView) findViewById(R.id.third_tag_layout);
        bindThirdTab(tabTitle, tabHint);

        findViewById(R.id.dropdown_panel_blayback).setOnTouchListener(new TabHostTouchListener(this));

        // 下拉面上三个TAB的点击事件
        findViewById(2131369947).setOnClickListener(new AlbumTabHostFirstClickListener(this));
        findViewById(2131369950).setOnClickListener(new AlbumTabHostSecondClickListener(this));
        findViewById(R.id.third_tab).setOnClickListener(new AlbumTabHostThirdClickListener(this));
    }

    protected void bindLeftTab(TextView tabTitle, ImageView tabHint) {
    }

    protected void bindRightTab(TextView tabTitle, ImageView tabHint) {
    }

    protected void bindThirdTab(TextView tabTitle, ImageView tabHint) {
    }

    protected void bindFourthTab(TextView tabTitle, ImageView tabHint) {
    }

    /**
     * Leaves dropdownPanel's visibility unchanged and only starts the slide animations;
     * getDropdownPanel exposes the panel to TabAnimationListener, which both animations share.
     */
    private void collapsePanel() {
        startCollapseArrow();
        arrowImage.setContentDescription(getResources().getString(R.string.album_accessibility_dropdown_normal));
        dropdownPanelContent.startAnimation(slideInAnimation);
        findViewById(R.id.dropdown_panel_blayback).startAnimation(slideOutAnimation);

        AlbumEnvCommon.getInstance().reportClickWithCodes(4, "getApplist", 326, 1, 13);
    }

    /**
     * Turns the arrow from 0 to -45 degrees around its centre over 400 ms and keeps the end angle;
     * the collapse rotation runs from -45 back to 0, so each starts where the other ends.
     */
    private void startExpandArrow() {
        if (expandArrowAnim == null) {
            expandArrowAnim = new RotateAnimation(
                    0.0f, -45.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            expandArrowAnim.setFillAfter(true);
            expandArrowAnim.setDuration(400);
        }
        arrowImage.startAnimation(expandArrowAnim);
    }

    private void startCollapseArrow() {
        if (collapseArrowAnim == null) {
            collapseArrowAnim = new RotateAnimation(
                    -45.0f, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            collapseArrowAnim.setFillAfter(true);
            collapseArrowAnim.setDuration(400);
        }
        arrowImage.startAnimation(collapseArrowAnim);
    }
}
