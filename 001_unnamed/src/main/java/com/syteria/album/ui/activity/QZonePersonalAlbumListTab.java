/*
 * An album-list tab that hands almost all of its work to a view controller made by
 * AlbumViewControllerFactory. The tab attaches the controller in onCreate and detaches and clears
 * it in onDestroy. In between, resume, finish, saved state, activity results, handler messages,
 * visibility and observed events are all forwarded to that controller. The public helpers let the
 * controller reach the base tab's adapter, reload and loading-state methods.
 */
package com.syteria.album.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.event.Event;
import com.syteria.common.event.Observer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.albumcomponent.controller.AlbumViewControllerFactory;
import com.syteria.proxy.feedcomponent.adapter.EventWrapper;
import com.syteria.util.QZLog;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import cooperation.qzone.util.PerfTracer;

import mqq.app.MobileQQ;
import com.syteria.album.ui.base.QZoneBaseTab;
import android.widget.AdapterView;

/**
 * 相册列表页面
 */
public class QZonePersonalAlbumListTab extends QZoneBaseTab implements Observer {

    /**
     * Set in onCreate and cleared in onDestroy; onResume, finish, state saving and activity
     * results use it without a null check, so they rely on that window.
     */
    public AlbumBaseViewController viewController;

    public QZonePersonalAlbumListTab() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewController = AlbumViewControllerFactory.createViewController(AlbumViewControllerFactory.ViewControllerType.TYPE_ALBUM_ENTRY_PAGE_ALBUM_LIST_TAB_VIEW_CONTROLLER, this);
        viewController.attach(this);
    }

    @Override
    public void onResume() {
        // The timer covers the base resume and the controller resume together; the report is sent
        // after it stops.
        PerfTracer.start("QzoneAlbum_onResume");
        super.onResume();
        viewController.resume(this);
        PerfTracer.stop("QzoneAlbum_onResume");
        PerfTracer.report(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewController.detach(this);
        // After this, handleMessage, onVisibilityChanged, onEvent and the guide banner skip the
        // controller because of their null checks.
        viewController = null;
    }

    @Override
    public void finish() {
        // The tab finishes first and the controller is told afterwards.
        super.finish();
        viewController.onFinish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller's state is written after the base state and read back after the base
        // restore.
        viewController.saveState(this, outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        viewController.restoreState(this, savedInstanceState);
    }

    @Override
    protected void handleMessage(final Message message) {
        super.handleMessage(message);
        if (viewController != null) {
            // The base class handles the message first; the controller gets it only while
            // attached.
            viewController.handleMessage(message);
        }
    }

    @Override
    protected void onVisibilityChanged(final boolean visible) {
        super.onVisibilityChanged(visible);
        if (viewController != null) {
            viewController.setVisible(visible);
        }
    }

    public void IOnSetTheme() {
        setTheme(2131493500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewController.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onEvent(final Event event) {
        if (viewController != null) {
            viewController.handleEvent(EventWrapper.of(event));
        }
    }

    @Override
    public void onEventUpdate(final Event event) {
    }

    @Override
    protected void onConfig(BasePluginActivity.PluginConfig pluginConfig) {
        pluginConfig.enableNight = false;
        super.onConfig(pluginConfig);
    }

    public void setListAdapter(final BaseAdapter adapter) {
        // These public wrappers expose the base tab's adapter, reload and loading-state methods.
        applyAdapter(adapter);
    }

    public void refreshList() {
        reloadData();
    }

    public boolean isLoadingData() {
        return isLoading();
    }

    /**
     * 显示引导
     *
     * @param avatar 头像view
     */
    public void showLocalEventPhotoGuideBanner(View avatar) {
        // The avatar view and fixed numeric arguments go to the controller; nothing happens once
        // the controller is cleared.
        if (viewController != null) {
            QZLog.info(logTag, "moduleShowLocalEventPhotoGuideBanner: viewController isn't null");
            viewController.showGuideBanner(1001, 2001, Integer.valueOf(1), avatar);
        }
    }

/**
 * A callback with the AdapterView item-click signature; this file does not implement it.
 */
public abstract interface ItemOnClickListenerCallback
{
  public abstract void onItemClick(AdapterView parent, View view, int position, long id);
}
}
