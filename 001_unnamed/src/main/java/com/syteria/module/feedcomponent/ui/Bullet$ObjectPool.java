package com.syteria.module.feedcomponent.ui;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import mqq.app.MobileQQ;

/**
 * Last-in, first-out pool; capacity -1 means unlimited, and a full pool simply drops the recycled
 * object.
 */
public class Bullet$ObjectPool
{
  private final List items;
  private final Bullet$ObjectPool$ObjectPoolFactory factory;
  private final boolean threadSafe;
  private int capacity = -1;

  public Bullet$ObjectPool(Bullet$ObjectPool$ObjectPoolFactory factory, int capacity, boolean threadSafe)
  {
    this.factory = factory;
    this.capacity = capacity;
    // The capacity-limited pool uses an ArrayList, the unlimited one a LinkedList; both take and
    // return at the end.
    this.items = new ArrayList(capacity);
    this.threadSafe = threadSafe;
  }

  public Bullet$ObjectPool(Bullet$ObjectPool$ObjectPoolFactory factory, boolean threadSafe) {
    if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
      System.out.print(MobileQQ.class);
    }
    this.factory = factory;
    this.items = new LinkedList();
    this.threadSafe = threadSafe;
  }

  public Object obtain() {
    return this.threadSafe ? takeSync() : takeUnsafe();
  }

  public void recycle(Object o) {
    if (this.threadSafe)
      putSync(o);
    else
      putUnsafe(o);
  }

  public void clear()
  {
    this.items.clear();
  }

  private Object takeUnsafe() {
    return this.items.isEmpty() ? this.factory.create() : this.items.remove(this.items.size() - 1);
  }

  private void putUnsafe(Object o) {
    if ((this.capacity == -1) || (this.items.size() < this.capacity)) {
      this.factory.reset(o);
      this.items.add(o);
    }
  }

  private Object takeSync() {
    // The empty check runs outside the lock, so two threads can both see one item and the second
    // remove can then fail on an empty list.
    if (this.items.isEmpty()) {
      return this.factory.create();
    }

    synchronized (this.items) {
      return this.items.remove(this.items.size() - 1);
    }
  }

  private void putSync(Object o) {
    // The size check and reset happen before locking, so concurrent recycles may exceed capacity
    // by a few.
    if ((this.capacity == -1) || (this.items.size() < this.capacity)) {
      this.factory.reset(o);
      synchronized (this.items) {
        this.items.add(o);
      }
    }
  }
}
