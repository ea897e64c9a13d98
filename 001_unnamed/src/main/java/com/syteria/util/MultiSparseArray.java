/*
 * Keeps, for each int key, an ordered list of items in which no two are equal, backed by an
 * Android SparseArray whose ArrayList values are created on the first put for that key. Keys can
 * be walked by index with size, keyAt and valueAt, which follow the SparseArray's ascending key
 * order.
 */
package com.syteria.util;

import android.util.SparseArray;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.List;

import mqq.app.MobileQQ;

public class MultiSparseArray<E>
{
  private SparseArray<ArrayList<E>> lists;

  public MultiSparseArray()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
    this.lists = new SparseArray<>();
  }

  public MultiSparseArray(int paramInt) {
    this.lists = new SparseArray<>(paramInt);
  }

  /**
   * Hands out the live list, so changes to it show up in this map; null when the key has no list
   * yet.
   */
  public List<E> getList(int paramInt) {
    return this.lists.get(paramInt);
  }

  // Appends the item to the key's list, moving an equal item to the end; returns the replaced equal item or null.
  public E put(int paramInt, E paramE) {
    E localE = null;
    // A null item changes nothing and yields null.
    if (paramE != null) {
      List<E> localList = getList(paramInt);
      if (localList == null) {
        localList = new ArrayList<>();
        this.lists.put(paramInt, (ArrayList<E>)localList);
      }
      int i = localList.indexOf(paramE);
      if (i != -1) {
        localE = localList.remove(i);
      }
      localList.add(paramE);
    }
    return localE;
  }

  public int size() {
    return this.lists.size();
  }

  public int keyAt(int paramInt) {
    return this.lists.keyAt(paramInt);
  }

  public List<E> valueAt(int paramInt) {
    return this.lists.valueAt(paramInt);
  }

  public void removeKey(int paramInt) {
    this.lists.remove(paramInt);
  }

  /**
   * Leaves the list in place even when it becomes empty, so the key still counts in size.
   */
  public void removeItem(int paramInt, E paramE) {
    List<E> localList = getList(paramInt);
    if (localList != null)
      localList.remove(paramE);
  }

  public void clear()
  {
    this.lists.clear();
  }
}
