/*
 * Configures the shared list sub-page for blog entries. It supplies the layout, list view, adapter
 * and a diary list service for the page's uin. It fills the adapter from that service's feed list
 * at view setup, and again whenever the service sends an event of type 1. The title differs when
 * the uin is not the logged-in account's, and several static methods hand the list view and
 * adapter to outside code.
 */
package com.syteria.homepage.ui.activity;

import android.os.Message;
import android.widget.BaseAdapter;

import com.syteria.common.account.LoginData;
import com.syteria.common.event.Event;
import com.syteria.homepage.business.service.QzoneAppListService;
import com.syteria.widget.QZonePullToRefreshListView;

import java.util.List;

import unnamed.BlogItemClickListener;
import unnamed.BlogListAdapter;

public class QZoneBlogListActivity extends QZoneSubPageBase
{
    private QzoneAppListService appListService;

    public static QZonePullToRefreshListView getListView(QZoneBlogListActivity paramQZoneBlogListActivity) {
        return paramQZoneBlogListActivity.listView;
    }

    public static QZonePullToRefreshListView getPullRefreshList(QZoneBlogListActivity paramQZoneBlogListActivity)
    {
        return paramQZoneBlogListActivity.listView;
    }

    @Override
    protected QZonePullToRefreshListView createListView()
    {
        return (QZonePullToRefreshListView)findViewById(2131301021);
    }

    @Override
    protected int[] getEventTypes()
    {
        // Only event type 1 is registered, which matches the single case handled in
        // onEventUIThread.
        return new int[] { 1 };
    }

    @Override
    protected int getLayoutId()
    {
        return 2130904155;
    }

    @Override
    protected BaseAdapter createAdapter()
    {
        return new BlogListAdapter(this, this);
    }

    @Override
    protected QzoneAppListService createAppListService()
    {
        // The base onCreate calls this after loadArguments, so uin is already set. The service is
        // also kept in this class's own field because the base class's copy is private.
        this.appListService = QzoneAppListService.createDiaryService(this.uin);
        return this.appListService;
    }

    @Override
    protected void onMessageHandled(Message msg)
    {
    }

    @Override
    protected void onInitViews()
    {
        this.listView.setBackgroundResource(2131427832);
        this.emptyMessageResId = 2131365266;

        if (this.uin != LoginData.getInstance().getUin())
            setTitle("日志");
        else
            setTitle("我的日志");

        // By the time onInitViews runs, createAppListService has already set appListService, so
        // any feed list the service holds is shown before the first refresh result arrives.
        if ((this.appListService != null) && (this.adapter != null) && (this.adapter instanceof BlogListAdapter))
            ((BlogListAdapter)this.adapter).setItems(this.appListService.getFeedList2());

        // The click listener is attached only when an adapter was created.
        if (this.adapter != null)
            this.listView.getListView().setOnItemClickListener(new BlogItemClickListener(this));
    }

    public static BaseAdapter getAdapter(QZoneBlogListActivity paramQZoneBlogListActivity) {
        return paramQZoneBlogListActivity.adapter;
    }

    @Override
    protected String getRefreshTimeKey()
    {
        return "key_home_page_blog_refresh_last_timestamp";
    }

    @Override
    protected boolean isRefreshTimeEnabled()
    {
        return true;
    }

    public static QZonePullToRefreshListView getPullRefreshListAlt(QZoneBlogListActivity paramQZoneBlogListActivity)
    {
        return paramQZoneBlogListActivity.listView;
    }

    @Override
    public void onEventUIThread(Event event)
    {
        // Events from other senders are ignored, so only this page's own service can replace the
        // list; for type 1 the first parameter is taken as the new item list.
        if (event.source.getSender() == this.appListService)
        {
            Object[] params = (Object[])event.params;
            switch (event.what)
            {
            case 1:
                if ((this.adapter != null) && ((this.adapter instanceof BlogListAdapter)))
                {
                    ((BlogListAdapter)this.adapter).setItems((List)params[0]);
                }
                break;
            }

        }
    }

    @Override
    public void onEventAsyncThread(Event event)
    {
    }
}
