/*
 * Activity listing recommended photo groups in a pull-to-refresh list with a header and footer.
 * Groups come from LocalPhotoGuideManager's cache when it has any; otherwise a load is started
 * with a LocalPhotoLoadCallback holding this activity. It listens on EventCenter for
 * PHOTOUPLOADACTION event 1, which removes the adapter's current group. The observer is added in
 * onCreate and removed in onDestroy.
 */
package com.syteria.album.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syteria.album.business.model.LocalPhotoEventGroupCacheData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.LocalPhotoGuideManager;
import com.syteria.widget.QZonePullToRefreshListView;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.LocalPhotoLoadCallback;
import com.syteria.R;

public class QzoneHistoryPhotoGroupActivity extends QZoneTitleBarActivity implements Observer
{
    private QzoneHistoryPhotoGroupAdapter adapter;

    public QzoneHistoryPhotoGroupActivity()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    /**
     * Exposes the private adapter to code holding only an activity reference.
     */
    public static QzoneHistoryPhotoGroupAdapter getAdapter(QzoneHistoryPhotoGroupActivity act)
    {
        return act.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views and adapter are built before registering, so an event arriving right away finds a
        // non-null adapter.
        initViews();
        registerEventObserver();
    }

    @Override
    public void onDestroy()
    {
        // Removing the observer first stops events from reaching a destroyed activity.
        unregisterEventObserver();
        super.onDestroy();
    }

    private void initViews()
    {
        setContentView(R.layout.qz_qzone_history_photo_group_activity);
        setTitle("推荐照片集");
        leftButton.setText("返回");

        // listview
        QZonePullToRefreshListView listView = (QZonePullToRefreshListView) findViewById(R.id.history_photo_group_listview);
        LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(R.layout.qz_qzone_history_photo_group_list_header, null);
        View footerView = inflater.inflate(R.layout.qz_qzone_personal_photo_list_footer, null);
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);

        adapter = new QzoneHistoryPhotoGroupAdapter(this);

        ArrayList<LocalPhotoEventGroupCacheData> eventGroups = LocalPhotoGuideManager.getInstance().getEventGroups();
        // An empty cache starts a fresh load; the adapter is attached below either way and gets
        // filled later.
        if (eventGroups == null || eventGroups.isEmpty())
        {
            loadLocalPhotoGroups();
        }
        else
        {
            adapter.setGroups(eventGroups);
        }
        listView.getListView().setAdapter(adapter);
        // The adapter also receives recycle and scroll callbacks from the list.
        listView.setRecyclerListener(adapter);
        listView.setOnScrollListener(adapter);
    }

    private void loadLocalPhotoGroups()
    {
        LocalPhotoLoadCallback callback = new LocalPhotoLoadCallback(this);
        LocalPhotoGuideManager.getInstance().checkLocalPhotoEvents(callback, false);
    }

    private void registerEventObserver()
    {
        EventCenter eventCenter = EventCenter.getInstance();
        eventCenter.addObserver(this, "PHOTOUPLOADACTION", new int[]{1});
    }

    private void unregisterEventObserver()
    {
        EventCenter.getInstance().removeObserver(this);
    }

    @Override
    public void onEventUIThread(Event event)
    {
        // Matches the source by the same name used when registering; other sources and other event
        // codes are ignored.
        String source = event.source.getName();
        if ("PHOTOUPLOADACTION".equals(source))
        {
            switch (event.what)
            {
            case 1:
                adapter.removeCurrentGroup();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onEventBackgroundThread(Event event)
    {

    }

}
