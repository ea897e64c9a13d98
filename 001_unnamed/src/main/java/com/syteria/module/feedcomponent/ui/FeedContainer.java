/*
 * Shows a feed that carries a list of other feeds as three stacked children: an optional
 * recommendation header, a scroll area given a copy of the held feeds, and a prompt line that
 * starts hidden. Binding goes through setFeedData, which skips a null or identical object.
 * updateFeedData, and bindFeedDataAt with isSameData false, force a rebind by clearing feedData
 * first. Position and listeners are pushed down to the children. onRelease and recycle reset both
 * children and clear the bound feed so the view can be bound afresh.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.ui.AbsFeedView;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.proxy.feedcomponent.ui.OnFeedEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed that holds other feeds: its recommendation header on top, the held feeds below in a
 * horizontal pager (FeedScrollContainerArea). ViewLoader pools these views and FeedViewBuilder
 * binds them with setFeedData.
 */
public class FeedContainer extends AbsFeedView {
    private final FeedRecommHeader recommHeader;
    private final FeedScrollContainerArea scrollArea;
    private final TextView promptView;
    private OnFeedElementClickListener clickListener;
    private OnFeedEventListener eventListener;
    private boolean hasRecommHeader = true;
    private boolean needFillBlackArea;

    public FeedContainer(Context context) {
        super(context);
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);
        // The children are added in this order, header, scroll area, prompt, and the vertical
        // orientation stacks them on screen in the same order.
        this.recommHeader = new FeedRecommHeader(context, null);
        addView(this.recommHeader, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.scrollArea = new FeedScrollContainerArea(context, null);
        addView(this.scrollArea, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.promptView = new TextView(context);
        this.promptView.setVisibility(GONE);
        addView(this.promptView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Binds a container feed; the same object again keeps the current page. */
    @Override
    public void setFeedData(BusinessFeedData data) {
        // Returning on the same object is what keeps the pager's page across rebinds. Callers that
        // need the content rebuilt for the same object go through updateFeedData, which clears
        // feedData first.
        if (data == null || data == this.feedData) {
            return;
        }
        this.feedData = data;
        // The header shows only when the view allows it (setHasRecommHeader) and the feed carries
        // one. Otherwise it is hidden, so a recycled view never keeps an old header.
        if (this.hasRecommHeader && data.getRecommHeader() != null) {
            this.recommHeader.setVisibility(VISIBLE);
            this.recommHeader.setHeaderData(data.getRecommHeader(), true);
            this.recommHeader.setFeedAttr(data.getFeedCommInfo().feedsAttr, data.isSubFeed);
            this.recommHeader.refreshHeader();
        } else {
            this.recommHeader.setVisibility(GONE);
        }
        List<BusinessFeedData> list = data.getRecBusinessFeedDatas();
        // The held feeds are copied into a new list before the scroll area gets them. A null list
        // stays null, and the area is hidden when there is no list or it is empty.
        ArrayList<BusinessFeedData> held = list == null ? null : new ArrayList<BusinessFeedData>(list);
        this.scrollArea.setScrollContent(data, held);
        this.scrollArea.setVisibility(held == null || held.isEmpty() ? GONE : VISIBLE);
    }

    public BusinessFeedData getFeedData() {
        return this.feedData;
    }

    @Override
    public void updateFeedData(BusinessFeedData data) {
        // Clearing the bound feed defeats the identity check in setFeedData, so even the same
        // object is bound again in full.
        this.feedData = null;
        setFeedData(data);
    }

    @Override
    public void bindFeedDataAt(BusinessFeedData data, long pos, boolean isSameData) {
        // The position is set before binding, so the header and pager already hold it when the
        // data arrives. With isSameData true, setFeedData does nothing for the same object; with
        // false, a full rebind is forced.
        setFeedPosition((int) pos);
        if (isSameData) {
            setFeedData(data);
        } else {
            updateFeedData(data);
        }
    }

    @Override
    public void bindFeedDataWithPosition(BusinessFeedData data, int position) {
        setFeedPosition(position);
        setFeedData(data);
    }

    @Override
    public void setFeedPosition(int position) {
        this.feedPosition = position;
        this.scrollArea.setFeedPosition(position);
        this.recommHeader.setFeedPosition(position);
        // The position is also kept as an Integer tag under an id from FeedResources, for code
        // that reads it back from the view.
        setTag(FeedResources.getViewId(2247), Integer.valueOf(position));
    }

    @Override
    public void setOnFeedElementClickListener(OnFeedElementClickListener listener) {
        // Both listeners are kept here and pushed down. The click listener reaches the header and
        // the scroll area; the event listener reaches only the scroll area.
        this.clickListener = listener;
        this.scrollArea.setOnFeedElementClickListener(listener);
        this.recommHeader.setOnFeedElementClickListener(listener);
    }

    @Override
    public void setOnFeedEventListener(OnFeedEventListener listener) {
        this.eventListener = listener;
        this.scrollArea.setOnFeedEventListener(listener);
    }

    @Override
    public void setHasRecommHeader(boolean hasRecommHeader) {
        this.hasRecommHeader = hasRecommHeader;
        // Turning the header off hides it at once. Turning it on shows nothing until a later
        // setFeedData that gets past the identity check.
        if (!hasRecommHeader) {
            this.recommHeader.setVisibility(GONE);
        }
    }

    @Override
    public void setHasSearchSeparator(boolean hasSearchSeparator) {
        // Only the top padding changes: 10dp with a separator, 0 without. The other sides keep
        // their values.
        setPadding(getPaddingLeft(), hasSearchSeparator ? AreaManager.dp10 : 0, getPaddingRight(), getPaddingBottom());
    }

    @Override
    public void setNeedFillBlackArea(boolean needFillBlackArea) {
        this.needFillBlackArea = needFillBlackArea;
        // Chooses a black or white background, replacing the white one set in the constructor.
        setBackgroundColor(needFillBlackArea ? 0xff000000 : 0xffffffff);
    }

    @Override
    public void setAlpha(int alpha) {
        // The alpha goes only to the scroll area, not to the header or to this view.
        this.scrollArea.setAlpha(alpha);
    }

    /** A line of text under the feeds (e.g. "loading"); hidden when show is false. */
    @Override
    public void setPrompt(boolean show, String text) {
        this.promptView.setText(text);
        this.promptView.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public boolean isEmpty() {
        return this.feedData == null;
    }

    @Override
    public boolean isLoading() {
        // Loading is read from the prompt's visibility, so this is true exactly while the last
        // setPrompt call had show true.
        return this.promptView.getVisibility() == VISIBLE;
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE && this.feedData != null;
    }

    @Override
    public void onDetach() {
        // Detaching resets only the scroll area and keeps feedData, so a later setFeedData with
        // the same object still returns early.
        this.scrollArea.reset();
    }

    @Override
    public void onRelease() {
        // Release resets both children and clears feedData, so the next setFeedData binds even an
        // identical object in full.
        this.scrollArea.reset();
        this.recommHeader.reset();
        this.feedData = null;
    }

    @Override
    public void recycle() {
        onRelease();
    }
}
