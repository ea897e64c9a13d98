/*
 * Recycler listener for the user home adapter. When the list moves a row view to its scrap heap, a
 * view that implements Recycleable is told to recycle, and other views are left alone. The stored
 * adapter is never read by the callback.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.homepage.ui.activity.QZoneUserHomeAdapter;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class HomeAdapterRecycler implements AbsListView.RecyclerListener {

    final QZoneUserHomeAdapter adapter;
    
    public HomeAdapterRecycler(QZoneUserHomeAdapter adapter) {
        this.adapter = adapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    @Override
    public void onMovedToScrapHeap(View view) {
        // The log entry is written first, tagged with this instance, before the view is checked.
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhw/Z+aPMuRnKPD2R8EvBG7Isi15fz2Z8wg7RqzagaRHEuN7mB4q0UZBS2rVim16F2uIlB/H+gB/Is=");
        if (view != null && view instanceof Recycleable) {
            ((Recycleable) view).recycle();
        }
    }

}
