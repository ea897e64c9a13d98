/*
 * Hierarchy listener for a GridViewPager that first forwards each child add or remove to the
 * listener stored in the pager, when there is one, and then recomputes the pager's empty state
 * from its current child count.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.widget.GridViewPager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class GridPagerHierarchyListener
    implements ViewGroup.OnHierarchyChangeListener
{
    final GridViewPager pager;

    public GridPagerHierarchyListener(GridViewPager pager)
    {
        this.pager = pager;
    }

    @Override
    public void onChildViewAdded(View parent, View child)
    {
        boolean isEmpty = false;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnXZ/LZZGKwdsKCUdsuFFX1+QpLxCR9M4n4bqEu9XSzqMyg5YGP/LCHCwYvLkQrkV7U4Zs7AM7GW4oWRBZcjRQMnivA/P4xVL0=", 0);
        if (GridViewPager.getHierarchyChangeListener(this.pager) != null)
            GridViewPager.getHierarchyChangeListener(this.pager).onChildViewAdded(parent, child);
        // The count is read after the change, so removing the last child gives true and adding any
        // child gives false.
        if (this.pager.getChildCount() == 0)
            isEmpty = true;
        GridViewPager.setEmptyState(this.pager, isEmpty);
    }

    @Override
    public void onChildViewRemoved(View parent, View child)
    {
        boolean isEmpty = false;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/BevJsKIJDycgU/ozQUXVUnXZ/LZZGKwdsKCUdsuFFX1+QpLxCR9M4n4bqEu9XSzqMyg5YGP/LCHCwYvLkQrkV4sDBa8uoIxHoSl6KSR/7Ln23iHHDrxwq4=", 0);
        if (GridViewPager.getHierarchyChangeListener(this.pager) != null)
            GridViewPager.getHierarchyChangeListener(this.pager).onChildViewRemoved(parent, child);
        if (this.pager.getChildCount() == 0)
            isEmpty = true;
        GridViewPager.setEmptyState(this.pager, isEmpty);
    }
}
