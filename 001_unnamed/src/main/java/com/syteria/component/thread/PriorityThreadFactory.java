/*
 * Creates PriorityThread instances named with the prefix, a dash and a running number from 0, such
 * as "worker-0" and then "worker-1"; the atomic counter keeps numbers distinct across concurrent
 * calls.
 */
package com.syteria.component.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.PriorityThread;

public class PriorityThreadFactory
  implements ThreadFactory
{
  private final AtomicInteger counter = new AtomicInteger();
  private final String namePrefix;
  public final int priority;

  public PriorityThreadFactory(String namePrefix, int priority)
  {
    this.namePrefix = namePrefix;
    this.priority = priority;
  }

  public Thread newThread(Runnable runnable)
  {
    return new PriorityThread(this, runnable, this.namePrefix + "-" + this.counter.getAndIncrement());
  }
}
