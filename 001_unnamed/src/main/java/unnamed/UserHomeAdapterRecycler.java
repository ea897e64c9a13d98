/*
 * Recycler listener that frees resources held by list item views moved to the scrap heap.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.feed.ui.comment.Recycleable;
import com.syteria.homepage.ui.activity.QZoneUserHomeAdapter;
import com.tencent.widget.AbsListView;

/**
 * 资源回收监听类
 */
public class UserHomeAdapterRecycler implements AbsListView.RecyclerListener {

    final QZoneUserHomeAdapter adapter;

    public UserHomeAdapterRecycler(QZoneUserHomeAdapter adapter)
    {
        this.adapter=adapter;
    }
    @Override
    public void onMovedToScrapHeap(View v) {
        // The view itself and, when it is a ViewGroup, its first child are recycled if they
        // implement Recycleable; later or nested children are not checked.
        if (v != null && (v instanceof Recycleable))
            ((Recycleable) v).recycle();

        if (v != null && (v instanceof ViewGroup)) {
            ViewGroup composite = (ViewGroup) v;
            if (composite != null) {
                View child = composite.getChildAt(0);
                if (child != null && (child instanceof Recycleable))
                    ((Recycleable) child).recycle();
            }
        }

    }
}
