/*
 * A pull-to-refresh list that lets an optional helper take over touch handling. While the helper
 * reports scrolling as disabled, move events go only to the helper and are never dispatched to the
 * list. Up events are passed to the helper and then dispatched normally. Without a helper, the
 * list behaves exactly like its parent.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class QZoneVideoRecommendPullToRefreshListView extends QZonePullToRefreshListView {
    private  QzoneVideoRecommendListHelper listHelper;

    /**
     * Only this constructor performs the MobileQQ class reference when the flag is set; the
     * two-argument one just delegates.
     */
    public QZoneVideoRecommendPullToRefreshListView(Context context) {
        super(context, (AttributeSet) null);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public QZoneVideoRecommendPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQzoneVideoRecommendListHelper(QzoneVideoRecommendListHelper helper)
    {
        listHelper = helper;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        try {
            if (listHelper != null) {
                // Masking with 0xff keeps only the base action and drops the pointer index bits,
                // so moves of a second finger also match ACTION_MOVE.
                switch (event.getAction() & 0xff) {
                    case MotionEvent.ACTION_MOVE:
                        if (!listHelper.isListScrollEnabled()) {
                            listHelper.onListTouch(event);
                            // Returning before super means the list neither scrolls nor records
                            // this move.
                            return false;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        listHelper.onListTouchUp(event);
                        break;
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            QZLog.e("QZonePullToRefreshView", "dispatchTouchEvent:" + e.toString());
        }
        // Reached only after an exception, which is logged, so the event is reported as not
        // handled.
        return false;
    }
}
