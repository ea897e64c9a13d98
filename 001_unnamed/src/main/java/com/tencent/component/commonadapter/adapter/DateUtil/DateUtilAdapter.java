/*
 * Singleton that supplies an IDateUtilAdapter through CommonAdapter. getDateUtilAdapter casts
 * whatever the base getAdapter returns, createDefault supplies DateUtilAdapterDefault, and the
 * adapter is identified by the name "DateUtilAdapter".
 */
package com.tencent.component.commonadapter.adapter.DateUtil;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.commonadapter.manager.CommonAdapter;

import mqq.app.MobileQQ;

public class DateUtilAdapter
  extends CommonAdapter
{
  public static final DateUtilAdapter INSTANCE = new DateUtilAdapter();
  
  public DateUtilAdapter()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }
  
  @Override
  public IDateUtilAdapter createDefault()
  {
    return new DateUtilAdapterDefault();
  }
  
  @Override
  public Object getAdapter()
  {
    // The override goes through getDateUtilAdapter, which calls super.getAdapter, so it does not
    // recurse into itself.
    return getDateUtilAdapter();
  }
  
  @Override
  public String getAdapterName()
  {
    return "DateUtilAdapter";
  }
  
  public IDateUtilAdapter getDateUtilAdapter()
  {
    return (IDateUtilAdapter)super.getAdapter();
  }
}
