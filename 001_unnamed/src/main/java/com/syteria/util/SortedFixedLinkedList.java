/*
 * Keeps a list ordered by a comparator. Each add walks from the front and inserts before the first
 * element that the new one compares less than or equal to, so an equal element goes ahead of those
 * already stored. Indexed adds ignore the index when a comparator is set. Without a comparator,
 * both adds pass straight to the parent list.
 */
package com.syteria.util;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Comparator;

public class SortedFixedLinkedList extends FixedLinkedList
{
  private final Comparator mComparator;

  public SortedFixedLinkedList(int paramInt, Comparator comparator)
  {
    super(paramInt);
    this.mComparator = comparator;
  }

  public SortedFixedLinkedList(int paramInt, Comparator comparator, boolean paramBoolean)
  {
    super(paramInt, paramBoolean);
    this.mComparator = comparator;
  }

  @Override
  public boolean add(Object element)
  {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZVqqb5T4EU/P0N60S6obpNwoi3HeYh1LdBk1AkKvuWZSVnivA/P4xVL0=", 0);
    boolean added;
    // Null elements are turned away with false before any insert.
    if (element == null)
      added = false;
    else if (this.mComparator != null)
    {
      int j = 0;
      int k = size();
      // insert before the first element that does not sort before the new one
      while (j < k)
      {
        // Null entries are stepped over. Example: with 1, 3, 5 stored and natural order, adding 3
        // stops at j = 1, ahead of the old 3.
        Object existing = get(j);
        if ((existing != null) && (this.mComparator.compare(element, existing) <= 0))
          break;
        j++;
      }
      super.add(j, element);
      added = true;
    }
    else
    {
      added = super.add(element);
    }
    return added;
  }

  @Override
  public void add(int index, Object element)
  {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZVqqb5T4EU/P0N60S6obpNwoi3HeYh1LdBmji/gVLJm5aGbH9k6cV8Rk=", 0);
    // A null element is dropped silently, since this overload returns nothing.
    if (element != null)
    {
      if (this.mComparator == null)
        super.add(index, element);
      else
        add(element);
    }
  }
}
