/*
 * Recycler listener for the mood list. When the list moves a row view to its scrap heap, a view
 * that implements Recycleable is told to recycle, and any other view is left as is.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.homepage.ui.activity.QzoneMoodListAdapter;
import com.tencent.widget.AbsListView;

import mqq.app.MobileQQ;

public class MoodListRecycleListener
	implements AbsListView.RecyclerListener
{
	final QzoneMoodListAdapter adapter;

	public MoodListRecycleListener(QzoneMoodListAdapter adapter)
	{
		this.adapter = adapter;
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public void onMovedToScrapHeap(View paramView)
	{
		if ((paramView != null) && ((paramView instanceof Recycleable))) {
			((Recycleable)paramView).recycle();
		}
	}
}
