/*
 * Maps each key to an ArrayList of distinct values, creating the list on first put. Lists that
 * become empty stay in the map. Values are matched by equals, so one value can be removed from
 * every key's list at once.
 */
package com.syteria.util.observers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MultiHashMap
{
  private HashMap map;

  public MultiHashMap()
  {
    this(16);
  }

  public MultiHashMap(int paramInt)
  {
    // Capacity below 8 is raised to 8, so 4 gives 8 while 12 stays 12.
    this.map = new HashMap(paramInt < 8 ? 8 : paramInt);
  }

  public ArrayList get(Object key)
  {
    return (ArrayList)this.map.get(key);
  }

  public boolean isEmpty()
  {
    return this.map.isEmpty();
  }

  public void put(Object key, Object value)
  {
    ArrayList values = (ArrayList)this.map.get(key);
    if (values == null)
    {
      values = new ArrayList();
      this.map.put(key, values);
    }
    // A value already in the list (by equals) is not added again.
    if (values.contains(value))
      return;
    values.add(value);
  }

  public ArrayList remove(Object key)
  {
    return (ArrayList)this.map.remove(key);
  }

  // Removes the value from the list of every key.
  public void removeFromAll(Object value)
  {
    for (Map.Entry localEntry : (Set<Map.Entry>)this.map.entrySet())
    {
      ArrayList localArrayList = (ArrayList)localEntry.getValue();
      int i = 0;
      while (i < localArrayList.size())
      {
        Object item = localArrayList.get(i);
        // A match is the same reference or an equal item, and null matches only null. On a match i
        // is not advanced, since remove shifts the next item into slot i.
        if ((item != value) && ((item == null) || (!item.equals(value))))
        {
          i++;
          continue;
        }
        ((ArrayList)localEntry.getValue()).remove(value);
      }
    }
  }
}
