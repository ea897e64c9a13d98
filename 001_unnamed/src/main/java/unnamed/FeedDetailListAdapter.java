package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syteria.detail.ui.component.FeedDetailViewManager;

/**
 * Placeholder adapter the detail list uses while no feed data is loaded: a single row holding
 * the manager's spacer view, so the list keeps its layout under the header views.
 */
public class FeedDetailListAdapter extends BaseAdapter {
    final FeedDetailViewManager manager;

    public FeedDetailListAdapter(FeedDetailViewManager manager) {
        this.manager = manager;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return manager.getSpacerView();
    }
}
