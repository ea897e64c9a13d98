/*
 * Base screen for a personal album tab. onCreate builds it in a fixed order: read the intent
 * extras, get the album service, wire the pull-to-refresh list, let the subclass finish its
 * layout, then fill data. Subclasses fill in the abstract methods and may override the empty
 * hooks. Service replies arrive as Messages in handleMessage, which wraps each one in a
 * QZoneResult. Depending on the message code and the current requestType, the result goes to
 * showResult or showLightResult, which update the list header and footer. The nested listeners
 * pass list clicks and pull-to-refresh events back to the tab.
 */
package com.syteria.album.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;

import com.syteria.album.business.QZoneAlbumService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.util.QZLog;
import com.syteria.util.bag.ReferBag;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.widget.AbsListView;
import com.tencent.widget.AdapterView;

import unnamed.AlbumTabEmptyViewInflateListener;
import unnamed.AlbumTabItemClickListener;
import unnamed.AlbumTabScrollListener;
import com.syteria.common.activities.base.BaseActivity;
import com.syteria.widget.QZonePullToRefreshListView.OnRefreshListener;

public abstract class QZonePersonalAlbumBaseTab extends QZoneBaseTab {

    public static boolean isTabReady(QZonePersonalAlbumBaseTab tab) {
        return tab.isLoading();
    }

    /**
     * album service
     */
    protected QZoneAlbumService albumService;

    /**
     * 拷贝过来的参数
     */
    protected Bundle extras;

    /**
     * 空间主人的uin
     */
    protected Long albumOwnerUin;

    /**
     * 处理外部调用点过来的信息
     */
    protected ReferBag referBag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        // The intent is read before services and views are set up, so the hooks onIntentRead,
        // onServiceReady and initViews can rely on extras and albumOwnerUin already being set.
        readIntent();
        initService();
        initListView();
        onLayoutReady();
        // refreshData runs only after the list exists, because the list is set up in initListView
        // just above.
        refreshData();
        // shouldRefreshOnStart is true by default, so the list is put into its refreshing state
        // through setRefreshing(false) unless a subclass turns this off.
        if (shouldRefreshOnStart()) {
            listView.setRefreshing(false);
        }
        hideFooterIfEmpty();
    }

    protected void onLayoutReady() {
    }

    @Override
    protected void onConfig(BasePluginActivity.PluginConfig pluginConfig) {
        // Night mode is switched off before super.onConfig, so the base class sees the changed
        // flag.
        pluginConfig.enableNight = false;
        super.onConfig(pluginConfig);
    }

    /**
     * 读取传递过来的参数
     */
    private void readIntent() {
        Intent intent = getIntent();
        // With no intent, extras, albumOwnerUin and referBag all stay unset and onIntentRead is
        // not called.
        if (intent != null) {
            extras = intent.getExtras();
            if (extras != null) {
                // A missing key yields 0, but if the intent carries no extras at all,
                // albumOwnerUin remains null.
                albumOwnerUin = extras.getLong("key_album_owner_uin", 0L);
            }
            referBag = ReferBag.fromIntent(intent);          //处理外部调用点过来的信息
            onIntentRead(intent);
        }
    }


    /**
     * 初始化服务
     */
    private void initService() {
        albumService = QZoneAlbumService.getInstance();
        onServiceReady();
    }

    /**
     * 初始化listview
     */
    private void initListView() {
        initViews();
        listView = (QZonePullToRefreshListView) findViewById(2131299778);
        listView.setOnRefreshListener(new QZonePersonalAlbumBaseTab.RefreshListener(this));
        listView.setIsDelayHideHeaderView(true);
        listView.getListView().setOnItemClickListener(new QZonePersonalAlbumBaseTab.ItemClickListener(this));    //设置点击监听器

        //添加滚动监听器
        listView.setOnScrollListener(new AlbumTabScrollListener(this));

        if (listView != null) {
            listView.setEmptyView(createEmptyView());
        }
        if (gridView != null) {
            gridView.setEmptyView(createEmptyView());
        }
        initFooter(true);

        if (adapter != null) {
            listView.getListView().setAdapter(adapter);  //为listview里面的list设置adapter
        }

        listView.setSupportPullUp(true);
        setupAdapter();
    }

    /**
     * 创建空视图
     *
     * @return 空白的videw
     */
    protected View createEmptyView() {
        // Returns the ViewStub itself, or null when the layout has none. The inflate listener is
        // attached before the stub is handed out as an empty view, so it is in place for the first
        // inflation.
        ViewStub emptyView = (ViewStub) this.findViewById(2131301502);
        if (emptyView != null) {
            emptyView.setOnInflateListener(new AlbumTabEmptyViewInflateListener(this));
        }
        return emptyView;
    }

    protected abstract void initViews();

    protected abstract int getLayoutResId();

    protected abstract void refreshData();

    protected abstract void setupAdapter();

    public abstract void onItemClick(AdapterView parent, View view, int position, long id);

    public void onScrollChanged(AbsListView view, int firstVisibleItem) {

    }

    protected void onServiceReady() {
    }

    protected void onIntentRead(Intent intent) {
    }

    protected boolean shouldRefreshOnStart() {
        return true;
    }

    /**
     * Every message is logged and passed to onResult first. Code 999914 hides loading and
     * re-enables title loading, then shows the result only when requestType is 1. Code 999916
     * shows the light result only when requestType is 2. In both cases a non-matching requestType
     * returns early, so onMessageHandled is skipped. Any other code hides the title loading unless
     * it is 87, then reaches onMessageHandled.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        QZLog.i("QZLog", logTag + "\t " + msg.what);
        QZoneResult result = QZoneResult.fromMessage(msg);
        onResult(result);
        switch (msg.what) {
            case 999914: {
                hideLoading();
                setTitleLoadingEnabled(true);
                if (requestType == 1) {
                    showResult(result);
                    break;
                }
                return;
            }
            case 999916: {
                if (requestType == 2) {
                    showLightResult(result);
                    break;
                }
                return;
            }
            default: {
                if (msg.what != 87) {
                    hideTitleLoading();
                }
                break;
            }
        }
        onMessageHandled(msg);
    }

    protected void onMessageHandled(Message msg) {
    }

    protected boolean shouldLoadMore() {
        return true;
    }

    protected void showResult(QZoneResult result) {
        hideTitleLoading();
        // A null result leaves the list unchanged, shows a failure text and restores the previous
        // footerState.
        if (result == null) {
            showFooterText();
            setFooterText(2131365486);
            showFooterState(footerState);
            QZLog.i("QZLog", logTag + "\t result is null");
        } else {
            refreshData();
            QZLog.i("QZLog", logTag + "\t " + result.isSuccess());
            if (result.isSuccess()) {
                if (result.getTotalCount() == 0L) {
                    showFooterText();
                    int emptyMsgRes = getEmptyMessageRes();
                    // Only a positive resource id is applied, so a subclass returning 0 keeps the
                    // current footer text.
                    if (emptyMsgRes > 0) {
                        setFooterText(emptyMsgRes);
                    }
                    if (shouldLoadMore()) {
                        showEmptyView();
                    }
                }
                if (listView != null) {
                    listView.completeRefresh(getString(2131365128));
                }
                boolean isFinish = result.isFinish();
                // The finish flag is stored under getAlbumKey(); the footer then becomes state 5
                // when the result is finished, or 4 otherwise.
                QZoneAlbumListFooterSateManager.setFooterState(getAlbumKey(), isFinish);
                if (isFinish) {
                    showFooterState(5);
                } else {
                    showFooterState(4);
                }
            } else {
                showFooterText();
                int errorRes = 2131365486;
                // Return code -10650 swaps in a different footer text; every other failure code
                // keeps the default one.
                if (result.getReturnCode() == -10650) {
                    errorRes = 2131365268;
                }
                setFooterText(errorRes);
                listView.completeRefreshWithError(getString(2131365129), result.getErrorMessage());
                showFooterState(footerState);
            }
            hideFooterIfEmpty();
        }
    }

    protected abstract int getEmptyMessageRes();

    protected abstract String getAlbumKey();

    /**
     * Works like showResult but sets no footer text and no empty view, and a null result is only
     * logged.
     */
    private void showLightResult(QZoneResult result) {
        hideTitleLoading();
        if (result == null) {
            QZLog.i("QZLog", logTag + "\t result is null");
        } else {
            refreshData();
            QZLog.i("QZLog", logTag + "\t " + result.isSuccess());
            if (result.isSuccess()) {
                listView.completeRefresh(getString(2131365128));
                boolean isFinish = result.isFinish();
                QZoneAlbumListFooterSateManager.setFooterState(getAlbumKey(), isFinish);
                if (isFinish) {
                    showFooterState(5);
                } else {
                    showFooterState(4);
                }
            } else {
                listView.completeRefreshWithError(getString(2131365129), result.getErrorMessage());
                showFooterState(footerState);
            }
            hideFooterIfEmpty();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the given enter and exit animations apply to this closing
        // transition.
        overridePendingTransition(2130968589, 2130968591);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null albumOwnerUin is saved as 0, since putLong takes a primitive long.
        outState.putLong("key_album_owner_uin", albumOwnerUin != null ? albumOwnerUin : 0L);
    }

    @Override
    public void onRestoreInstanceState(Bundle extras) {
        super.onRestoreInstanceState(extras);
        // The saved bundle replaces the extras taken from the intent in readIntent.
        this.extras = extras;
        if (this.extras != null) {
            albumOwnerUin = extras.getLong("key_album_owner_uin", 0L);
        }
    }

    public void onTabSelected() {

    }

/**
 * Relays a click on a row of the tab's list to the tab's onItemClick.
 */
public static class ItemClickListener
  implements AdapterView.OnItemClickListener
{
  final QZonePersonalAlbumBaseTab tab;

  public ItemClickListener(QZonePersonalAlbumBaseTab paramQZonePersonalAlbumBaseTab)
  {
    tab = paramQZonePersonalAlbumBaseTab;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    tab.onItemClick(parent, view, position, id);
  }
}

/**
 * Forwards pull-to-refresh callbacks to the tab; onGetMore and onPullStart only log.
 */
public static class RefreshListener
  implements QZonePullToRefreshListView.OnRefreshListener
{
  final QZonePersonalAlbumBaseTab tab;
  
  public RefreshListener(QZonePersonalAlbumBaseTab paramQZonePersonalAlbumBaseTab)
  {
    tab = paramQZonePersonalAlbumBaseTab;
  }
  
  @Override
  public void onGetMore()
  {
    QZLog.i(tab.logTag, "onGetMore");
  }
  
  @Override
  public void onPullStart()
  {
    QZLog.i(tab.logTag, "onPullStart");
  }
  
  @Override
  public void onRefresh()
  {
    QZLog.i(tab.logTag, "onRefresh");
    // A toast appears only when the list already has data and nothing is loading, while
    // scheduleRefresh runs in every case.
    if ((tab.hasAdapterData()) && (!tab.isLoading())) {
      tab.showToast(2131365220);
    }
    tab.scheduleRefresh();
  }
  
  @Override
  public void onRefreshComplete()
  {
    QZLog.i(tab.logTag, "onRefreshComplete");
    tab.hideTitleLoading();
  }
}
}
