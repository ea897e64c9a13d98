/*
 * Extends the shared friend feed item view with an optional date header. When built with
 * bShowDate, it inflates a FeedDate from a ViewStub, and the date's used flag decides in
 * updateVisibility whether it shows; reset clears that flag so a reused view hides the date until
 * it is marked used again.
 */
package com.syteria.thoseyears.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.component.FeedDate;
import com.syteria.feed.ui.component.FriendFeedView;
import com.syteria.R;

public class TodayInHistoryFeedView extends FriendFeedView {
    private FeedDate dateView;
    private boolean showDate = false;

    public TodayInHistoryFeedView(AreaLayoutParamsBase areaLayoutParams, Context context, boolean bShowDate) {
        super(context);

        this.showDate = bShowDate;
        if (bShowDate) {
        	// Without bShowDate the stub is never inflated and dateView stays null, so getDateView
        	// returns null for such views and every use here checks for null.
        	ViewStub viewStub = (ViewStub) findViewById(R.id.tih_feed_date_stub);
        	dateView = (FeedDate) viewStub.inflate();
        }
    }

    @Override
    public void setFeedPosition(int position) {
        super.setFeedPosition(position);
    }

    @Override
    public void updateVisibility() {
        if (dateView != null) {
            if (!dateView.isUsed()) {
                dateView.setVisibility(View.GONE);
            } else {
                dateView.setVisibility(View.VISIBLE);
            }
        }

        super.updateVisibility();
    }

    @Override
    public void reset() {
        super.reset();
        if (null != dateView)
            dateView.setUsed(false);
    }

    public FeedDate getDateView() {
    	return this.dateView;
    }
}
