/*
 * Gives pull-to-refresh behaviour to a plain FrameLayout that can be pulled from either end at any
 * time, because both readiness checks return true. Each constructor runs initDefaults after the
 * base constructor. initDefaults turns off the pull animation and the pull-down divider, keeps
 * scrolling enabled during a refresh, and installs the pull and loading drawables.
 * setRefreshingIfOnline changes the refreshing state only when NetworkUtil reports a network.
 */
package com.syteria.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.syteria.util.html.NetworkUtil;

public class PullToRefreshFrameLayout extends PullToRefreshBase<FrameLayout> {

    private long lastUpdateTime;

    public PullToRefreshFrameLayout(Context context) {
        super(context);
        initDefaults();
    }

    public PullToRefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public PullToRefreshFrameLayout(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initDefaults();
    }

    private void initDefaults() {
        setPullAnimationEnabled(false);
        setPullDividerVisible(false, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        setDisableScrollingWhileRefreshing(false);
        // The drawables are loaded by numeric resource id, and getDrawable throws if an id is
        // missing from the app's resources.
        Drawable pullDrawable = getResources().getDrawable(2130840608);
        Drawable loadingDrawable = getResources().getDrawable(2130838424);
        // The pull drawable applies only to the pull-down end, while the loading drawable applies
        // to both ends.
        setPullDrawable(pullDrawable, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        setLoadingDrawable(loadingDrawable, PullToRefreshBase.Mode.BOTH);
    }

    public void setRefreshingIfOnline(boolean refreshing) {
        // With no network the call does nothing, so the current refreshing state stays as it was,
        // whether true or false was asked for.
        if (NetworkUtil.isNetworkAvailable(getContext()))
            setRefreshing(refreshing);
    }

    // the flag is ignored; the refresh always completes
    public void completeRefresh(boolean hasData) {
        super.onRefreshComplete();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
        FrameLayout frameLayout = new FrameLayout(context, attrs);
        frameLayout.setId(2131296368);
        return frameLayout;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // No first-item or scroll test is made here, so a pull may begin whenever the base asks.
        return true;
    }

    @Override
    protected boolean isReadyForPullUp() {
        return true;
    }
}
