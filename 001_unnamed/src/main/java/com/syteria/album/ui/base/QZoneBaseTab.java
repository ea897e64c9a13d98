/*
 * Base activity for one album tab. It shows an adapter's items in a pull-to-refresh list or grid,
 * keeps a paging footer in a FrameLayout below the list, and drives the host's title-bar progress
 * through hostActivity when that host is a QZoneTabTitleBarActivity. A refresh is requested by
 * posting message 87; handleMessage turns it into checkRefreshOrGetMoreState2(1) and doRefresh2.
 * Paging goes through refreshOrLoadMore, which puts the footer in state 1 without remembering it
 * and then calls doGetMore2. footerState keeps the last remembered footer state, which is restored
 * on refresh or when the network drops.
 */
package com.syteria.album.ui.base;

import android.app.Activity;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.QZoneTabTitleBarActivity;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.detail.ui.component.FeedDetailCommentTips;
import com.syteria.util.QZLog;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.PullToRefreshGridView;
import android.view.View;

public class QZoneBaseTab extends BaseActivity {
	protected BaseAdapter adapter;
	public QZonePullToRefreshListView listView;
	protected PullToRefreshGridView gridView;
	protected FrameLayout footerContainer;
	protected FeedDetailCommentTips footerView;
	public TextView footerText;
	/**
	 * Last footer text applied; onNetworkChanged puts it back when the network returns.
	 */
	public int footerTextRes;
	public TextView emptyView;
	public ProgressBar loadingBar;
	public Activity hostActivity;
	/**
	 * 1 for a refresh and 2 for a get-more, matching REQ_TYPE_REFRESH and REQ_TYPE_GET_MORE.
	 */
	protected int requestType;
	/**
	 * Changed only by remembering setFooterState calls, by initFooter, and by a get-more saving
	 * the footer's current state.
	 */
	protected int footerState;
	protected boolean titleLoadingEnabled;
	protected static final int REQ_TYPE_REFRESH = 1;
	protected static final int REQ_TYPE_GET_MORE = 2;

	public QZoneBaseTab() {
		super();
		this.footerTextRes = 2131365518;
		this.footerState = 5;
		this.titleLoadingEnabled = true;
	}

	/**
	 * Each call cancels a pending message 87 and posts it again 500 ms later. Example: calls at 0
	 * ms and 300 ms give a single refresh at about 800 ms. Without network, the tip is shown only
	 * if shouldAutoRefresh is true, which it is not by default.
	 */
	protected void scheduleRefresh() {
		if (!this.isLoadReady()) {
			if (this.shouldAutoRefresh()) {
				this.showNoNetworkTip();
			}
		} else {
			// Message 87 triggers a delayed refresh in handleMessage.
			this.getUiHandler().removeMessages(87);
			this.getUiHandler().sendEmptyMessageDelayed(87, 500);
		}

	}

	/**
	 * False when there is no host or the host is not a QZoneTabTitleBarActivity; otherwise true
	 * only while the host's progress is hidden.
	 */
	protected boolean isRefreshAllowed() {
		boolean allowed = this.hostActivity == null || !(this.hostActivity instanceof QZoneTabTitleBarActivity) ? false
				: !((QZoneTabTitleBarActivity) this.hostActivity).isProgressShowing();
		return allowed;
	}

	protected void doRefresh2() {
		QZLog.debug("QZLog", this.logTag + "\t doRefresh()");
	}

	public void refresh() {
		this.doRefresh2();
	}

	/** Loads the tab's list again (a debounced refresh). */
	public void reloadData() {
		this.scheduleRefresh();
	}

	/** The tab's list (or grid) shows this adapter's items. */
	public void applyAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		if ((this.listView != null) && (this.listView.getListView() != null)) {
			this.listView.getListView().setAdapter(adapter);
		} else if ((this.gridView != null) && (this.gridView.getRefreshableView() != null)) {
			this.gridView.getRefreshableView().setAdapter(adapter);
		}
	}

	/**
	 * With no footer, hasMoreData is false and nothing is requested.
	 */
	public void refreshOrLoadMore() {
		if (!this.isLoadReady()) {
			this.showNoNetworkTip();
		} else if (this.hasMoreData()) {
			this.checkRefreshOrGetMoreState2(2);
			this.doGetMore2();
		}

	}

	/** Tells the user that there is no network, so the list cannot be loaded. */
	protected void showNoNetworkTip() {
		showToastRes(2131564114);
	}

	/** A page request is under way (the footer shows its loading state). */
	public boolean isLoading() {
		return this.footerView != null && this.footerView.isLoadingState();
	}

	protected boolean hasMoreData() {
		return this.footerView == null ? false : this.footerView.hasMore();
	}

	protected void onResult(QZoneResult result) {
	}

	protected void doGetMore2() {
		QZLog.debug("QZLog", this.logTag + "\t doGetMore()");
	}

	@Override
	protected void handleMessage(Message message) {
		if (message != null) {
			if ((message.what == 87) && (this.isRefreshAllowed())) {
				this.checkRefreshOrGetMoreState2(1);
				this.doRefresh2();
			}

			// Both message checks run independently of each other.
			if (message.what == -10000) {
				this.refreshOrLoadMore();
			}
		}

	}

	@Override
	public void onNetworkChanged(boolean available) {
		super.onNetworkChanged(available);
		this.onVisibilityChanged(available);
		if (!available) {
			int previousTextRes = this.footerTextRes;
			// The footer text resource is saved and restored around the offline text, so
			// reconnecting re-applies the earlier text.
			this.setFooterText(2131365220);
			this.footerTextRes = previousTextRes;
		} else {
			this.setFooterText(this.footerTextRes);
		}

	}

	/**
	 * Acts only on false: it stops the pull refresh and the title progress, re-applies the
	 * remembered footer state, and hides the footer if the adapter is empty.
	 */
	protected void onVisibilityChanged(boolean available) {
		if (!available) {
			this.stopRefreshing();
			this.showFooterState(this.footerState);
			this.hideFooterIfEmpty();
		}

	}

	/**
	 * Each check also calls onVisibilityChanged, so a failed check resets the loading UI.
	 */
	protected boolean isLoadReady() {
		boolean ready = super.isNetworkAvailable();
		this.onVisibilityChanged(ready);
		return ready;
	}

	/**
	 * Type 2 reads footerView.getState(), so it needs initFooter to have created the footer;
	 * refreshOrLoadMore reaches it only when hasMoreData found a footer. Any other type only
	 * records requestType and runs the empty-adapter check.
	 */
	protected final void checkRefreshOrGetMoreState2(int type) {
		this.requestType = type;
		String typeName = "";
		switch (type) {
		case 1: {
			if ((this.footerView != null) && (this.footerView.isLoadingState())) {
				this.showFooterState(this.footerState);
			}

			if (this.titleLoadingEnabled) {
				this.showTitleLoading();
			}

			typeName = "TYPE_REFRESH";
			break;
		}
		case 2: {
			if ((this.isTitleLoading())) {
				this.stopRefreshing();
			}

			this.footerState = this.footerView.getState();
			// Not remembered, so footerState keeps the pre-load state. Example: the footer is in
			// state 5, footerState is saved as 5 and state 1 is shown; a later refresh that finds
			// the footer loading shows 5 again.
			this.setFooterState(1, false);
			typeName = "TYPE_GET_MORE";
			break;
		}
		}

		this.hideFooterIfEmpty();
		QZLog.debug("QZLog", this.logTag + "\t checkRefreshOrGetMoreState(), reqType: " + typeName);
	}

	/**
	 * Creates the footer once, and only when the list view exists; it returns true only on that
	 * call. Passing true stores and shows state 3, which hides the container.
	 */
	protected boolean initFooter(boolean hidden) {
		boolean added = false;
		if ((this.footerView == null) && (this.listView != null)
				&& (this.listView.getListView() != null)) {
			this.footerContainer = new FrameLayout(this);
			this.listView.getListView().addFooterView(this.footerContainer);
			this.footerView = new FeedDetailCommentTips(this,
					this.getUiHandler());
			this.footerView.setLoadingDataText(this.getString(2131365120));
			this.footerView.setLoadingMoreDataText(this.getString(2131365121));
			if (!hidden) {
				this.showFooterState(5);
			} else {
				this.footerState = 3;
				this.showFooterState(3);
			}

			this.footerContainer.addView(this.footerView);
			added = true;
		}

		return added;
	}

	protected void showFooterState(int state) {
		this.setFooterState(state, true);
	}

	/**
	 * Does nothing until initFooter has run; visibility is compared with View.GONE (8) and
	 * View.VISIBLE (0) so that it is set only when it changes.
	 */
	protected final void setFooterState(int state, boolean remember) {
		if ((this.footerContainer != null) && (this.footerView != null)) {
			this.footerView.setState(state);
			if (remember) {
				this.footerState = state;
			}

			// State 3 hides the footer entirely.
			if (state == 3) {
				if ((this.footerContainer.getVisibility())
						!= 8) {
					this.footerContainer.setVisibility(View.GONE);
				}
			} else {
				if ((this.footerContainer.getVisibility()) != 0) {
					this.footerContainer.setVisibility(View.VISIBLE);
				}
			}
		}

	}

	protected final void hideFooterIfEmpty() {
		// A null adapter leaves the footer as it is.
		if ((this.adapter != null) && (this.adapter.isEmpty())) {
			QZLog.debug("QZLog", this.logTag + "\t checkHideFooter");
			this.showFooterState(3);
		}

	}

	public void setTitleLoadingEnabled(boolean enabled) {
		this.titleLoadingEnabled = enabled;
	}

	protected void showTitleLoading() {
		if ((this.hostActivity != null)
				&& ((this.hostActivity instanceof QZoneTabTitleBarActivity))) {
			((QZoneTabTitleBarActivity) this.hostActivity).showProgress();
		}

	}

	protected void stopRefreshing() {
		if (this.listView != null) {
			this.listView.onRefreshComplete();
		}

		this.hideTitleLoading();
	}

	protected void hideTitleLoading() {
		if ((this.hostActivity != null)
				&& ((this.hostActivity instanceof QZoneTabTitleBarActivity))) {
			((QZoneTabTitleBarActivity) this.hostActivity).hideProgress();
		}

	}

	public int getTitleBarType() {
		return this.hostActivity != null
				&& (this.hostActivity instanceof QZoneTabTitleBarActivity) ? ((QZoneTabTitleBarActivity) this.hostActivity)
				.getTitleBarState()
				: 0;
	}

	protected void showFooterText() {
		if ((this.footerText != null)
				&& ((this.footerText.getVisibility()) != 0)) {
			this.footerText.setVisibility(View.VISIBLE);
		}

	}

	public void hideFooterText() {
		if ((this.footerText != null)
				&& ((this.footerText.getVisibility()) == 0)) {
			this.footerText.setVisibility(View.INVISIBLE);
		}

	}

	public void setFooterText(int textRes) {
		// Non-positive ids fall back to the constructor's default text.
		if (textRes <= 0) {
			textRes = 2131365518;
		}

		// The text changes only while footerText is visible, and 2131365119 is shown but never
		// stored in footerTextRes.
		if ((this.footerText != null)
				&& ((this.footerText.getVisibility()) == 0)) {
			this.footerText.setText(textRes);
			if (textRes != 2131365119) {
				this.footerTextRes = textRes;
			}

		}

	}

	public void showLoading() {
		if ((this.loadingBar != null)
				&& ((this.loadingBar.getVisibility()) != 0)) {
			this.loadingBar.setVisibility(View.VISIBLE);
		}

	}

	public void hideLoading() {
		if ((this.loadingBar != null)
				&& ((this.loadingBar.getVisibility()) != 8)) {
			this.loadingBar.setVisibility(View.GONE);
		}

	}

	/**
	 * The same host check as isRefreshAllowed, with the result inverted; it is false when there is
	 * no suitable host.
	 */
	protected boolean isTitleLoading() {
		boolean loading = this.hostActivity == null
				|| !(this.hostActivity instanceof QZoneTabTitleBarActivity) ? false
				: ((QZoneTabTitleBarActivity) this.hostActivity).isProgressShowing();
		return loading;
	}

	protected boolean shouldAutoRefresh() {
		return false;
	}

	protected boolean hasAdapterData() {
		boolean hasData = this.adapter == null || (this.adapter.isEmpty()) ? false
				: true;
		return hasData;
	}

	/**
	 * Unlike stopRefreshing, this leaves the title-bar progress alone.
	 */
	public void stopPullRefresh() {
		if (this.listView != null) {
			this.listView.setRefreshing(false);
		}

	}

	protected void onTabLeave() {
	}

	protected void showEmptyView() {
		if ((this.emptyView != null)
				&& ((this.emptyView.getVisibility()) != 0)) {
			this.emptyView.setVisibility(View.VISIBLE);
		}

	}

	public void hideEmptyView() {
		if ((this.emptyView != null)
				&& ((this.emptyView.getVisibility()) != 8)) {
			this.emptyView.setVisibility(View.GONE);
		}

	}

	protected void setEmptyText(int textRes) {
		// Ids of zero or below are ignored.
		if ((textRes > 0) && (this.emptyView != null)) {
			this.emptyView.setText(textRes);
		}

	}
}
