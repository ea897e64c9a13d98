/*
 * An activity that shows the personal album as tabs, with a tab-host view controller made by
 * AlbumViewControllerFactory doing the work. The activity attaches the controller in onCreate and
 * detaches and clears it in onDestroy. Activity results, key presses and observed events are all
 * handed to that controller. A new intent carrying photo paths opens the dynamic album page
 * instead. The nested pager adapter shows a fixed list of page views, one per position.
 */
package com.syteria.album.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.QZoneTabTitleBarActivity;
import com.syteria.common.event.Event;
import com.syteria.common.event.Observer;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.albumcomponent.controller.AlbumViewControllerFactory;
import com.syteria.proxy.feedcomponent.adapter.EventWrapper;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.pluginsdk.PluginTabHost;

import common.config.service.QzoneConfig;

import java.util.ArrayList;

import mqq.app.MobileQQ;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;

/**
 * 个人相册Activity, 该Activity加入了Tab支持, 以多个Tab的形式来展现相册数据
 */
public class QZonePersonalAlbumActivity extends QZoneTabTitleBarActivity implements Observer {

    public AlbumBaseViewController viewController;
    /**
     * Static, so getRefer can read it without an instance; each onCreate overwrites it with that
     * launch's "refer" extra, which may be null.
     */
    public static String referrer;

    public QZonePersonalAlbumActivity() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller exists only between onCreate and onDestroy; onActivityResult and
        // onKeyDown use it without a null check.
        viewController = AlbumViewControllerFactory.createViewController(AlbumViewControllerFactory.ViewControllerType.TYPE_ALBUM_ENTRY_PAGE_TAB_HOST_VIEW_CONTROLLER, this);
        viewController.attach(this);
        referrer = getIntent().getStringExtra("refer");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is detached and then cleared, so later events reaching onEvent are
        // ignored.
        viewController.detach(this);
        viewController = null;
    }

    @Override
    protected void onConfig(BasePluginActivity.PluginConfig pluginConfig) {
        pluginConfig.enableNight = false;
        super.onConfig(pluginConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The dynamic album page opens only for a non-empty path list; an empty list or a
            // missing extra leaves the activity as it is.
            ArrayList<String> dynamicPhotos = intent.getStringArrayListExtra("PhotoConst.PHOTO_PATHS");
            if (dynamicPhotos != null && !dynamicPhotos.isEmpty()) {
                ClickReport.report(448, 1, "3", true);
                // The paths are handed to the dynamic album service before the page opens; the
                // page address comes from config, with a built-in default.
                QzoneDynamicAlbumService.getInstance().setSelectedPaths(dynamicPhotos);
                QZoneSchemeManager.handleUrl(QzoneConfig.getInstance().getString("QZoneSetting", "dynamicAlbumUrl",
                        "http://h5s.qzone.qq.com/dynamic/album/tpl?source=1&_ws=5&preview=1&_wv=2098179"), this, null);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewController.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // first says whether to let the base class handle the key; when it is false, second is
        // returned as the result.
        Pair<Boolean, Boolean> pair = viewController.handleKeyDown(this, keyCode, event);
        boolean superHandle = pair.first;
        boolean returnValue = pair.second;
        return superHandle ? super.onKeyDown(keyCode, event) : returnValue;
    }

    public void IOnSetTheme() {
        setTheme(2131493500);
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

    /**
     * Returns the referrer from the most recent onCreate of any instance, or null before the first
     * one.
     */
    public static String getRefer() {
        return referrer;
    }

    public void attachPluginTabHost(PluginTabHost pluginTabHost) {
        setPluginTabHost(pluginTabHost);
    }

    public void addTabSpecWithIntent(TabHost.TabSpec tabSpec, Intent intent, String tagWording) {
        addTabSpec(tabSpec, tagWording, intent);
    }

    public Activity getBaseActivity() {
        // Throws ClassCastException if the current activity is not a BaseActivity.
        return (BaseActivity) getCurrentActivity();
    }

/**
 * Each page is a ready-made View, and the view itself serves as the page key, so isViewFromObject
 * is a plain identity check.
 */
public static class QzonePersonalAlbumPagerAdatper extends PagerAdapter {

    final QZonePersonalAlbumActivity activity;
    private List pageViews = new ArrayList();

    public QzonePersonalAlbumPagerAdatper(QZonePersonalAlbumActivity activity, ArrayList pageViews) {
        super();
        this.activity = activity;
        // The caller's list replaces the empty one, so the page count follows whatever that list
        // holds.
        this.pageViews = pageViews;
    }

    /**
     * Removes the view stored at the position; the object argument is not used.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.pageViews.get(position));
    }

    public int getCount() {
        return this.pageViews.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        boolean bToReturn;
        bToReturn = view == object;
        return bToReturn;
    }

    /**
     * Adds the position's view to the pager and returns that same view as the key that
     * isViewFromObject compares.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView((View) this.pageViews.get(position));
        return this.pageViews.get(position);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is skipped instead of being passed to the base class.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }
}
}
