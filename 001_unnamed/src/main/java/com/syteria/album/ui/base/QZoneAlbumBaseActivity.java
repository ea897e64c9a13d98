/*
 * Hosts two album tabs, list and recent, in a PluginTabHost under a title bar with two checkable
 * tab buttons, plus an optional drop-down panel opened from a title-bar entry with a rotating
 * arrow. onCreate reads the titles and the starting tab from the intent, builds the views, then
 * calls the subclass's initData before checking the starting button. Subclasses supply the tab
 * intents, the data setup, the panel hooks and the cleanup. The static ...Of helpers let the
 * separate listener classes reach private members. The panel is inflated from a stub on first
 * open, and panelInitialized plus panelLayout's visibility decide whether a toggle or a Back press
 * opens or closes it.
 */
package com.syteria.album.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTabTitleBarActivity;
import com.syteria.common.event.Observer;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.pluginsdk.PluginTabHost;
import com.tencent.mobileqq.utils.PerformanceReportUtils;
import com.tencent.mobileqq.widget.IconPopupWindow;
import com.tencent.qphone.base.util.BaseApplication;

import unnamed.AlbumEntryClickListener;
import unnamed.TabChangeListener2;
import unnamed.PanelClickListener;
import unnamed.PanelMaskTouchListener;
import unnamed.PanelCloseClickListener;
import unnamed.CreateAlbumClickListener;
import unnamed.MoreOptionsClickListener;
import unnamed.PanelAnimationListener;
import unnamed.AlbumBaseHandler;

public abstract class QZoneAlbumBaseActivity extends QZoneTabTitleBarActivity
		implements View.OnClickListener, Observer {
	public static final String TAG_ALBUM_LIST = "tag_album_list";
	public static final String TAG_ALBUM_RECENT = "tag_album_recent";
	public static final String KEY_LEFT_TAB_TITLE = "key_left_tab_title";
	public static final String KEY_RIGHT_TAB_TITLE = "key_rihgt_tab_title";
	public static final String KEY_SELECTED_TAB = "key_selected_tab";
	public static final int LEFT_TAB = 0;
	public static final int RIGHT_TAB = 1;

	/**
	 * Assigned in setupTabHost during onCreate; switchTab does nothing while it is null.
	 */
	public PluginTabHost tabHost;
	/**
	 * Tab activities whose hostActivity is pointed at this activity: currentTab at setup and when
	 * the list tag is selected, recentTab when the recent tag is selected.
	 */
	protected QZoneBaseTab currentTab;
	protected QZoneBaseTab recentTab;
	private IconPopupWindow popupWindow;
	/**
	 * False until showPanel first inflates the stub; panelLayout, panelView and both panel
	 * animations stay null until then.
	 */
	private boolean panelInitialized = false;
	private RelativeLayout panelLayout;
	private LinearLayout panelView;
	private Animation showPanelAnimation;
	private Animation hidePanelAnimation;
	/**
	 * Each arrow animation is built on its first use and reused afterwards.
	 */
	RotateAnimation expandArrowAnimation;
	RotateAnimation collapseArrowAnimation;
	/**
	 * Set only in initAlbumEntry, so showPanel, hidePanel and the arrow animations need
	 * hasAlbumPanel() true and the entry view present.
	 */
	ImageView arrowView;
	/**
	 * Set when the intent asks for tab 1; the first real tab switch clears it and calls
	 * stopPullRefresh on the tab entered.
	 */
	public boolean pendingTabRefresh;
	/**
	 * Index last switched to; selectedTab holds the index read from the intent and is copied here
	 * in onCreate.
	 */
	protected int selectedTabIndex = 0;
	protected int selectedTab;
	protected String leftTabTitle;
	protected String rightTabTitle;

	private Animation.AnimationListener animationListener = new PanelAnimationListener(
			this);

	protected Handler handler = new AlbumBaseHandler(this);

	public abstract void initData();

	public abstract void releaseResources();

	// Accessors used by the listener classes.
	public static RelativeLayout getPanelLayout(QZoneAlbumBaseActivity activity) {
		return activity.panelLayout;
	}

	public static void hidePanelOf(QZoneAlbumBaseActivity activity) {
		activity.hidePanel();
	}

	/** Opens the album panel, or closes it when it is open (shown and initialized). */
	public static void toggleAlbumPanel(QZoneAlbumBaseActivity activity) {
		if (activity.panelInitialized && activity.panelLayout != null
				&& activity.panelLayout.getVisibility() == View.VISIBLE) {
			activity.hidePanel();
		} else {
			activity.showPanel();
		}
	}

	public static void showIconPopupOf(QZoneAlbumBaseActivity activity, View view) {
		activity.showIconPopup(view);
	}

	public static void onTabSelectedOf(QZoneAlbumBaseActivity activity, String tag) {
		activity.onTabSelected(tag);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		QZLog.info("QZLog", "QZoneAlbumBaseActivity ONCREATE");
		super.onCreate(savedInstanceState);
		// The layout must be in place before initViews, which finds the tab host and the title
		// views by id.
		setContentView(2130904175);
		// Titles are read first because bindTabTitles puts them on the buttons.
		readIntentExtras();
		initViews();
		initData();
		// Only the buttons' checked state follows the intent here; tabHost.setCurrentTab is not
		// called, so the host keeps its own starting tab.
		selectedTabIndex = selectedTab;
		updateTabState(selectedTabIndex);
		// Reset so that the first showPanel inflates the stub.
		panelInitialized = false;
		PerformanceReportUtils.report(getIntent(), 4, LoginData.getInstance().getUin());
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			this.leftTabTitle = intent.getStringExtra("key_left_tab_title");
			// A missing or empty extra falls back to a string resource; the right title follows
			// the same rule.
			if (TextUtils.isEmpty(this.leftTabTitle)) {
				this.leftTabTitle = this.getString(2131365483);
			}

			this.rightTabTitle = intent.getStringExtra("key_rihgt_tab_title");
			if (TextUtils.isEmpty(this.rightTabTitle)) {
				this.rightTabTitle = this.getString(2131365484);
			}

			// Defaults to 0 (LEFT_TAB) when the extra is absent; only the value 1 marks a pending
			// refresh.
			this.selectedTab = intent.getIntExtra("key_selected_tab", 0);
			if (this.selectedTab == 1) {
				this.pendingTabRefresh = true;
			}

			// Called only when the activity has an intent; the base version does nothing.
			this.handleIntent(intent);
		}
	}

	public void handleIntent(Intent intent) {
	}

	private void initViews() {
		this.bindTabTitles();
		this.setupTabHost();
		this.setupExtras();
	}

	protected void setupExtras() {
	}

	private void bindTabTitles() {
		if (this.leftTabButton != null) {
			this.leftTabButton.setText(this.leftTabTitle);
			this.leftTabButton.setOnClickListener(this);
		}

		if (this.rightTabButton != null) {
			this.rightTabButton.setText(this.rightTabTitle);
			this.rightTabButton.setOnClickListener(this);
		}

		// The album entry is set up only when a subclass returns true from hasAlbumPanel;
		// otherwise arrowView stays null.
		if (this.hasAlbumPanel()) {
			this.initAlbumEntry();
		}

	}

	private void initAlbumEntry() {
		View entryView = this.findViewById(2131298580);
		if (entryView != null) {
			entryView.setVisibility(View.VISIBLE);
			this.arrowView = ((ImageView) this.findViewById(2131298581));
			this.arrowView.setImageResource(2130841723);
			this.arrowView.setMaxHeight(((int) this.getResources()
					.getDimension(2131493863)));
			this.arrowView.setVisibility(View.VISIBLE);
			this.arrowView.setFocusable(true);
			this.arrowView.setContentDescription(this.getResources().getString(
					2131365480));
			entryView.setOnClickListener(new AlbumEntryClickListener(this));
			this.setRightTitleView(entryView);
		}

	}

	private void setupTabHost() {
		this.tabHost = ((PluginTabHost) (Object) this.findViewById(android.R.id.tabhost));
		this.setPluginTabHost(this.tabHost);
		// A tab is added only when its intent is non-null, list before recent. With both present,
		// list is index 0 and recent is index 1, matching LEFT_TAB and RIGHT_TAB; if the list
		// intent is null, the recent tab becomes index 0.
		Intent listIntent = this.getListTabIntent();
		if (listIntent != null) {
			this.addTabSpec(this.tabHost.newTabSpec(TAG_ALBUM_LIST)
					.setIndicator(TAG_ALBUM_LIST),
					"com.syteria.album.ui.activity.QZonePersonalAlbumListTab",
					listIntent);
		}

		Intent recentIntent = this.getRecentTabIntent();
		if (recentIntent != null) {
			this.addTabSpec(this.tabHost.newTabSpec(TAG_ALBUM_RECENT)
					.setIndicator(TAG_ALBUM_RECENT),
					"com.syteria.album.ui.activity.QZonePersonalAlbumRecentTab",
					recentIntent);
		}

		this.tabHost.setOnTabChangedListener(new TabChangeListener2(this));
		// The tab shown right after setup gets this activity as hostActivity, so its title-bar
		// progress calls reach this title bar.
		this.currentTab = ((QZoneBaseTab) this.getCurrentActivity());
		if (this.currentTab != null) {
			this.currentTab.hostActivity = this;
		}

	}

	/**
	 * Tags other than the two constants are ignored; the newly shown tab's hostActivity is set on
	 * every selection.
	 */
	private void onTabSelected(String tag) {
		if (tag.equals(TAG_ALBUM_LIST)) {
			this.currentTab = ((QZoneBaseTab) this.getCurrentActivity());
			this.currentTab.hostActivity = this;
		} else {
			if (tag.equals(TAG_ALBUM_RECENT)) {
				this.recentTab = ((QZoneBaseTab) this.getCurrentActivity());
				this.recentTab.hostActivity = this;
			}

		}
	}

	public void onClick(View view) {
		if (view != null) {
			// The two ids map to tabs 0 and 1; any other id is ignored.
			switch (view.getId()) {
			case 2131301297: {
				this.switchTab(0);
				break;
			}
			case 2131301298: {
				this.switchTab(1);
				break;
			}
			}
		}

	}

	protected void switchTab(int index) {
		// Selecting the tab already shown does nothing, so onTabLeave is not called for it.
		if ((this.tabHost != null) && (this.tabHost.getCurrentTab() != index)) {
			QZoneBaseTab leavingTab = ((QZoneBaseTab) this.getCurrentActivity());
			if (leavingTab != null) {
				// The leaving tab is told before the host switches, while getCurrentActivity still
				// returns it.
				leavingTab.onTabLeave();
			}

			this.selectedTabIndex = index;
			this.tabHost.setCurrentTab(this.selectedTabIndex);
			this.updateTabState(index);
			// Example: an intent with key_selected_tab 1 sets this flag; the first switch to a
			// different tab clears it and stops pull-refresh on the tab just entered.
			if (this.pendingTabRefresh) {
				this.pendingTabRefresh = false;
				QZoneBaseTab enteredTab = ((QZoneBaseTab) this.getCurrentActivity());
				if (enteredTab != null) {
					enteredTab.stopPullRefresh();
				}

			}
		}

	}

	protected void updateTabState(int index) {
		// Indices other than 0 and 1 leave both buttons unchanged.
		if ((index == 0) || (index == 1)) {
			switch (index) {
			case 0: {
				this.checkLeftTab();
				break;
			}
			case 1: {
				this.checkRightTab();
				break;
			}
			}
		}

	}

	protected void checkLeftTab() {
		// Both buttons are set each time, so only the chosen one shows as checked.
		this.rightTabButton.setChecked(false);
		this.leftTabButton.setChecked(true);
	}

	private void checkRightTab() {
		this.leftTabButton.setChecked(false);
		this.rightTabButton.setChecked(true);
	}

	public abstract Intent getListTabIntent();

	public abstract Intent getRecentTabIntent();

	public boolean hasAlbumPanel() {
		return false;
	}

	private void inflatePanel() {
		// A ViewStub can be inflated only once; showPanel's panelInitialized check keeps this from
		// running twice.
		ViewStub stub = ((ViewStub) this.findViewById(2131301158));
		stub.inflate();
		this.panelView = ((LinearLayout) this.findViewById(2131301019));
		this.panelLayout = ((RelativeLayout) this.findViewById(2131296573));
		this.hidePanelAnimation = AnimationUtils.loadAnimation(this, 2130968653);
		// Both preloaded animations share animationListener.
		this.hidePanelAnimation.setAnimationListener(this.animationListener);
		this.showPanelAnimation = AnimationUtils.loadAnimation(this, 2130968651);
		this.showPanelAnimation.setAnimationListener(this.animationListener);
		this.panelView.setOnClickListener(new PanelClickListener(this));
		// Subclasses fill these item views; the base bind methods do nothing.
		this.bindUploadItem(((TextView) this.findViewById(2131301162)),
				((ImageView) this.findViewById(2131301161)));
		this.bindPhotoItem(((TextView) this.findViewById(2131301168)),
				((ImageView) this.findViewById(2131301167)));
		this.findViewById(2131301159).setOnTouchListener(
				new PanelMaskTouchListener(this));
		this.findViewById(2131301160).setOnClickListener(
				new PanelCloseClickListener(this));
		this.findViewById(2131301163).setOnClickListener(
				new CreateAlbumClickListener(this));
		this.findViewById(2131301166).setOnClickListener(
				new MoreOptionsClickListener(this));
	}

	public void bindUploadItem(TextView textView, ImageView imageView) {
	}

	public void bindCreateItem(TextView textView, ImageView imageView) {
	}

	public void bindPhotoItem(TextView textView, ImageView imageView) {
	}

	public void bindMoreItem(TextView textView, ImageView imageView) {
	}

	public View.OnClickListener getUploadClickListener() {
		return null;
	}

	public View.OnClickListener getCreateAlbumClickListener() {
		return null;
	}

	/**
	 * Rotates the arrow from 0 to -45 degrees about its centre over 400 ms. Pivot type 1 is
	 * Animation.RELATIVE_TO_SELF at 0.5, 0.5. fillAfter holds the arrow at -45 degrees after the
	 * animation ends.
	 */
	private void expandArrow() {
		if (this.expandArrowAnimation == null) {
			this.expandArrowAnimation = new RotateAnimation(0f, -45f, 1, 0.5f,
					1, 0.5f);
			this.expandArrowAnimation.setFillAfter(true);
			this.expandArrowAnimation.setDuration(400);
		}

		this.arrowView.startAnimation(this.expandArrowAnimation);
	}

	/**
	 * Mirrors expandArrow, from -45 back to 0 degrees, so a collapse after an expand returns the
	 * arrow to rest.
	 */
	private void collapseArrow() {
		if (this.collapseArrowAnimation == null) {
			this.collapseArrowAnimation = new RotateAnimation(-45f, 0f, 1,
					0.5f, 1, 0.5f);
			this.collapseArrowAnimation.setFillAfter(true);
			this.collapseArrowAnimation.setDuration(400);
		}

		this.arrowView.startAnimation(this.collapseArrowAnimation);
	}

	private void showIconPopup(View anchor) {
		// The popup and its two items are built once, with listeners taken from
		// getUploadClickListener and getCreateAlbumClickListener at that moment; later calls only
		// show it again at the anchor.
		if (this.popupWindow == null) {
			this.popupWindow = new IconPopupWindow(this);
			this.popupWindow.addItem("上传照片", this.getUploadClickListener());
			this.popupWindow.addItem("新建相册", this.getCreateAlbumClickListener());
			this.popupWindow.show(anchor, 1);
		} else {
			this.popupWindow.show(anchor, 1);
		}
	}

	private void showPanel() {
		// The panel stub is inflated lazily on first use.
		if (!this.panelInitialized) {
			this.inflatePanel();
			this.panelInitialized = true;
		}

		// panelLayout is made visible here; toggleAlbumPanel and onKeyDown read that visibility to
		// decide that the panel is open.
		this.expandArrow();
		this.panelLayout.setVisibility(View.VISIBLE);
		this.arrowView.setContentDescription(this.getResources().getString(
				2131365481));
		// The opening animations are loaded fresh on each call, unlike the preloaded ones that
		// hidePanel reuses.
		this.panelView.startAnimation(AnimationUtils.loadAnimation(
				BaseApplication.getContext(), 2130968652));
		this.findViewById(2131301159).startAnimation(
				AnimationUtils.loadAnimation(
						BaseApplication.getContext(), 2130968650));
		// hidePanel reports the same array with 13 in place of 12.
		ClickReport.report(4, "getApplist", new int[] { 326, 1, 12 });
	}

	private void hidePanel() {
		// panelLayout's visibility is not changed in this method.
		this.collapseArrow();
		this.arrowView.setContentDescription(this.getResources().getString(
				2131365480));
		this.panelView.startAnimation(this.hidePanelAnimation);
		this.findViewById(2131301159).startAnimation(this.showPanelAnimation);
		ClickReport.report(4, "getApplist", new int[] { 326, 1, 13 });
	}

	public abstract void onPanelOpened();

	public abstract void onUploadClicked();

	public abstract void onPanelClosed();

	public abstract void onCreateAlbumClicked();

	public Handler getHandler() {
		return this.handler;
	}

	public void handleMessage(Message message) {
	}

	@Override
	protected void onDestroy() {
		// The superclass runs first, then the subclass releases its own resources.
		super.onDestroy();
		this.releaseResources();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back closes the open panel instead of leaving the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0 && (this.hasAlbumPanel()))
				&& ((this.panelLayout != null) && (this.panelLayout
						.getVisibility() == View.VISIBLE))) {
			this.hidePanel();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	public void startActivity(Intent intent) {
		// An Exception thrown while launching is printed and logged instead of reaching the
		// caller.
		try {
			super.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			QZLog.logException(((Throwable) e));
		}

	}

	public void startActivity(Intent intent, Bundle options) {
		try {
			super.startActivity(intent, options);
		} catch (Exception e) {
			e.printStackTrace();
			QZLog.logException(((Throwable) e));
		}

	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Exceptions are printed but, unlike in the startActivity overloads, not passed to QZLog.
		try {
			super.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
