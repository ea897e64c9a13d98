/*
 * Holds a priority, a sort order and a selected flag behind getters and setters. These start at 0,
 * 0 and false, and the class does no checks or derivation.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class FeedSortState
{
    private int priority;
    private boolean selected;
    private int sortOrder;

    public FeedSortState()
    {
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public int getPriority()
    {
        return this.priority;
    }

    public int getSortOrder()
    {
        return this.sortOrder;
    }

    public boolean isSelected()
    {
        return this.selected;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }
}
