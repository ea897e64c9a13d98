/*
 * Releases views that the list moves to its scrap heap: a view implementing Recycleable has
 * recycle() called, and any other view is left as is. FeedAdapter creates one of these and
 * registers it on its ListView.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.syteria.feed.ui.comment.Recycleable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class FeedRecycleListener implements AbsListView.RecyclerListener {
    final FeedAdapter adapter;

    FeedRecycleListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 当View进入Scrap状态时，将会通过调用这个接口的onMovedToScrapHeap（）方法通知View已经处于未显示状态，
     * 这时我们需要在这个方法里面将一些占用资源比较大的组件设置成初始状态
     */
    public void onMovedToScrapHeap(View view) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYDNJGQ6nwkbSArFLzp6zqTuTL+bQck2gEQppLttAvoUstI1FLj0CVSHGNDr5JozQ/mshTVbxjA6Cprx3zlbYEEkoUAz6sjymHIrdV+a6zottDNtJDwND23zQHWKX55niA=", 1);
        // instanceof is already false for null, so the result is the same with or without the null
        // check.
        if ((view != null) && (view instanceof Recycleable)) {
            Recycleable temp = (Recycleable) view;
            temp.recycle();
        }
    }
}
