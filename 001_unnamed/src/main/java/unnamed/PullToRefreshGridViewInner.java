/*
 * GridView that serves as the inner grid of a PullToRefreshGridView. setEmptyView forwards to the
 * outer view, while setEmptyViewInternal, from EmptyViewMethodAccessor, calls GridView's own
 * setEmptyView. getContextMenuInfo becomes public and logs before calling through.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

import com.syteria.widget.PullToRefreshGridView;
import com.syteria.widget.internal.EmptyViewMethodAccessor;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PullToRefreshGridViewInner extends GridView
        implements EmptyViewMethodAccessor
{
    final PullToRefreshGridView pullToRefresh;

    public PullToRefreshGridViewInner(PullToRefreshGridView pullToRefreshGridView, Context context, AttributeSet attrs)
    {
        super(context, attrs);
        pullToRefresh = pullToRefreshGridView;
    }

    /**
     * Widening the protected View method to public lets callers outside the view read the grid's
     * menu info.
     */
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HQXe0OdtHNTb/UjynF3qlCuBHSZ+JfiaOyobxwmVoYVgdnkPOuc2xudv5sntvgovYawEboNnmxYG6xEUwHgnkz54OATcRFjFy7CGq1gjpVH", 0);
        return super.getContextMenuInfo();
    }

    @Override
    public void setEmptyView(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HQXe0OdtHNTb/UjynF3qlCuBHSZ+JfiaOyobxwmVoYVgdnkPOuc2xudv5sntvgovWSpco4Pi2cTpnBhRd+DPAAJ7aeNLFhJGQ==", 0);
        // Routed to the outer view, so setting an empty view on the grid goes through the outer
        // view's handling.
        this.pullToRefresh.setEmptyView(view);
    }

    @Override
    public void setEmptyViewInternal(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HQXe0OdtHNTb/UjynF3qlCuBHSZ+JfiaOyobxwmVoYVgdnkPOuc2xudv5sntvgovWSpco4Pi2cTpnBhRd+DPADh0x0rGC7MHwntp40sWEkZ", 0);
        // super is needed because this.setEmptyView would go back to the outer view.
        super.setEmptyView(view);
    }
}
