package com.syteria.album.ui.activity;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves a fixed list of pre-built page views. Pages are attached and detached as they scroll, but
 * never recreated.
 */
public class QZonePersonalAlbumActivity$QzonePersonalAlbumPagerAdatper extends PagerAdapter {

    final QZonePersonalAlbumActivity activity;
    /**
     * The constructor replaces this initial list with the caller's list without copying it, so the
     * adapter and the activity share one list.
     */
    private List pageViews = new ArrayList();

    public QZonePersonalAlbumActivity$QzonePersonalAlbumPagerAdatper(QZonePersonalAlbumActivity activity, ArrayList pageViews) {
        super();
        this.activity = activity;
        this.pageViews = pageViews;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.pageViews.get(position));
    }

    public int getCount() {
        return this.pageViews.size();
    }

    public boolean isViewFromObject(View view, Object object) {
        boolean bToReturn;
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key.
        bToReturn = view == object;
        return bToReturn;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView((View) this.pageViews.get(position));
        return this.pageViews.get(position);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are skipped so that a null is never passed to the base unregister.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }
}
