/*
 * Adds footer-driven "load more" paging to a pull-to-refresh header grid view. Each constructor
 * runs initViews, which builds the pullView helper, adds the loadLayout footer to the grid and
 * sets up the empty views through that helper. A load starts in one of two ways: a tap on the
 * footer (MANUAL), or scrolling that stops with the footer as the last visible child (AUTO).
 * requestLoadMore asks the listener, remembers the source and moves the footer to state 2. The
 * caller then reports the result with setLoadMoreComplete, which sets the footer to state 3 or 4
 * and shows a toast only for MANUAL loads. loadMoreEnabled gates nearly every footer state change.
 */
package com.syteria.signin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.syteria.util.ToastUtil;
import com.syteria.widget.PullToRefreshBase;
import com.syteria.widget.QZoneEmptyView;
import com.tencent.mobileqq.app.utils.CrowdLogCat;


public class QZonePullToRefreshGridView extends PullToRefreshHeaderGridView{
  /**
   * Static entry point that starts a load for a given grid with a chosen source. It passes through
   * the same enabled, transition and listener checks as a footer tap.
   */
  public static void forwardLoadMore(QZonePullToRefreshGridView view, EventSource source){
    view.requestLoadMore(source);
  }
  /**
   * Records what triggered a load. setLoadMoreComplete shows its message only when the source was
   * MANUAL.
   */
  public static enum EventSource {
    AUTO, MANUAL
  };
  private QZonePullToRefreshGridView.OnLoadMoreListener loadMoreListener;
  QZonePullToRefreshView.LoadLayout loadLayout;
  QZonePullToRefreshView pullView;
  /**
   * Id set on the footer so onScrollStateChanged can look it up inside the last visible child.
   */
  int loadLayoutId = 74565;
  /**
   * Nearly every footer state change checks this flag first. Only the text setters work while it
   * is false.
   */
  private boolean loadMoreEnabled = false;
  /**
   * Makes setHasMoreInitially take effect once at most.
   */
  private boolean loadMoreInitialized = false;
  /**
   * Set by requestLoadMore and cleared by setLoadMoreComplete, so it is non-null only while a load
   * is pending.
   */
  private QZonePullToRefreshGridView.EventSource loadMoreSource = null;
  
  public QZonePullToRefreshGridView(Context context){
    super(context);
    initViews();
  }
  
  public QZonePullToRefreshGridView(Context context, AttributeSet attrs){
    super(context, attrs);
    initViews();
  }
  
  public QZonePullToRefreshGridView(Context context, PullToRefreshBase.Mode mode){
    super(context, mode);
    initViews();
  }
  
  /**
   * pullView must exist before attachToRefresh and the empty-view calls, because they all delegate
   * to it.
   */
  private void initViews(){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R0XmtyW+nFQX8xRscquykUN", 0);
    this.pullView = new QZonePullToRefreshView();
    this.pullView.applyDefaultStyle(this, getContext());
    this.loadLayout = new QZonePullToRefreshView.LoadLayout(getContext());
    this.loadLayout.setId(this.loadLayoutId);
    // A tap on the footer loads the next page, as scrolling to it does.
    this.loadLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        requestLoadMore(EventSource.MANUAL);
      }
    });
    ((HeaderGridView)getRefreshableView()).addFooterView(this.loadLayout);
    attachToRefresh();
    setDefaultEmptyViewEnabled(true);
    // The default empty view's message comes from an app string resource.
    getDefaultEmptyView().setMessage(getResources().getString(2131561191));
    this.pullView.setQZoneEmptyViewShown(true, getContext());
  }
  
  private void attachToRefresh(){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R0XmtyW+nFQX1du+5WvLHjeNM5n78xB4lQ=", 0);
    this.pullView.attachEmptyView(this);
  }
  
  public void setDefaultEmptyViewEnabled(boolean enable){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R0DZk0LnFk0DttO++WScTt8oKho/zwy7+gM2SSCnLuI4Mb5fdd2HOsN", 0);
    this.pullView.setQZoneEmptyViewShown(enable, getContext());
  }
  
  public QZoneEmptyView getDefaultEmptyView(){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R3u2hQTf8pzuttO++WScTt8a1IKaM6hM7meK8D8/jFUvQ==", 0);
    return this.pullView.getQZoneEmptyView();
  }
  
  public void setNoDataEmptyViewEnabled(boolean enable){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R22RZ8euFdAHEVXIMVPPjr4DnEj0HPKIOuK3zCYq1VYl7gB8tysrFR2", 0);
    this.pullView.setNoDataEmptyViewShown(enable, getContext());
  }
  
  public NoDataEmptyView getNoDataEmptyView(){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1WvH/frhyy/kVXIMVPPjr4FNWBpSzZ04AuwhqtYI6VRw==", 0);
    return this.pullView.getNoDataEmptyView();
  }
  
  /**
   * A visible default empty view gets the message. Otherwise a non-empty message is shown as a
   * toast, and exceptions from the toast are swallowed. A null or empty message with no visible
   * empty view does nothing.
   */
  private void showMessage(String msg){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R2+ceb8QHIaR0SFJzzqZmIehp1ATAAIBZAvel+gMDJejQ==", 0);
    QZoneEmptyView emptyView = getDefaultEmptyView();
    if ((emptyView != null) && (emptyView.getVisibility() == View.VISIBLE)){
      emptyView.setMessage(msg);
    }else if ((msg != null) && (msg.length() > 0))try {
        ToastUtil.show(msg);
      }
    catch (Exception e){
    }
  }
  
  public void setRefreshComplete(boolean successful){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R2+ceb8QHIaR+ClA171ow/PybhvsAO/nqXG+X3XdhzrDQ==", 0);
  }
  
  /**
   * A non-null listener also turns load more on. A null listener leaves the enabled flag as it is,
   * and requestLoadMore then proceeds without asking anyone.
   */
  public void setOnLoadMoreListener(QZonePullToRefreshGridView.OnLoadMoreListener listener){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R3dQBXgWpNhvxqp+qKt7Qmt19TFnKZFFoCKE6eoV920RURbENyNKKRh8RyzbURT17k=", 0);
    this.loadMoreListener = listener;
    if (listener != null)
      setLoadMoreEnabled(true);
  }
  
  public void setLoadMoreEnabled(boolean enable){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1lkKNBgTHbfpKVJsbVKxtxDNkkgpy7iODG+X3XdhzrDQ==", 0);
    // The footer changes only when the flag actually changes, so repeated calls do not reset it.
    // Enabling puts the footer in state 3, disabling puts it in state 0.
    if (this.loadMoreEnabled != enable){
      this.loadMoreEnabled = enable;
      if (enable)
        this.loadLayout.setState(3);
      else
        this.loadLayout.setState(0);
    }
  }
  
  public void setHasMoreInitially(boolean hasMore){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R0ee4YopUf4GyDVjgAbXeyag5VsdMnens6fRscWSuuTgi7CGq1gjpVH", 0);
    // Applies only when load more is enabled and only on the first such call. For example, with
    // hasMore false the footer goes to 0 and then 4, and later calls are ignored.
    if ((this.loadMoreEnabled) && (!this.loadMoreInitialized)){
      this.loadLayout.setState(0);
      this.loadLayout.setState(hasMore ? 3 : 4);
      this.loadMoreInitialized = true;
    }
  }
  
  public void setHasMore(boolean hasMore){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R0ee4YopUf4G5MUydbMfNUYxvl913Yc6w0=", 0);
    // Takes effect on every call while enabled. It skips canTransitionTo, so it sets the footer
    // from any current state, going through 0 first just as setHasMoreInitially does.
    if (this.loadMoreEnabled){
      this.loadLayout.setState(0);
      this.loadLayout.setState(hasMore ? 3 : 4);
    }
  }
  
  public void setHasMoreVisible(boolean visible){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R0ee4YopUf4GyOspp6yvVdBlkrrUXLzIde4AfLcrKxUdg==", 0);
    // Visibility changes are ignored while load more is disabled.
    if (this.loadMoreEnabled)
      this.loadLayout.setVisible(visible);
  }
  
  @Override
  protected void onScrollStateChanged(AbsListView view, int scrollState){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R3zOiJ+P9jD7y27DbixuVf9YOw4sjsHDrLh0x0rGC7MHyIuAsnfS55KVm1LxfSIZRSeK8D8/jFUvQ==", 0);
    if (!this.loadMoreEnabled)
      return;
    HeaderGridView gridView = (HeaderGridView)getRefreshableView();
    if (gridView == null)
      return;
    switch (scrollState){
    // Scroll state 0 is AbsListView's idle state. This is the only state that can trigger an
    // automatic load.
    case 0:
      // When scrolling stops, auto-load if the last shown child is the load-more footer
      int lastIndex = gridView.getChildCount() - 1;
      // Walks backward past children that are null, hidden or zero-height. For example, with 5
      // children whose last two have height 0, lastIndex ends at 2.
      while (lastIndex >= 0){
        View itemView = gridView.getChildAt(lastIndex);
        if ((itemView != null) && (itemView.getVisibility() == View.VISIBLE) && (itemView.getHeight() > 0))
          break;
        lastIndex--;
      }

      View lastChild = (lastIndex >= 0) ? gridView.getChildAt(lastIndex) : null;
      // findViewById also matches the view itself, so this finds the footer whether the child is
      // the footer or a container holding it. The identity check makes sure it is this grid's own
      // footer.
      if ((lastChild != null) && (lastChild.findViewById(this.loadLayoutId) == this.loadLayout))
        requestLoadMore(QZonePullToRefreshGridView.EventSource.AUTO);
      break;
    default:
      break;
    }
  }
  
  private void requestLoadMore(QZonePullToRefreshGridView.EventSource source){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1lkKNBgTHbfoI1/xcbiCsFZ+XCpSKDk8QGPgN+PTaeaw==", 0);
    // Nothing happens unless load more is enabled and the footer allows a move to state 2.
    if ((!this.loadMoreEnabled) || (!this.loadLayout.canTransitionTo(2)))
      return;
    // A listener returning false vetoes the load and leaves the footer and source untouched. With
    // no listener, the load always proceeds.
    boolean allowed = this.loadMoreListener != null ? this.loadMoreListener.onLoadMore(this, source) : true;
    if (!allowed)
      return;
    this.loadMoreSource = source;
    this.loadLayout.setState(2);
  }
  
  public void setLoadMoreComplete(boolean success){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1lkKNBgTHbfhLmoXZ0IJxfWw9YkwJr/k2fRscWSuuTgi7CGq1gjpVH", 0);
    // Passing a null message means no toast is shown, even for a MANUAL load.
    setLoadMoreComplete(success, null);
  }
  
  public void setLoadMoreComplete(boolean success, String msg)
  {
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1lkKNBgTHbfhLmoXZ0IJxfWw9YkwJr/k10oYs+RyFBGS96X6AwMl6N", 0);
    if (!this.loadMoreEnabled)
      return;
    int newState = success ? 3 : 4;
    // If the footer refuses the move to state 3 or 4, the listener is not called and
    // loadMoreSource is kept.
    if (!this.loadLayout.canTransitionTo(newState))
      return;
    // The listener hears of completion before the footer changes state.
    if (this.loadMoreListener != null)
      loadMoreListener.onLoadMoreComplete(this);
    this.loadLayout.setState(newState);
    // Example: a footer tap sets MANUAL, then setLoadMoreComplete(false, "x") sets state 4 and
    // shows the toast "x". The source is cleared next so a later AUTO load shows no toast.
    if (this.loadMoreSource == QZonePullToRefreshGridView.EventSource.MANUAL)
      showToast(msg);
    this.loadMoreSource = null;
  }
  
  private void resetLoadMoreState(){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1lkKNBgTHbfqFwbf6ca9NCLsIarWCOlUc=", 0);
    // Moves the footer to state 1 only when enabled and the footer allows it.
    if ((!this.loadMoreEnabled) || (!this.loadLayout.canTransitionTo(1)))
      return;
    this.loadLayout.setState(1);
  }
  
  private void setLoadMoreResultState(boolean success){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1lkKNBgTHbftx5nvghbFj1ybhvsAO/nqXG+X3XdhzrDQ==", 0);
    // Does the same state step as setLoadMoreComplete, but without the listener callback, the
    // toast or clearing loadMoreSource.
    if (!this.loadMoreEnabled)
      return;
    int newState = success ? 3 : 4;
    if (!this.loadLayout.canTransitionTo(newState))
      return;
    this.loadLayout.setState(newState);
  }
  
  public void setLoadMoreTextLoad(String text){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1lkKNBgTHbfg6fhcJ0xQo9dYXSXxuWgzcvel+gMDJejQ==", 0);
    // The text setters pass their string straight to the footer whether or not load more is
    // enabled.
    this.loadLayout.setLoadMoreText(text);
  }
  
  public void setLoadMoreTextLoading(String text){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1lkKNBgTHbfg6fhcJ0xQo9qAG7zyDE46Q7RR+0GpKIrQqLrhcPte54", 0);
    this.loadLayout.setLoadingMoreText(text);
  }
  
  public void setLoadMoreTextNoMore(String text){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1lkKNBgTHbfg6fhcJ0xQo9w/WlaqEK/nKQTTsj+RL1bp4rwPz+MVS9", 0);
    this.loadLayout.setNoMoreDataText(text);
  }
  
  private void showToast(String msg){
    CrowdLogCat.getInstance().log(this, "xuHq0qG73HURh9IZZcmqifxNwSHKlChh809ILdjiIxQtXJCfqLJdQfVnEPdzEdo62MPSG+tL3R1lkKNBgTHbfkJ32zhrZezvsXGXt9DPt/GxfAOtVQFTwQ==", 0);
    // Shows a toast only for a non-empty message and a non-null context.
    if ((msg != null) && (msg.length() > 0) && (getContext() != null))
      ToastUtil.show(msg);
  }
  /**
   * Callback pair for paging. onLoadMore returns whether the load may start, and
   * onLoadMoreComplete is called after a successful state check but before the footer changes.
   */
  public static interface OnLoadMoreListener {
	    public abstract boolean onLoadMore(QZonePullToRefreshGridView view, QZonePullToRefreshGridView.EventSource source);

	    public abstract void onLoadMoreComplete(QZonePullToRefreshGridView view);
	  }
}
