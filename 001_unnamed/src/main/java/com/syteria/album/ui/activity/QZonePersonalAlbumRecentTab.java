/*
 * A recent-photos tab that runs through a view controller made by AlbumViewControllerFactory with
 * the recent-tab type. The tab creates and attaches the controller in onCreate and detaches and
 * clears it in onDestroy. In between, messages, visibility, resume, finish, saved state and
 * observed events all go to the controller. refreshList and isLoadingData expose the base tab's
 * reload and loading state.
 */
package com.syteria.album.ui.activity;

import android.os.Bundle;
import android.os.Message;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.event.Event;
import com.syteria.common.event.Observer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.albumcomponent.controller.AlbumViewControllerFactory;
import com.syteria.proxy.feedcomponent.adapter.EventWrapper;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

import mqq.app.MobileQQ;
import com.syteria.album.ui.base.QZoneBaseTab;

/**
 * 最近照片列表页面
 */
public class QZonePersonalAlbumRecentTab extends QZoneBaseTab implements Observer {

    /**
     * Set in onCreate and cleared in onDestroy; finish, onResume and state saving call it without
     * a null check.
     */
    public AlbumBaseViewController viewController;

    public QZonePersonalAlbumRecentTab() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewController = AlbumViewControllerFactory.createViewController(AlbumViewControllerFactory.ViewControllerType.TYPE_ALBUM_ENTRY_PAGE_ALBUM_RECENT_TAB_VIEW_CONTROLLER, this);
        viewController.attach(this);
    }

    @Override
    protected void onConfig(BasePluginActivity.PluginConfig pluginConfig) {
        pluginConfig.enableNight = false;
        super.onConfig(pluginConfig);
    }

    @Override
    protected void handleMessage(final Message msg) {
        super.handleMessage(msg);
        // The null check covers messages that arrive after onDestroy has cleared the controller.
        if (viewController != null) {
            viewController.handleMessage(msg);
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (viewController != null) {
            viewController.setVisible(visible);
        }
    }

    @Override
    public void finish() {
        // The tab finishes first, then the controller is told.
        super.finish();
        viewController.onFinish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The controller's state goes into the same bundle, after the base class's state.
        viewController.saveState(this, outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        viewController.restoreState(this, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base resume runs before the controller's resume.
        viewController.resume(this);
    }

    public void IOnSetTheme() {
        setTheme(2131493500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewController.detach(this);
        // The controller is detached before the reference is cleared; later events and messages
        // are skipped.
        viewController = null;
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

    public void refreshList() {
        reloadData();
    }

    public boolean isLoadingData() {
        return isLoading();
    }
}
