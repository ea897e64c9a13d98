/*
 * ExpandableListView used as the inner list of a PullToRefreshExpandableListView. Public
 * setEmptyView calls are routed to the outer view, while setEmptyViewInternal, from
 * EmptyViewMethodAccessor, reaches the list's own setEmptyView. getContextMenuInfo is widened from
 * protected to public and logs before calling through to the superclass.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListView;

import com.syteria.widget.PullToRefreshExpandableListView;
import com.syteria.widget.internal.EmptyViewMethodAccessor;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PullToRefreshExpandableListInner extends ExpandableListView
        implements EmptyViewMethodAccessor
{
    final PullToRefreshExpandableListView pullToRefresh;

    public PullToRefreshExpandableListInner(PullToRefreshExpandableListView pullToRefreshExpandableListView, Context context, AttributeSet attrs)
    {
        super(context, attrs);
        pullToRefresh = pullToRefreshExpandableListView;
    }

    /**
     * Public here although View declares it protected, so code outside the view hierarchy can read
     * the menu info.
     */
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HQXe0OdtHNTb/UjynF3qlCmfEdU0MxPkP+R/uMaEwWf1jz+VkL54lIHTfVKfMJMXpMDekPqynsiUQLjvM+WEonzyH5Yfz0iIS8gcWq8/hApOMzdWZ8cACEXM9uuZGHzVA==", 0);
        return super.getContextMenuInfo();
    }

    @Override
    public void setEmptyView(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HQXe0OdtHNTb/UjynF3qlCmfEdU0MxPkP+R/uMaEwWf1jz+VkL54lIHTfVKfMJMXpMDekPqynsiUQLjvM+WEonzyH5Yfz0iIR8BD4/T489iJ/kOmSOEMKzNAdYpfnmeIA==", 0);
        // Goes to the outer view rather than super, so callers of the inner list get the outer
        // view's empty-view handling.
        this.pullToRefresh.setEmptyView(view);
    }

    @Override
    public void setEmptyViewInternal(View view)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/HQXe0OdtHNTb/UjynF3qlCmfEdU0MxPkP+R/uMaEwWf1jz+VkL54lIHTfVKfMJMXpMDekPqynsiUQLjvM+WEonzyH5Yfz0iIR8BD4/T489iAiWsQCU384MDRcrt5Izr280B1il+eZ4g", 0);
        // Calling this.setEmptyView here would route back to the outer view instead of setting the
        // list's own empty view.
        super.setEmptyView(view);
    }
}
