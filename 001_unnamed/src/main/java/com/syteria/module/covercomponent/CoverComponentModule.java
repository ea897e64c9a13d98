/*
 * Builds one cover-component UI object and one service object when the module is constructed,
 * passing each this module, and hands out those same instances through both the untyped interface
 * getters and the typed ones; it reports a fixed name and version 0.
 */
package com.syteria.module.covercomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.covercomponent.ICoverComponentService;
import com.syteria.proxy.covercomponent.ICoverComponentUI;

import mqq.app.MobileQQ;

import unnamed.CoverComponentServiceImpl;
import unnamed.CoverComponentUiImpl;

public class CoverComponentModule extends com.syteria.module.Module
{
  private ICoverComponentUI coverUi;
  private ICoverComponentService coverService;

  public CoverComponentModule()
  {
    // Touches MobileQQ so its class is loaded when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    // Both implementations are created after the MobileQQ touch and receive this partly
    // constructed module.
    this.coverUi = new CoverComponentUiImpl(this);
    this.coverService = new CoverComponentServiceImpl(this);
  }

  /**
   * Returns the same service instance as getCoverService on every call.
   */
  public Object getServiceInterface()
  {
    return getCoverService();
  }

  public Object getUiInterface()
  {
    return getCoverUi();
  }

  public ICoverComponentUI getCoverUi()
  {
    return this.coverUi;
  }

  public ICoverComponentService getCoverService()
  {
    return this.coverService;
  }

  public String getName()
  {
    return "CoverComponentModule";
  }

  public String getModuleClassName()
  {
    return null;
  }

  public int getVersion()
  {
    return 0;
  }
}
