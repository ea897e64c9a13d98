/*
 * Acts as a ListView scroll listener with two jobs. It feeds the first visible row to an
 * EditPositionBag looked up by bagId, and it asks the handler to load more once scrolling stops
 * near the list's end. Every callback is then passed on to an optional wrapped listener.
 * setHandler must be called before the list can come to rest near its end, since the idle branch
 * dispatches through handler.
 */
package com.syteria.detail.manager;

import android.os.Handler;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.widget.EditPositionBag;
import android.widget.AbsListView;
import android.widget.ListView;

import mqq.app.MobileQQ;

public class FeedDetailCommentScrollManager implements AbsListView.OnScrollListener {
    public static final int LOAD_MORE_WHAT = 1;

    private Handler handler;
    private AbsListView.OnScrollListener scrollListener;
    private ListView listView;

    private EditPositionBag positionBag;

    /**
     * Only a positive id makes onScroll look up a bag; with 0 or less the bag stays null.
     */
    public int bagId;

    public FeedDetailCommentScrollManager(ListView listView) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.listView = listView;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The bag is fetched once and cached; while getInstance returns null, the lookup repeats
        // on every scroll.
        if (positionBag == null && bagId > 0) {
            positionBag = EditPositionBag.getInstance(bagId);
        }
        if (positionBag!=null) {
            positionBag.onScrolled(firstVisibleItem);
        }
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {

            // 0 is AbsListView.SCROLL_STATE_IDLE. getCount includes header and footer rows, so
            // with a count of 20 a last visible position of 18 triggers and 17 does not.
            case 0:
                // scrolling stopped near the end of the list: ask for more comments
                if (listView.getLastVisiblePosition() >= listView.getCount() - 2) {
                    Message message = Message.obtain();
                    message.what = LOAD_MORE_WHAT;
                    // dispatchMessage runs the handler's callback at once on this thread instead
                    // of queuing the message.
                    handler.dispatchMessage(message);
                }
                break;

            default:
                break;

        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }


}
