/*
 * Recycler listener for the mood list adapter. Each row view that the list moves to its scrap heap
 * is recycled if it implements Recycleable, and ignored otherwise. The adapter reference is stored
 * but never read; the logic matches HomeAdapterRecycler.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.homepage.ui.activity.QzoneMoodListAdapter;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class MoodListAdapterRecycler implements AbsListView.RecyclerListener {

	final QzoneMoodListAdapter adapter;
	
	public MoodListAdapterRecycler(QzoneMoodListAdapter adapter) {
		this.adapter = adapter;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
	}
	
	@Override
	public void onMovedToScrapHeap(View view) {
        PreciseLogCat_raven.getInstance()
                .log(this,
                "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ4/Xk7JOCi4eRhuTrAw7YpYlvWFlSY2xnADD2R8EvBG7Isi15fz2Z8wg7RqzagaRHEuN7mB4q0UZBS2rVim16F2uIlB/H+gB/Is=");
        if ((view != null) && (view instanceof Recycleable))
            ((Recycleable) view).recycle();
	}

}
