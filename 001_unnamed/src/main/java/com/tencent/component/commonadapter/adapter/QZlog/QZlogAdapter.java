/*
 * Singleton that supplies an IQZlogAdapter through CommonAdapter, following the same pattern as
 * the date adapter. getQZlogAdapter casts the base getAdapter result, and createDefault supplies
 * the silent QZlogAdapterDefault.
 */
package com.tencent.component.commonadapter.adapter.QZlog;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.commonadapter.manager.CommonAdapter;

import mqq.app.MobileQQ;

public class QZlogAdapter
  extends CommonAdapter
{
  public static final QZlogAdapter INSTANCE = new QZlogAdapter();
  
  public QZlogAdapter()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public IQZlogAdapter createDefault()
  {
    return new QZlogAdapterDefault();
  }
  
  @Override
  public Object getAdapter()
  {
    // Goes through getQZlogAdapter, which calls super.getAdapter, so this override does not
    // recurse.
    return getQZlogAdapter();
  }
  
  @Override
  public String getAdapterName()
  {
    return "QZlogAdapter";
  }
  
  public IQZlogAdapter getQZlogAdapter()
  {
    return (IQZlogAdapter)super.getAdapter();
  }
}
