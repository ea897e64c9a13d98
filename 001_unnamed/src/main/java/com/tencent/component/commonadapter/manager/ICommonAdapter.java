/*
 * Declares the single accessor through which a typed adapter implementation is obtained.
 */
package com.tencent.component.commonadapter.manager;

public abstract interface ICommonAdapter<T>
{

  public abstract T getAdapter();
}
