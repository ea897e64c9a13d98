package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import com.tencent.widget.ListView;

import com.syteria.widget.PullToRefreshListView;
import com.syteria.widget.internal.EmptyViewMethodAccessor;

/**
 * The list inside a pull-to-refresh list wrapper. The wrapper owns the empty view: a public
 * setEmptyView goes to the wrapper, which sets it on the list through setEmptyViewInternal.
 */
public class RefreshableListView extends ListView implements EmptyViewMethodAccessor {
    final PullToRefreshListView pullToRefresh;

    public RefreshableListView(PullToRefreshListView pullToRefresh, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullToRefresh = pullToRefresh;
    }

    /** Public here, so the wrapper can hand it out for context menus. */
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public void setEmptyView(View emptyView) {
        this.pullToRefresh.setEmptyView(emptyView);
    }

    @Override
    public void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }
}
