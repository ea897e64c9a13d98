/*
 * Runs recycle on special active feeds list item views when the list moves them to its scrap heap,
 * acting only on views that implement Recycleable.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneSpecialActiveFeedsAdapter;
import com.syteria.feed.ui.comment.Recycleable;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

/**
 * Special feed页面item回收回调
 */
public class SpecialActiveFeedsRecycleListener implements AbsListView.RecyclerListener {
    final QZoneSpecialActiveFeedsAdapter adapter;

    public SpecialActiveFeedsRecycleListener(QZoneSpecialActiveFeedsAdapter adapter) {
        this.adapter = adapter;
        // references MobileQQ so this class is not pre-verified
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public void onMovedToScrapHeap(View view) {
        // A log entry is written on every call, before the view is checked.
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YMCO7Uzu7JJRnU5YBQ4kodYWOis7tJs96HWXAcamoKAZUcymr8d8BUdMlEnJVqLmHJQ4yeoysR0jOEe/xKaD+gOx6RV4AP/2NdM//NjyuGLuTjqLbghg07TbeIccOvHCrg==");
        // A null view or one that does not implement Recycleable is left as it is, and neither
        // case throws.
        if (view != null && view instanceof Recycleable) {
            Recycleable recycle = (Recycleable) view;

            recycle.recycle();
        }
    }
}
