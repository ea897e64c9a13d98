/*
 * Base tab screen around a pull-to-refresh list, with a progress bar, a status text and a list
 * footer holding a loading tip and ad banners. A refresh request checks the network, then posts
 * message 87 after refreshDelay ms in place of any pending one; when onHandleMessage gets it and
 * no progress shows, setReqType(1) shows the progress (if autoRefresh) and doRefresh runs. Load
 * more, from a pull up or message -10000, checks the network and the footer's hasMore, then
 * setReqType(2) switches the footer to loading and doGetMore runs. onLoadFinished() ends the pull,
 * hides the progress and restores the footer state recorded in footerState.
 */
package com.syteria.common.activities.base;

import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.detail.ui.component.FeedDetailBannerView;
import com.syteria.detail.ui.component.FeedDetailCommentTips;
import com.syteria.util.QZLog;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.QZonePullToRefreshSlideDetectListView;
import com.syteria.widget.util.DateUtil;
import com.tencent.widget.ListView;

import java.util.ArrayList;

import unnamed.TabListPullStartListener;
import android.view.Gravity;

public abstract class CustomListViewForTabActivity extends BaseActivity
{
  protected static final int DEFAULT_MSG_DELAY_REFRESH = 500;
  protected FeedDetailCommentTips commentTips;
  /**
   * Last footer state recorded by setFooterState; starts at 5, and state 3 hides the loading
   * container (see applyFooterState).
   */
  protected int footerState = 5;
  protected FrameLayout loadingContainer;
  protected LinearLayout bannerContainer;
  protected QZonePullToRefreshSlideDetectListView pullListView;
  protected ProgressBar progressBar;
  protected BaseAdapter adapter;
  protected TextView statusText;
  protected TextView footerText;
  /**
   * Last status text set while the view was visible, except the offline text 2131494737;
   * onNetworkChanged(true) shows it again.
   */
  public int pendingTipRes;
  /**
   * Used by setStatusText when it gets an id of zero or less.
   */
  public int defaultTipRes = 2131495154;

  /**
   * When false, a refresh skips requestData, so no progress shows and canRefresh stays true.
   */
  protected boolean autoRefresh = true;
  protected int refreshDelay = 500;
  protected static final int TYPE_REFRESH = 1;
  protected static final int TYPE_GET_MORE = 2;
  protected int reqType;

  /** After a pull refresh ends: the list shows its data again. */
  protected void onResetData()
  {
    if (this.adapter != null)
      this.adapter.notifyDataSetChanged();
  }

  /** A refresh request is under way: its progress (shown by requestData) still shows. */
  protected boolean hasMoreData()
  {
    // The progress doubles as the busy flag: until hideProgress runs, canRefresh is false and
    // message 87 is dropped.
    return (this.progressBar != null) && (this.progressBar.getVisibility() == View.VISIBLE);
  }

  /** A refresh request starts: the progress shows until the answer arrives. */
  protected void requestData()
  {
    showProgress();
  }

  protected boolean shouldInterceptClick(View v)
  {
    return false;
  }

  protected boolean handleBack()
  {
    finish();
    return false;
  }

  protected void onRefreshClick(View v) {
    scrollToTop();
  }

  protected void scrollToTop() {
    if ((this.pullListView != null) && (((ListView)this.pullListView.getRefreshableView()).getFirstVisiblePosition() != 0))
      this.pullListView.scrollToTop();
  }

  protected void setPullStartListener()
  {
    if (this.pullListView != null)
      this.pullListView.setOnPullStartListener(new TabListPullStartListener(this));
  }

  public final void updateLastUpdatedLabel(long... timestamps)
  {
    if (this.pullListView != null) {
      // Uses the first timestamp if any; a missing or 0 value falls back to getLastUpdateTime, and
      // a result of 0 leaves the label unchanged, e.g. updateLastUpdatedLabel() with no override
      // sets nothing.
      long lastUpdateTime = (timestamps != null) && (timestamps.length > 0) ? timestamps[0] : 0L;
      if (lastUpdateTime == 0L) {
        lastUpdateTime = getLastUpdateTime();
      }
      if (lastUpdateTime != 0L)
      {
        String label = String.format(getString(2131494718), new Object[] { DateUtil.getDate(lastUpdateTime) });

        this.pullListView.setLastUpdatedLabel(label);
      }
    }
  }

  protected long getLastUpdateTime()
  {
    return 0L;
  }

  protected void onPrepareRefresh()
  {
  }

  public final void requestRefresh() {
    // Offline, checkReadyState also ends a pull in progress and restores the footer before
    // returning false.
    if (!checkReadyState())
    {
      if (isRefreshable())
        onRequestDisabled();
    }
    else {
      // message 87 triggers the delayed refresh
      getHandler().removeMessages(87);
      // Removing first debounces: with refreshDelay 500, calls at 0 and 200 ms leave one message,
      // handled at 700 ms.
      getHandler().sendEmptyMessageDelayed(87, this.refreshDelay);
    }
  }

  protected boolean canRefresh()
  {
    return !hasMoreData();
  }

  public void doRefresh() {
    QZLog.i("QZLog", logTag + "\t doRefresh()");
  }

  protected final void requestLoadMore() {
    if (!checkReadyState())
    {
      if (isRefreshable())
        onRequestDisabled();
    }
    else if (canLoadMore()) {
      // setReqType(2) saves the footer state before showing the loading state, so onLoadFinished
      // can restore it.
      setReqType(2);
      doGetMore();
    }
  }

  /** Tells the user that there is no network, so the list cannot be loaded. */
  protected void onRequestDisabled() {
    showToastRes(2131564114);
  }

  /** A request of the list is under way: its progress or the footer's loading state shows. */
  public boolean isLoading()
  {
    return hasMoreData() || ((this.commentTips != null) && (this.commentTips.isLoadingState()));
  }

  protected boolean isRefreshable()
  {
    return false;
  }

  protected boolean canLoadMore()
  {
    // No footer tip yet means load more is never allowed.
    return this.commentTips == null ? false : this.commentTips.hasMore();
  }

  protected void doGetMore() {
    QZLog.i("QZLog", logTag + "\t doGetMore()");
  }

  /**
   * The list's data arrived: the pull refresh and the progress end, and the footer shows its
   * recorded state again.
   */
  public void onLoadFinished()
  {
    finishPullRefresh();
    hideProgress();
    setFooterState(this.footerState);
    hideFooterIfEmpty();
  }

  /** Shows the ad banners under the list (see setBannerData). */
  public void showAdBanner(ArrayList<BusinessADBannerData> bannerList)
  {
    setBannerData(bannerList);
  }

  protected void finishPullRefresh()
  {
    if (this.pullListView != null) {
      this.pullListView.onRefreshComplete();
      onResetData();
    }
  }

  protected void onLoadFinished(boolean requestEnabled)
  {
    // Only the offline case acts: the pull ends and the footer is restored, but the progress is
    // left as is; online, nothing happens here.
    if (!requestEnabled) {
      finishPullRefresh();
      setFooterState(this.footerState);
      hideFooterIfEmpty();
    }
  }

  protected boolean checkReadyState() {
    boolean requestEnabled = super.isNetworkAvailable();
    onLoadFinished(requestEnabled);
    return requestEnabled;
  }

  @Override
  public void onNetworkChanged(boolean isLogin) {
    super.onNetworkChanged(isLogin);
    // The network flag is passed as requestEnabled, so going offline also ends a pull in progress.
    onLoadFinished(isLogin);

    // Offline shows the fixed text without recording it; online with an empty adapter calls
    // setRefreshing(false) on the list; otherwise the last recorded tip returns.
    if (!isLogin) {
      setStatusText(2131494737);
    }
    else if ((this.adapter != null) && (this.adapter.getCount() <= 0)) {
      if (this.pullListView != null)
        this.pullListView.setRefreshing(false);
    }
    else
      setStatusText(this.pendingTipRes);
  }

  @Override
  public void onHandleMessage(Message msg)
  {
    if (msg != null) {
      // 87 refreshes only when canRefresh holds, so a message arriving while the progress shows is
      // dropped; -10000 takes the same path as a pull up.
      if ((msg.what == 87) && (canRefresh())) {
        setReqType(1);
        doRefresh();
      }

      if (msg.what == -10000)
        requestLoadMore();
    }
    // The screen's own messages go on to handleMessage.
    super.onHandleMessage(msg);
  }

  protected final void setReqType(int reqType)
  {
    this.reqType = reqType;
    String reqDebug = "";
    switch (reqType) {
    case 1:
      // A load more still shown as loading is put back to the recorded footer state before
      // refreshing.
      if ((this.commentTips != null) && (this.commentTips.isLoadingState())) {
        setFooterState(this.footerState);
      }
      if (this.autoRefresh)
        requestData();
      reqDebug = "TYPE_REFRESH";
      break;
    case 2:
      // A refresh still showing progress has its pull ended, but the progress stays until
      // onLoadFinished.
      if (hasMoreData())
        finishPullRefresh();
      // commentTips is read unchecked; the requestLoadMore path reaches here only after
      // canLoadMore found it non-null.
      this.footerState = this.commentTips.getState();
      // Loading state 1 shows without being recorded, e.g. footerState 5 is kept, shown as 1, and
      // later restored to 5.
      applyFooterState(1, false);
      reqDebug = "TYPE_GET_MORE";
    }

    hideFooterIfEmpty();

    QZLog.i("QZLog", logTag + "\t checkRefreshOrGetMoreState(), reqType: " + reqDebug + "\t footerPreState:" + this.footerState);
  }

  protected boolean ensureCommentTips()
  {
    return initCommentTips(false);
  }

  protected boolean initCommentTips(boolean isExistData) {
    boolean result = false;
    // Builds the footer once: returns false once commentTips exists or while the list view is
    // missing.
    if ((this.commentTips == null) && (this.pullListView != null) && (this.pullListView.getRefreshableView() != null))
    {
      result = true;

      LinearLayout layout = new LinearLayout(this);
      layout.setOrientation(1);
      this.loadingContainer = new FrameLayout(this);
      this.commentTips = new FeedDetailCommentTips(this, getHandler());

      this.commentTips.setLoadingDataText(getString(2131494739));
      this.commentTips.setLoadingMoreDataText(getString(2131494740));
      // Without data the footer starts in state 5; with data state 3 hides the loading container
      // at once.
      if (!isExistData)
        setFooterState(5);
      else {
        this.footerState = 3;
        setFooterState(3);
      }
      this.loadingContainer.addView(this.commentTips);
      this.bannerContainer = new LinearLayout(this);
      this.bannerContainer.setOrientation(1);
      this.bannerContainer.setVisibility(View.GONE);
      layout.addView(this.loadingContainer);
      layout.addView(this.bannerContainer);
      ((ListView)this.pullListView.getRefreshableView()).addFooterView(layout);
    }
    return result;
  }

  public View getCommentTipsView() {
    return this.commentTips != null ? this.commentTips.getContainer() : null;
  }

  protected final void setFooterState(int state)
  {
    applyFooterState(state, true);
  }

  protected final void applyFooterState(int state, boolean record) {
    if ((this.loadingContainer == null) || (this.commentTips == null)) {
      return;
    }
    this.commentTips.setState(state);
    if (record) {
      this.footerState = state;
    }
    // State 3 hides the loading container, every other state shows it; visibility is set only when
    // it differs.
    if (state == 3) {
      if (this.loadingContainer.getVisibility() != View.GONE)
        this.loadingContainer.setVisibility(View.GONE);
    }
    else if (this.loadingContainer.getVisibility() != View.VISIBLE)
      this.loadingContainer.setVisibility(View.VISIBLE);
  }

  protected final void hideFooterIfEmpty()
  {
    // Records state 3, so a later restore of footerState keeps an empty list's footer hidden.
    if ((this.adapter != null) && (this.adapter.isEmpty())) {
      QZLog.i("QZLog", logTag + "\t checkHideFooter");
      setFooterState(3);
    }
  }

  public void setAutoRefresh(boolean value) {
    this.autoRefresh = value;
  }

  public int getFooterState() {
    return this.footerState;
  }

  public void setRefreshDelay(int delay) {
    // 0 posts message 87 without delay; negative values are ignored.
    if (delay > -1)
      this.refreshDelay = delay;
  }

  protected void showStatusText()
  {
    if ((this.statusText != null) && (this.statusText.getVisibility() != View.VISIBLE))
      this.statusText.setVisibility(View.VISIBLE);
  }

  protected void hideStatusText()
  {
    if ((this.statusText != null) && (this.statusText.getVisibility() == View.VISIBLE))
      this.statusText.setVisibility(View.INVISIBLE);
  }

  protected void setStatusText(int resId)
  {
    if (resId <= 0) {
      resId = this.defaultTipRes;
    }
    // Text changes only while the view is visible; a hidden view keeps its old text and
    // pendingTipRes is left as is.
    if ((this.statusText != null) && (this.statusText.getVisibility() == View.VISIBLE)) {
      this.statusText.setText(resId);

      // The offline text is not recorded, so reconnecting restores the tip shown before.
      if (resId != 2131494737)
        this.pendingTipRes = resId;
    }
  }

  protected void setPendingTipRes(int res)
  {
    if (res > 0)
      this.pendingTipRes = res;
  }

  protected void showFooterText()
  {
    if ((this.footerText != null) && (this.footerText.getVisibility() != View.VISIBLE))
      this.footerText.setVisibility(View.VISIBLE);
  }

  protected void hideFooterText()
  {
    if ((this.footerText != null) && (this.footerText.getVisibility() != View.GONE))
      this.footerText.setVisibility(View.GONE);
  }

  protected void setFooterText(int resId)
  {
    if ((resId > 0) && (this.footerText != null))
      this.footerText.setText(resId);
  }

  protected void showProgress()
  {
    if ((this.progressBar != null) && (this.progressBar.getVisibility() != View.VISIBLE))
      this.progressBar.setVisibility(View.VISIBLE);
  }

  protected void hideProgress()
  {
    if ((this.progressBar != null) && (this.progressBar.getVisibility() != View.GONE))
      this.progressBar.setVisibility(View.GONE);
  }

  protected void setBannerData(ArrayList<BusinessADBannerData> data)
  {
    // Requires initCommentTips to have run, since bannerContainer is created there; old banners
    // are removed first, so each call replaces the set.
    this.bannerContainer.removeAllViews();
    if ((data != null) && (data.size() > 0))
    {
      for (int i = 0; i < data.size(); i++) {
        FeedDetailBannerView view = new FeedDetailBannerView(this, getHandler());
        BusinessADBannerData itemData = data.get(i);
        view.setData(itemData);
        this.bannerContainer.setGravity(Gravity.LEFT);
        this.bannerContainer.addView(view);
      }
      if (this.bannerContainer.getVisibility() != View.VISIBLE)
        this.bannerContainer.setVisibility(View.VISIBLE);
    }
    else if (this.bannerContainer.getVisibility() != View.GONE)
      this.bannerContainer.setVisibility(View.GONE);
  }

  /**
   * Pull-to-refresh of the tab's list: a released pull down asks for a (debounced) refresh, a
   * released pull up for the next page.
   */
  public static class PullRefreshListener implements PullToRefreshBase.OnRefreshListener
  {
    final CustomListViewForTabActivity tab;

    public PullRefreshListener(CustomListViewForTabActivity tab)
    {
      this.tab = tab;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
      // Goes through the network check and the debounced message 87.
      this.tab.requestRefresh();
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView)
    {
      this.tab.requestLoadMore();
    }
  }
}
