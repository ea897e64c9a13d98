/*
 * Runs recycle on friend feed list item views as the list moves them to its scrap heap, so each
 * item is recycled before the list reuses it.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneNewFriendFeedAdapter;
import com.syteria.feed.ui.comment.Recycleable;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

/**
 * 好友feed页面item回收回调
 */
public class FriendFeedRecycleListener2 implements AbsListView.RecyclerListener {
    final QZoneNewFriendFeedAdapter adapter;

    public FriendFeedRecycleListener2(QZoneNewFriendFeedAdapter adapter) {
        this.adapter = adapter;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onMovedToScrapHeap(View view) {
        // A log entry is written on every call, before the view is checked.
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodbQXWE8CDI0pLAmCvNzPhCO61xyflrNe9Awipiv5c7/oMESzwWMXRrP9Bc8FTIsWiJI2NwRyWRdWwRR7qlGYnf3Ce2njSxYSRk=");
        // Only views implementing Recycleable are recycled; a null view or any other view passes
        // through untouched.
        if (view != null && view instanceof Recycleable) {
            Recycleable recycle = (Recycleable) view;

            recycle.recycle();
        }
    }
}
