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
  public boolean add(Object paramObject)
  {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZVqqb5T4EU/P0N60S6obpNwoi3HeYh1LdBk1AkKvuWZSVnivA/P4xVL0=", 0);
    boolean bool;
    if (paramObject == null)
      bool = false;
    else if (this.mComparator != null)
    {
      int j = 0;
      int k = size();
      // insert before the first element that does not sort before the new one
      while (j < k)
      {
        Object localObject = get(j);
        if ((localObject != null) && (this.mComparator.compare(paramObject, localObject) <= 0))
          break;
        j++;
      }
      super.add(j, paramObject);
      bool = true;
    }
    else
    {
      bool = super.add(paramObject);
    }
    return bool;
  }

  @Override
  public void add(int paramInt, Object paramObject)
  {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HWTDIuuMZOZVqqb5T4EU/P0N60S6obpNwoi3HeYh1LdBmji/gVLJm5aGbH9k6cV8Rk=", 0);
    if (paramObject != null)
    {
      if (this.mComparator == null)
        super.add(paramInt, paramObject);
      else
        add(paramObject);
    }
  }
}
