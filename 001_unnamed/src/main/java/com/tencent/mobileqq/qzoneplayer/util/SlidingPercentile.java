/*
 * Keeps a window of weighted float samples whose total weight is held at or below maxWeight, and
 * answers weighted percentile queries over it. addSample puts the list in index order, appends a
 * sample, then drops or trims the oldest weight until the cap holds; getPercentile re-sorts the
 * same list by value and walks the running weights. sortMode records which order the list is in
 * (-1 none, 1 index, 0 value), so repeated calls of one kind skip the sort. Removed sample objects
 * go into a five-slot stack and are reused by later additions.
 */
package com.tencent.mobileqq.qzoneplayer.util;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import mqq.app.MobileQQ;

import unnamed.TimeComparator;
import unnamed.ScoreComparator;
import unnamed.ProgressItem;

public class SlidingPercentile
{
  private static final int MAX_POOL_SIZE = 5;
  private static final int SORT_BY_INDEX = 1;
  private static final int SORT_BY_VALUE = 0;
  private static final int SORT_NONE = -1;
  private static final Comparator<ProgressItem> INDEX_COMPARATOR = new TimeComparator();
  private static final Comparator<ProgressItem> VALUE_COMPARATOR = new ScoreComparator();
  private int nextIndex;
  private int poolSize;
  private final ArrayList<ProgressItem> samples;
  private int sortMode;
  private final int maxWeight;
  private final ProgressItem[] recycledPool;
  private int totalWeight;
  
  public SlidingPercentile(int maxWeight)
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      System.out.print(MobileQQ.class);
    }
    this.maxWeight = maxWeight;
    this.recycledPool = new ProgressItem[5];
    this.samples = new ArrayList();
    this.sortMode = -1;
  }
  
  public void addSample(int paramInt, float paramFloat)
  {
    // The trimming loop takes samples.get(0) as the oldest sample, so the list must be back in
    // index order before appending.
    sortByIndex();
    ProgressItem localProgressItem;
    if (this.poolSize > 0)
    {
      localProgressItem = this.recycledPool[(--this.poolSize)];
    }
    else
    {
      localProgressItem = new ProgressItem(null);
    }
    localProgressItem.time = (this.nextIndex++);
    localProgressItem.weight = paramInt;
    localProgressItem.score = paramFloat;
    this.samples.add(localProgressItem);
    this.totalWeight += paramInt;
    // Drop or trim the oldest samples until the total weight fits the window
    while (this.totalWeight > this.maxWeight)
    {
      // Example: cap 10, weights 4 and 5 held, adding 3 gives total 12 and excess 2; the oldest
      // weight 4 is more than 2, so it is cut to 2 and the total becomes 10.
      paramInt = this.totalWeight - this.maxWeight;
      localProgressItem = this.samples.get(0);
      if (localProgressItem.weight <= paramInt)
      {
        this.totalWeight -= localProgressItem.weight;
        this.samples.remove(0);
        if (this.poolSize < 5)
        {
          paramInt = this.poolSize;
          this.poolSize = (paramInt + 1);
          this.recycledPool[paramInt] = localProgressItem;
        }
      }
      else
      {
        localProgressItem.weight -= paramInt;
        this.totalWeight -= paramInt;
      }
    }
  }
  
  public float getPercentile(float paramFloat)
  {
    sortByValue();
    // Target running weight; e.g. 0.5 with total 10 is 5, and the first value-ordered sample whose
    // running weight reaches 5 gives the result.
    float f1 = paramFloat * this.totalWeight;
    paramFloat = Float.NaN;
    int i = 0;
    int j = 0;
    while (j < this.samples.size())
    {
      ProgressItem localProgressItem = this.samples.get(j);
      i += localProgressItem.weight;
      if (i >= f1)
      {
        paramFloat = localProgressItem.score;
        return paramFloat;
      }
      j++;
    }
    // Reached only when the target exceeds the total weight, as with a fraction above 1: the last,
    // highest-ordered score is returned, while an empty list leaves NaN.
    if (!this.samples.isEmpty())
    {
      ArrayList localArrayList = this.samples;
      int k = this.samples.size();
      paramFloat = ((ProgressItem)localArrayList.get(k - 1)).score;
    }
    return paramFloat;
  }
  
  private void sortByIndex()
  {
    if (this.sortMode != 1)
    {
      Collections.sort(this.samples, INDEX_COMPARATOR);
      this.sortMode = 1;
    }
  }
  
  private void sortByValue()
  {
    if (this.sortMode != 0)
    {
      Collections.sort(this.samples, VALUE_COMPARATOR);
      this.sortMode = 0;
    }
  }
}
