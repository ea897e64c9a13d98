/*
 * Declares the view-side callbacks the album pages use to reach and change their own screen, with
 * no implementation here. Nearly every method takes the Activity whose views it reads or changes,
 * so one implementation can serve several screens; release, reset and handleResult take none.
 * Getters hand back views and adapters, setters install adapters, progress bars, hint and count
 * views, and paired show/hide methods switch the empty, error, footer, more and loading states.
 */
package com.syteria.proxy.albumcomponent.env.photopage;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.AlbumDataOutShare;
import com.syteria.proxy.feedcomponent.adapter.ResultWrapper;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.widget.AbsListView;

public abstract interface IAlbumViewCallBackManager
{

    public abstract int getScrollPosition(Activity BUILD);

    public abstract Handler getHandler(Activity errcode);

    public abstract View getRootView(Activity iRefreshListView);

    public abstract BaseAdapter getAdapter(Activity onClick);

    public abstract ImageView getIconView(Activity dest);

    public abstract LinearLayout getContainerLayout(Activity activity);

    public abstract TextView getTitleView(Activity activity);

    /**
     * Takes no Activity, so it acts on the implementation as a whole rather than on one screen.
     */
    public abstract void release();

    public abstract void showEmptyView(Activity activity);

    public abstract void setTitleResId(Activity activity, int cmdStr);

    public abstract void showMenuButton(Activity resId, int errcode, View.OnClickListener obj, boolean iconSpec);

    public abstract void setRightButtonListener(Activity src, View.OnClickListener cmdStr);

    public abstract void addHeaderView(Activity activity, View view);

    public abstract void setListAdapter(Activity other, BaseAdapter errcode);

    public abstract void setProgressBar(Activity other, ProgressBar errcode);

    public abstract void setHintView(Activity other, TextView errcode);

    public abstract void bindPullToRefresh(Activity activity, QZonePullToRefreshListView keyCode);

    public abstract void setListScrollState(Activity other, AbsListView event, int keyCode);

    public abstract void setTitle2(Activity activity, String spec);

    public abstract void setLoadingVisible(Activity activity, boolean visibility);

    /**
     * Takes both a Context and an Activity, plus two ints, a string and two album models. Since
     * same-typed ints compile in either order, callers must keep the declared order.
     */
    public abstract void openAlbumView(Context dataKey, Activity dataBundle, int errcode, int resultCode, String cmdStr, AlbumDataOutShare spec, AlbumCacheData j);

    public abstract void handleResult(ResultWrapper cmdStr);

    public abstract boolean isEditMode(Activity iRefreshListView);

    /**
     * Pairs with setSelectedCount as a per-Activity int read and write; the interface keeps no
     * state, so keeping the two consistent is up to the implementation.
     */
    public abstract int getSelectedCount(Activity activity);

    public abstract View getFooterView(Activity activity);

    public abstract TextView getSubtitleView(Activity activity);

    /**
     * Like release, takes no Activity and so applies to the implementation as a whole.
     */
    public abstract void reset();

    public abstract void hideFooter(Activity activity);

    public abstract void setSelectedCount(Activity activity, int cmdStr);

    public abstract void setGridAdapter(Activity activity, BaseAdapter cmdStr);

    public abstract void setCountView(Activity activity, TextView cmdStr);

    public abstract void setShowDivider(Activity activity, boolean cmdStr);

    public abstract boolean isScrolling(Activity cmdStr);

    /**
     * The more view follows the same get, hide and set-int pattern as the empty-text and error
     * views below.
     */
    public abstract TextView getMoreView(Activity cmdStr);

    public abstract void hideMoreView(Activity cmdStr);

    public abstract void setMoreCount(Activity cmdStr, int text);

    public abstract TextView getEmptyTextView(Activity activity);

    public abstract void hideEmptyView(Activity activity);

    public abstract void setEmptyCount(Activity cmdStr, int text);

    public abstract TextView getErrorView(Activity activity);

    public abstract void hideErrorView(Activity activity);

    public abstract void setErrorCount(Activity cmdStr, int text);

    public abstract void showContent(Activity cmd);

    public abstract void setContentState(Activity activity, int cmdStr);

    public abstract void onResumeView(Activity cmd);

    public abstract void refreshView(Activity cmd);

    public abstract void updateView(Activity cmdStr);

    public abstract void scrollToTop(Activity activity);

    public abstract void onDetach(Activity activity);

    public abstract void bindViews(Activity activity);

    public abstract void initViews(Activity activity);

    /**
     * Paired with hideLoadingFooter, as showErrorPage is with hideErrorPage; each pair only flips
     * the state for the given Activity.
     */
    public abstract void showLoadingFooter(Activity activity);

    public abstract void hideLoadingFooter(Activity activity);

    public abstract void showErrorPage(Activity activity);

    public abstract void hideErrorPage(Activity activity);
}
