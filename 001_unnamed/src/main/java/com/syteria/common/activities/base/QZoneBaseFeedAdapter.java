package com.syteria.common.activities.base;

import android.content.Context;
import android.widget.BaseAdapter;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the feed list adapters: it holds the feeds the screen shows (set by the screen's
 * updateFeedList) and the screen itself; subclasses build each feed's view in getView.
 */
public abstract class QZoneBaseFeedAdapter extends BaseAdapter {

    /** The feed screen the list belongs to; null when the adapter was made for another context. */
    protected QZoneBaseFeedActivity activity;
    protected QZoneBaseFeedActivity feedActivity;
    protected final Context context;
    private final List<BusinessFeedData> feeds = new ArrayList<BusinessFeedData>();

    public QZoneBaseFeedAdapter(Context context) {
        this.context = context;
        if (context instanceof QZoneBaseFeedActivity) {
            this.activity = (QZoneBaseFeedActivity) context;
            this.feedActivity = this.activity;
        }
    }

    /** Shows these feeds instead of the ones before. */
    public void setFeedList(List<BusinessFeedData> list) {
        feeds.clear();
        if (list != null) {
            for (BusinessFeedData feed : list) {
                if (feed != null) {
                    feeds.add(feed);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setData(List<BusinessFeedData> list) {
        setFeedList(list);
    }

    /** The feeds shown now (a copy). */
    public List<BusinessFeedData> getFeedList() {
        return new ArrayList<BusinessFeedData>(feeds);
    }

    public BusinessFeedData getFeedData(int position) {
        return position >= 0 && position < feeds.size() ? feeds.get(position) : null;
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public Object getItem(int position) {
        return getFeedData(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Lets the feeds and the screen go when the screen closes. */
    public void release() {
        feeds.clear();
        activity = null;
        feedActivity = null;
    }

    public void onDestroy() {
        release();
    }
}
