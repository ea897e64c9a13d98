/*
 * Builds and caches the views and adapters of a feed detail screen for a QzoneDetailActivity. Each
 * getter creates its object on the first call, through the FeedComponentProxy UI interface or a
 * lookup in the activity's views, and returns that same instance until release clears it.
 * getMergeAdapter joins the content, extra, comment and widget adapters into one list adapter in a
 * fixed order. The hide, pause and stop hooks set needsRefresh, and onFeedResumed uses that flag
 * to render the current feed again. The constructor copies the handler, source, feed id and source
 * tag from the activity once.
 */
package com.syteria.detail.ui.component;

import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.manager.FeedDetailCommentScrollManager;
import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.syteria.detail.ui.adapter.MergeListAdapter;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.detail.AbsBlogDetailTitle;
import com.syteria.proxy.feedcomponent.detail.AbsDetailExtraAdapter;
import com.syteria.proxy.feedcomponent.detail.AbsDetailWidgetAdapter;
import com.syteria.proxy.feedcomponent.detail.AbsDetailWidgetView;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailCommentAdapter;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailRichContentAdapter;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.widget.EditPositionBag;
import com.syteria.widget.QZonePullToRefreshListView;
import com.syteria.widget.copyabletextview.FloatMenuRelativeLayout;
import com.syteria.widget.util.DialogUtils;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

import unnamed.FeedDetailListAdapter;
import unnamed.FeedDetailScrollListener;

public class FeedDetailViewManager
{
  private static final String TAG = "FeedDetailViewManager";
  /**
   * Created lazily by getListAdapter as a FeedDetailListAdapter that holds a reference back to
   * this manager.
   */
  protected BaseAdapter listAdapter;
  protected Button actionButton;
  protected Button replyButton;
  protected ImageView imageView;
  protected AbsBlogDetailTitle blogTitle;
  protected EditPositionBag editPositionBag;
  protected DialogUtils.LoadingDialog loadingDialog;
  protected AbsDetailWidgetAdapter userWidgetAdapter;
  protected AbsDetailWidgetAdapter flagWidgetAdapter;
  protected AbsDetailWidgetAdapter countWidgetAdapter;
  protected AbsDetailWidgetView widgetView;
  protected FeedDetailCommentScrollManager commentScrollManager;
  protected AbsDetailExtraAdapter extraAdapter;
  protected AbsFeedView feedView;
  protected QZonePullToRefreshListView listView;
  protected AbsFeedDetailCommentAdapter commentAdapter;
  protected MergeListAdapter mergeAdapter;
  protected AbsFeedDetailRichContentAdapter richContentAdapter;
  /**
   * Taken from the activity in the constructor and not refreshed afterwards.
   */
  protected Handler handler;
  protected int sourceType;
  protected String feedId;
  protected String sourceTag;

  public FeedDetailViewManager(QzoneDetailActivity detailActivity)
  {
    // Class references used only when class verification hacks are enabled
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
    // needsRefresh starts false, so the first onFeedResumed does not render again. The other
    // values are copied once, so later changes on the activity are not seen here.
    this.needsRefresh = false;this.activity = detailActivity; this.handler = detailActivity.getHandler(); this.sourceType = detailActivity.source; this.feedId = detailActivity.feedsId; this.sourceTag = String.valueOf(detailActivity.getFromSource());
  }

  protected View dividerView;
  protected View spacerView;
  public AbsBlogDetailTitle getBlogTitle()
  {
    if (this.blogTitle == null) {
      this.blogTitle = FeedComponentProxy.INSTANCE.getUiInterface().createBlogDetailTitle(this.activity);
      this.blogTitle.setNeedBackground(true);
    }
    return this.blogTitle;
  }

  public AbsFeedDetailCommentAdapter getCommentAdapter()
  {
    if (this.commentAdapter == null)
    {
      // findViewById returns null if the layout is not found, so the activity's content view must
      // be set before the first call.
      FloatMenuRelativeLayout localFloatMenuRelativeLayout = (FloatMenuRelativeLayout)this.activity.findViewById(2131369984);
      this.commentAdapter = FeedComponentProxy.INSTANCE.getUiInterface().createFeedDetailCommentAdapter(this.activity, localFloatMenuRelativeLayout, this.activity.getElementClickListener());
      this.commentAdapter.setDetailMode(true);
    }
    return this.commentAdapter;
  }

  public AbsDetailWidgetAdapter getUserWidgetAdapter()
  {
    if (this.userWidgetAdapter == null)
    {
      int i = 0;
      // Widget type 0 is the user widget, and types 1 and 2 are used by the count and flag
      // getters.
      this.userWidgetAdapter = FeedComponentProxy.INSTANCE.getUiInterface().createDetailWidgetAdapter(this.activity, i);
      // Reads the current feed from the detail service when the adapter is first created, so a
      // current feed must exist by then. Later feed changes are not pushed into this adapter here.
      this.userWidgetAdapter.setData(this.activity.getDetailServiceInstance().getCurrentFeed().getUser());
      this.userWidgetAdapter.setOnFeedElementClickListener(this.activity.getElementClickListener());
    }
    return this.userWidgetAdapter;
  }

  public AbsDetailWidgetAdapter getFlagWidgetAdapter()
  {
    if (this.flagWidgetAdapter == null)
    {
      this.flagWidgetAdapter = FeedComponentProxy.INSTANCE.getUiInterface().createDetailWidgetAdapter(this.activity, 2);
      // The flag widget starts with false as its data.
      this.flagWidgetAdapter.setData(Boolean.valueOf(false));
      this.flagWidgetAdapter.setOnFeedElementClickListener(this.activity.getElementClickListener());
    }
    return this.flagWidgetAdapter;
  }

  public AbsDetailWidgetAdapter getCountWidgetAdapter()
  {
    if (this.countWidgetAdapter == null)
    {
      this.countWidgetAdapter = FeedComponentProxy.INSTANCE.getUiInterface().createDetailWidgetAdapter(this.activity, 1);
      // The count widget starts with 20 as its data.
      this.countWidgetAdapter.setData(Integer.valueOf(20));
      this.countWidgetAdapter.setOnFeedElementClickListener(this.activity.getElementClickListener());
    }
    return this.countWidgetAdapter;
  }

  public AbsDetailExtraAdapter getExtraAdapter()
  {
    if (this.extraAdapter == null)
    {
      // Passes type 5 and the current uniqueKey. The key is read only at creation, so setting
      // uniqueKey later does not reach an adapter that already exists.
      this.extraAdapter = FeedComponentProxy.INSTANCE.getUiInterface().createDetailExtraAdapter(this.activity, 5, this.uniqueKey, this.activity.getElementClickListener());
      this.extraAdapter.setDetailMode(true);
    }
    return this.extraAdapter;
  }

  public BaseAdapter getListAdapter()
  {
    if (this.listAdapter == null)
      this.listAdapter = new FeedDetailListAdapter(this);
    return this.listAdapter;
  }

  /**
   * Set to true by onFeedHidden, onFeedPaused and onFeedStopped, and cleared by onFeedResumed
   * after it renders again.
   */
  boolean needsRefresh;
  public EditPositionBag getEditPositionBag()
  {
    if (this.editPositionBag == null)
    {
      // The bag is keyed by this manager's hashCode, the same value createCommentScrollManager
      // stores in bagId.
      this.editPositionBag = EditPositionBag.getInstance(hashCode());
      this.editPositionBag.mListView = getListView().getRefreshableView();
      this.editPositionBag.mRefreshListView = getListView();
      this.editPositionBag.mViewType = 2;
      this.editPositionBag.inputView = this.activity.getCommentInputView();
      // The header count is read once at creation. Because the bag is cached, headers added later
      // are not counted.
      this.editPositionBag.mHeaderHeight = getListView().getHeaderCount();
    }
    return this.editPositionBag;
  }

  public View getSpacerView()
  {
    if (this.spacerView == null)
    {
      this.spacerView = new View(this.activity);
      // A width of -1 is MATCH_PARENT in list layout params, and the height is a pixel offset read
      // from a dimension resource.
      this.spacerView.setLayoutParams(new AbsListView.LayoutParams(-1, this.activity.getResources().getDimensionPixelOffset(2131232388)));
      this.spacerView.setBackgroundColor(this.activity.getResources().getColor(2131297185));
    }
    return this.spacerView;
  }

  protected long uniqueKey;
  protected QzoneDetailActivity activity;

  public AbsFeedView getFeedView()
  {
    if (this.feedView == null)
      this.feedView = FeedComponentProxy.INSTANCE.getUiInterface().createFeedView(this.activity, this.activity.getElementClickListener());
    return this.feedView;
  }

  public View getDividerView()
  {
    if (this.dividerView == null)
    {
      this.dividerView = new View(this.activity);
      // 20 dp is converted to pixels. For example, at a density of 2.0 this gives 40 px.
      this.dividerView.setLayoutParams(new AbsListView.LayoutParams(-1, ViewUtils.dpToPx(20.0F)));
      this.dividerView.setBackgroundColor(this.activity.getResources().getColor(2131297093));
    }
    return this.dividerView;
  }

  public DialogUtils.LoadingDialog getLoadingDialog()
  {
    if (this.loadingDialog == null)
      this.loadingDialog = DialogUtils.createLoadingDialog(this.activity);
    return this.loadingDialog;
  }

  public QZonePullToRefreshListView getListView()
  {
    // If the lookup returns null, nothing is cached and the next call searches again.
    if (this.listView == null)
      this.listView = ((QZonePullToRefreshListView)this.activity.findViewById(2131369985));
    return this.listView;
  }

  public MergeListAdapter getMergeAdapter()
  {
    if (this.mergeAdapter == null)
    {
      this.mergeAdapter = new MergeListAdapter();

      // The order of addAdapter calls sets the order of rows: rich content, then extra, comments,
      // count, the optional user widget, and flag last.
      this.mergeAdapter.addAdapter(getRichContentAdapter());
      this.mergeAdapter.addAdapter(getExtraAdapter());
      this.mergeAdapter.addAdapter(getCommentAdapter());
      this.mergeAdapter.addAdapter(getCountWidgetAdapter());
      // shouldShowUserWidget is checked only when the merged adapter is first built, so a later
      // change has no effect until release clears mergeAdapter.
      if (this.activity.shouldShowUserWidget())
        this.mergeAdapter.addAdapter(getUserWidgetAdapter());
      this.mergeAdapter.addAdapter(getFlagWidgetAdapter());
    }
    return this.mergeAdapter;
  }

  public AbsFeedDetailRichContentAdapter getRichContentAdapter()
  {
    if (this.richContentAdapter == null)
    {
      this.richContentAdapter = FeedComponentProxy.INSTANCE.getUiInterface().createFeedDetailRichContentAdapter(this.activity, this.activity.targetUin, this.activity.getElementClickListener());
      this.richContentAdapter.setDetailMode(true);
    }
    return this.richContentAdapter;
  }

  public FeedDetailCommentScrollManager createCommentScrollManager(QZonePullToRefreshListView paramQZonePullToRefreshListView, Handler paramHandler)
  {
    // Each call builds a new manager and replaces the one held before. The list view must already
    // be present.
    this.commentScrollManager = new FeedDetailCommentScrollManager(paramQZonePullToRefreshListView.getRefreshableView());
    this.commentScrollManager.setHandler(paramHandler);
    this.commentScrollManager.bagId = hashCode();
    // The listener gets this manager, so it can reach the other getters.
    this.commentScrollManager.setScrollListener(new FeedDetailScrollListener(this));
    return this.commentScrollManager;
  }

  public void onFeedResumed()
  {
    // Renders again only if a hook flagged the feed, a feed view was already created and the
    // activity has feed data. Clearing the flag stops repeated resumes from rendering twice.
    if ((this.needsRefresh) && (this.feedView != null) && (this.activity.hasFeedData))
    {
      // The click listener is set again before rendering, after the view was recycled.
      getFeedView().setOnFeedElementClickListener(this.activity.getElementClickListener());
      this.activity.renderFeed(this.activity.getDetailServiceInstance().getCurrentFeed());
      this.needsRefresh = false;
    }
  }

  public void onFeedHidden()
  {
    if ((this.feedView != null) && ((this.feedView instanceof AbsFeedView)))
    {
      // Recycling lets the view release what it holds. The flag makes the next resume render the
      // feed again.
      this.feedView.recycle();
      this.needsRefresh = true;
    }
  }

  public void release()
  {
    // The null check keeps the bag from being created just to be cleared. Once the check passes,
    // getEditPositionBag returns the existing bag.
    if (this.editPositionBag != null)
      EditPositionBag.clearCache(getEditPositionBag().getCacheKey());
    // Only these references are dropped. The widget, extra and feed views, the divider and spacer
    // views and the handler stay set, and any getter rebuilds a cleared object on its next call.
    this.loadingDialog = null;
    this.richContentAdapter = null;
    this.commentScrollManager = null;
    this.listView = null;
    this.replyButton = null;
    this.actionButton = null;
    this.blogTitle = null;
    this.imageView = null;
    this.listAdapter = null;
    this.commentAdapter = null;
    this.mergeAdapter = null;
  }

  public void onFeedPaused()
  {
    // instanceof is false for null, so a feed view that was never created is skipped.
    if ((this.feedView instanceof AbsFeedView))
    {
      this.feedView.onBind();
      this.needsRefresh = true;
    }
  }

  public void onFeedStopped()
  {
    if ((this.feedView instanceof AbsFeedView))
    {
      // Stopping detaches the feed view and marks it for rendering again on the next resume.
      this.feedView.onDetach();
      this.needsRefresh = true;
    }
  }
}
