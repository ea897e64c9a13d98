/*
 * Drives a pull-to-refresh list tab and its footer, and hands state queries and actions to the
 * shared AlbumEnvEntryPageSection singleton. Refresh is debounced: checkAndLoad posts message 87
 * after 500 ms, and handleMessage turns that message into checkRefreshOrGetMoreState(1) followed
 * by the doRefresh hook. Message -10000 goes through handleLoadRequest to the doGetMore hook.
 * Footer state is an int saved in mPageState, where 3 hides the footer layout and any other value
 * shows it. Footer methods return early until ensureFooterView has created the footer views.
 */
package com.syteria.proxy.albumcomponent.controller.entrypage;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.controller.AlbumBaseViewController;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.util.QZLog;
import com.syteria.widget.QZonePullToRefreshListView;

import mqq.app.MobileQQ;

public abstract class AlbumBaseTabSpecViewController extends AlbumBaseViewController
{
    private static final String TAG = "AlbumBaseTabSpecViewController";
    /**
     * Request kinds stored in mReqType by checkRefreshOrGetMoreState: refresh passes 1 and
     * get-more passes 2.
     */
    protected static final int TYPE_GET_MORE = 2;
    protected static final int TYPE_REFRESH = 1;
    public BaseAdapter listAdapter;
    protected boolean mAutoRefresh = true;
    protected FrameLayout mFooterLayout;
    protected View mFooterView;
    public TextView mFooterViewTipText;
    /**
     * Last saved footer state, reapplied by handleLocalState when the section is inactive. The
     * initial 5 counts as a visible state.
     */
    protected int mPageState = 5;
    protected int mReqType;
    public ProgressBar mRightProgressbar;
    public TextView mRightText;
    /**
     * Remembered right-text resource. setRightText also falls back to this same id when it is
     * given a non-positive id.
     */
    public int mRightTextResId = 2131564480;
    public QZonePullToRefreshListView mlistView;

    public AlbumBaseTabSpecViewController(Activity paramActivity)
    {
        super(paramActivity);
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    protected boolean shouldPreload()
    {
        return false;
    }

    /**
     * When the section is inactive, checkCacheState has already reset the list, and only
     * subclasses that preload go on to call onBackPressed. Removing any pending 87 before posting
     * makes rapid calls collapse into one refresh 500 ms after the last call.
     */
    public final void checkAndLoad()
    {
        if (!checkCacheState())
        {
            if (shouldPreload())
                AlbumEnvEntryPageSection.getInstance().onBackPressed(this.mActivity);
            return;
        }
        // Reschedule the delayed refresh message
        AlbumEnvEntryPageSection.getInstance().getHandler(this.mActivity).removeMessages(87);
        AlbumEnvEntryPageSection.getInstance().getHandler(this.mActivity).sendEmptyMessageDelayed(87, 500L);
    }

    protected boolean checkCacheState()
    {
        // Callers that only test the result still get the inactive-state reset as a side effect.
        boolean isActive = AlbumEnvEntryPageSection.getInstance().isActive(this.mActivity);
        handleLocalState(isActive);
        return isActive;
    }

    protected void handleLocalState(boolean isActive)
    {
        if (!isActive)
        {
            // The order matters: end the refresh, restore the saved state, then check for an empty
            // adapter last. That way an empty list overrides the saved state with 3.
            resetListState();
            setFooterState(this.mPageState);
            hideFooterIfEmpty();
        }
    }

    protected void resetListState()
    {
        if (this.mlistView != null)
            this.mlistView.onRefreshComplete();
        releaseActivityState();
    }

    protected final void setFooterState(int pageState)
    {
        applyFooterState(pageState, true);
    }

    /**
     * With saveState false the footer shows a state without overwriting mPageState. For example,
     * applyFooterState(1, false) displays state 1 but leaves the saved value unchanged.
     */
    protected final void applyFooterState(int pageState, boolean saveState)
    {
        if ((this.mFooterLayout == null) || (this.mFooterView == null))
            return;
        AlbumEnvEntryPageSection.getInstance().setViewVisibility(this.mActivity, this.mFooterView, pageState);
        if (saveState)
            this.mPageState = pageState;
        // State 3 hides the footer, every other state shows it
        if (pageState == 3)
        {
            // Visibility is only set when it differs from the current value.
            if (this.mFooterLayout.getVisibility() != View.GONE)
                this.mFooterLayout.setVisibility(View.GONE);
        }
        else if (this.mFooterLayout.getVisibility() != View.VISIBLE)
            this.mFooterLayout.setVisibility(View.VISIBLE);
    }

    protected final void hideFooterIfEmpty()
    {
        // A null adapter is not treated as empty, so the footer is left alone.
        if ((this.listAdapter != null) && (this.listAdapter.isEmpty()))
        {
            if (QZLog.isLoggable())
                QZLog.log("QZLog", 2, "AlbumBaseTabSpecViewController\t checkHideFooter");
            setFooterState(3);
        }
    }

    public void releaseActivityState()
    {
        if (this.mActivity != null)
            AlbumEnvEntryPageSection.getInstance().onSectionSwitch(this.mActivity, this.mActivity);
    }

    protected boolean isRefreshAllowed()
    {
        // Returns false with no activity or when isSameSection reports true. In that case
        // handleMessage ignores a pending message 87.
        return (this.mActivity != null) && (!AlbumEnvEntryPageSection.getInstance().isSameSection(this.mActivity, this.mActivity));
    }

    protected void doRefresh()
    {
        if (QZLog.isLoggable())
            QZLog.log("QZLog", 2, "AlbumBaseTabSpecViewController\t doRefresh()");
    }

    public final void handleLoadRequest()
    {
        // If the section is inactive it backs out. If it is active, it loads more only when
        // canGetMore finds the footer attached, and it marks the request as type 2 before calling
        // the hook.
        if (!checkCacheState())
            AlbumEnvEntryPageSection.getInstance().onBackPressed(this.mActivity);
        else if (canGetMore())
        {
            checkRefreshOrGetMoreState(2);
            doGetMore();
        }
    }

    protected boolean canGetMore()
    {
        return AlbumEnvEntryPageSection.getInstance().isViewAttached(this.mActivity, this.mFooterView);
    }

    protected void doGetMore()
    {
        if (QZLog.isLoggable())
            QZLog.log("QZLog", 2, "AlbumBaseTabSpecViewController\t doGetMore()");
    }

    protected final void checkRefreshOrGetMoreState(int reqType)
    {
        this.mReqType = reqType;
        String str = "";
        switch (reqType)
        {
        case 1:
            // Reapplies the saved footer state only if the footer is currently reported visible.
            // Local data loads only when auto refresh is on.
            if ((this.mFooterView != null) && (AlbumEnvEntryPageSection.getInstance().isViewVisible(this.mActivity, this.mFooterView)))
                setFooterState(this.mPageState);
            if (this.mAutoRefresh)
                loadLocalData();
            str = "TYPE_REFRESH";
            break;
        case 2:
            if (hasLocalData())
                resetListState();
            // Saves the position reported for the footer into mPageState, then shows state 1
            // without saving it, so the saved position survives.
            this.mPageState = AlbumEnvEntryPageSection.getInstance().getViewPosition(this.mActivity, this.mFooterView);
            applyFooterState(1, false);
            str = "TYPE_GET_MORE";
            break;
        default:
            break;
        }
        // This runs for every reqType, unknown values included, so a non-null empty adapter always
        // ends with footer state 3.
        hideFooterIfEmpty();
        if (QZLog.isLoggable())
            QZLog.log("QZLog", 2, "AlbumBaseTabSpecViewController\t checkRefreshOrGetMoreState(), reqType: " + str);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (msg != null)
        {
            // The two checks are independent and both run after the superclass has handled the
            // message.
            if ((87 == msg.what) && (isRefreshAllowed()))
            {
                checkRefreshOrGetMoreState(1);
                doRefresh();
            }
            if (-10000 == msg.what)
                handleLoadRequest();
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected)
    {
        super.onNetworkStateChanged(isConnected);
        // Disconnecting resets the list through the same path as an inactive section.
        handleLocalState(isConnected);
        if (!isConnected)
        {
            // Saves and restores the remembered id around the offline text so it is not replaced.
            // On reconnect the remembered text is shown again.
            int i = this.mRightTextResId;
            setRightText(2131564216);
            this.mRightTextResId = i;
        }
        else
            setRightText(this.mRightTextResId);
    }

    /**
     * Creates the footer once, and only when the list view exists. It returns true only on that
     * creating call. The wrapper layout is added as a list footer first, and the entry view is
     * placed inside it afterwards.
     */
    protected boolean ensureFooterView(boolean hideFooter)
    {
        boolean created = false;
        if ((this.mFooterView == null) && (this.mlistView != null) && (this.mlistView.getListView() != null))
        {
            this.mFooterLayout = new FrameLayout(this.mActivity);
            this.mlistView.getListView().addFooterView(this.mFooterLayout);
            this.mFooterView = AlbumEnvEntryPageSection.getInstance().createEntryView(this.mActivity);
            // hideFooter false gives visible state 5. hideFooter true saves and applies 3, which
            // hides the layout.
            if (!hideFooter)
                setFooterState(5);
            else
            {
                this.mPageState = 3;
                setFooterState(3);
            }
            this.mFooterLayout.addView(this.mFooterView);
            created = true;
        }
        return created;
    }

    public void setAutoRefresh(boolean autoRefresh)
    {
        this.mAutoRefresh = autoRefresh;
    }

    protected void loadLocalData()
    {
        if (this.mActivity != null)
            AlbumEnvEntryPageSection.getInstance().onSwitchFrom(this.mActivity, this.mActivity);
    }

    public int getCachedCount()
    {
        int i = 0;
        // Returns 0 when there is no activity, otherwise whatever compareSections returns.
        if (this.mActivity != null)
            i = AlbumEnvEntryPageSection.getInstance().compareSections(this.mActivity, this.mActivity);
        return i;
    }

    protected void showTipView()
    {
        if ((this.mRightText != null) && (this.mRightText.getVisibility() != View.VISIBLE))
            this.mRightText.setVisibility(View.VISIBLE);
    }

    public void hideTipView()
    {
        if ((this.mRightText != null) && (this.mRightText.getVisibility() == View.VISIBLE))
            this.mRightText.setVisibility(View.INVISIBLE);
    }

    public void setRightText(int rightTextResId)
    {
        // A non-positive id falls back to the default. While the text is not visible the call does
        // nothing, and the id is not remembered.
        if (rightTextResId <= 0)
            rightTextResId = 2131564480;
        if ((this.mRightText != null) && (this.mRightText.getVisibility() == View.VISIBLE))
        {
            this.mRightText.setText(rightTextResId);
            // This id is displayed but never stored as the remembered text.
            if (rightTextResId != 2131564114)
                this.mRightTextResId = rightTextResId;
        }
    }

    public void showLoading()
    {
        if ((this.mRightProgressbar != null) && (this.mRightProgressbar.getVisibility() != View.VISIBLE))
            this.mRightProgressbar.setVisibility(View.VISIBLE);
    }

    public void hideLoading()
    {
        if ((this.mRightProgressbar != null) && (this.mRightProgressbar.getVisibility() != View.GONE))
            this.mRightProgressbar.setVisibility(View.GONE);
    }

    protected boolean hasLocalData()
    {
        return this.mActivity != null ? AlbumEnvEntryPageSection.getInstance().isSameSection(this.mActivity, this.mActivity) : false;
    }

    public boolean hasData()
    {
        // A null adapter counts as having no data.
        return (this.listAdapter != null) && (!this.listAdapter.isEmpty());
    }

    public void stopRefreshing()
    {
        if (this.mlistView != null)
            this.mlistView.setRefreshing(false);
    }

    public void onClear()
    {
    }

    protected void showFooterTip()
    {
        if ((this.mFooterViewTipText != null) && (this.mFooterViewTipText.getVisibility() != View.VISIBLE))
            this.mFooterViewTipText.setVisibility(View.VISIBLE);
    }

    protected void onEmptyHook()
    {
    }

    public void hideFooterTip()
    {
        if ((this.mFooterViewTipText != null) && (this.mFooterViewTipText.getVisibility() != View.GONE))
            this.mFooterViewTipText.setVisibility(View.GONE);
    }

    protected void setFooterTipText(int resId)
    {
        // Zero or negative ids are ignored, so the current tip text stays.
        if ((resId > 0) && (this.mFooterViewTipText != null))
            this.mFooterViewTipText.setText(resId);
    }
}
