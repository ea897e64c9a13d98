/*
 * Lazily finds or builds the album page's views for one Activity and caches each one in a field,
 * so repeated calls return the same instance. The list and the stub are looked up by id in the
 * activity's current layout. The header and bottom panels are constructed from the activity and
 * the photo model controller given to the constructor. getRootView and getIndividualEmptyView only
 * delegate to those lookups.
 */
package com.syteria.proxy.albumcomponent.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.photopage.BasePhotoModelController;
import com.syteria.proxy.albumcomponent.widget.AlbumHeaderPanel;
import com.syteria.proxy.albumcomponent.widget.BottomPanel;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;
import com.syteria.R;

public class AlbumViewManager {

    private Activity activity;
    private BasePhotoModelController photoModelController;

    private BaseAdapter adapter;
    protected View stubView;

    private QZonePullToRefreshListView listView;
    private BottomPanel bottomPanel;
    private AlbumHeaderPanel headerPanel;

    public AlbumViewManager(Activity inActivity, BasePhotoModelController inPhotoModelController) {
        // 引用外部类，避免类校验问题
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        activity = inActivity;
        photoModelController = inPhotoModelController;
    }

    public QZonePullToRefreshListView getListView() {
        // When findViewById returns null, as it does before the layout is set, the field stays
        // null and the lookup is retried on the next call.
        if (listView == null) {
            listView = (QZonePullToRefreshListView) activity.findViewById(R.id.album_list);
        }
        return listView;
    }

    public BottomPanel getBottomPanel() {
        if (bottomPanel == null) {
            // Created once and then reused; it receives the same controller as the header panel.
            bottomPanel = new BottomPanel(activity, photoModelController);
        }
        return bottomPanel;
    }

    public AlbumHeaderPanel getHeaderPanel() {
        if (headerPanel == null) {
            headerPanel = new AlbumHeaderPanel(activity, photoModelController);
        }
        return headerPanel;
    }

    /** The view the photo list sits in: the list itself, placed above the bottom bar. */
    public View getRootView() {
        return getListView();
    }

    /** The empty-state view of a personal album (the album stub); null before the page is laid out. */
    public View getIndividualEmptyView() {
        return getStubView();
    }

    public View getStubView() {
        // Because stubView is protected, a subclass that assigns it first skips this lookup.
        // Otherwise a missing stub leaves it null and the search repeats on the next call.
        if (stubView == null) {
            stubView = (ViewStub) activity.findViewById(R.id.album_stub);
        }
        return stubView;
    }
}
