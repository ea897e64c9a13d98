/*
 * Base adapter that supplies pages to a pager view. Subclasses must implement getCount and
 * isViewFromObject, and they must override the View-typed createItem and removeItem, because the
 * defaults throw. Each ViewGroup overload casts and forwards to its View overload, so a subclass
 * can override either one. Data changes are announced through notifyDataSetChanged, which reaches
 * every observer added with the package-private register method.
 */
package com.syteria.module.feedcomponent.ui.common;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public abstract class PagerAdapter
{
  /**
   * getItemPosition returns these two values; the default returns POSITION_NONE.
   */
  public static final int POSITION_NONE = -1;
  public static final int POSITION_UNCHANGED = -2;
  /**
   * Each adapter owns its own observable, which is shared by register, unregister and
   * notifyDataSetChanged.
   */
  private DataSetObservable dataSetObservable = new DataSetObservable();

  public PagerAdapter()
  {
    // Dalvik verification hack: keeps a reference to MobileQQ in this class
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
  }

  public void beginUpdate(ViewGroup container)
  {
    beginUpdate((View) container);
  }

  public void beginUpdate(View container)
  {
  }

  public Object createItem(ViewGroup container, int position)
  {
    return createItem((View) container, position);
  }

  public Object createItem(View container, int position)
  {
    throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
  }

  public void endUpdate(ViewGroup container)
  {
    endUpdate((View) container);
  }

  public void endUpdate(View container)
  {
  }

  public abstract int getCount();

  /**
   * Returns -1 (POSITION_NONE) for every object by default, never POSITION_UNCHANGED (-2).
   */
  public int getItemPosition(Object object)
  {
    return -1;
  }

  public CharSequence getPageTitle(int position)
  {
    return null;
  }

  public float getPageWidth(int position)
  {
    return 1.0F;
  }

  public abstract boolean isViewFromObject(View view, Object object);

  public void notifyDataSetChanged()
  {
    this.dataSetObservable.notifyChanged();
  }

  /**
   * Package-private, so only classes in this package can attach observers.
   */
  void registerDataSetObserver(DataSetObserver observer)
  {
    this.dataSetObservable.registerObserver(observer);
  }

  public void removeItem(ViewGroup container, int position, Object object)
  {
    removeItem((View) container, position, object);
  }

  public void removeItem(View container, int position, Object object)
  {
    throw new UnsupportedOperationException("Required method destroyItem was not overridden");
  }

  public void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  /**
   * Returns null by default, and restoreState does nothing, so an adapter has no state to keep
   * unless it overrides both.
   */
  public Parcelable saveState()
  {
    return null;
  }

  public void setPrimaryItem(ViewGroup container, int position, Object object)
  {
    setPrimaryItem((View) container, position, object);
  }

  public void setPrimaryItem(View container, int position, Object object)
  {
  }

  void unregisterDataSetObserver(DataSetObserver observer)
  {
    this.dataSetObservable.unregisterObserver(observer);
  }
}
