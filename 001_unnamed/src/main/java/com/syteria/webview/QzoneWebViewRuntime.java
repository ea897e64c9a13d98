/*
 * Supplies the app interface for the web view process without keeping any login state of its own.
 * The account, the login status and the managers are read from the LoginData singleton on every
 * call. The only state it holds is an entity manager factory, built on the first request and then
 * cached. onCreate registers the instance with QzoneWebViewPluginManager, which is also where
 * getRuntime builds one.
 */
package com.syteria.webview;

import android.os.Bundle;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.mobileqq.persistence.EntityManagerFactory;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.AppRuntime;
import mqq.app.MobileQQ;
import mqq.manager.Manager;

public class QzoneWebViewRuntime extends AppInterface
{
  private EntityManagerFactory entityManagerFactory;

  public QzoneWebViewRuntime(BaseApplicationImpl application, String processName)
  {
    super(application, processName);
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public int getAppType()
  {
    return 0;
  }

  public String getAccount()
  {
    return getLoginAccount();
  }

  public BaseApplication getBaseApplication()
  {
    return BaseApplicationImpl.getContext();
  }

  public EntityManagerFactory getEntityManagerFactory(String name)
  {
    String account = LoginData.getInstance().getAccount();
    // Without an account no factory can be built, so this throws before anything is cached.
    if (account == null)
      throw new IllegalStateException("Can not create a entity factory, the account is null.");
    synchronized (this)
    {
      // The factory is tied to the account that was logged in at the first call; later calls
      // return it even if the LoginData account has changed.
      if (this.entityManagerFactory == null)
      {
        QQEntityManagerFactory factory = new QQEntityManagerFactory(account);
        factory.verifyAuthentication();
        this.entityManagerFactory = factory;
      }
    }
    return this.entityManagerFactory;
  }

  public MobileQQ getApplication()
  {
    return BaseApplicationImpl.getApplicationImpl();
  }

  public Manager getManager(int type)
  {
    AppRuntime appRuntime = LoginData.getInstance().getAppInterface();
    Manager manager;
    // Gives null whenever LoginData holds no app interface.
    if (appRuntime != null)
      manager = appRuntime.getManager(type);
    else
      manager = null;
    return manager;
  }

  public String getLoginAccount()
  {
    return LoginData.getInstance().getAccount();
  }

  public boolean isLogin()
  {
    AppRuntime appRuntime = LoginData.getInstance().getAppInterface();
    boolean loggedIn;
    if (appRuntime != null)
      loggedIn = appRuntime.isLogin();
    else
      loggedIn = false;
    return loggedIn;
  }

  @Override
  public void onCreate(Bundle savedState)
  {
    // The base set-up finishes before the manager can hand this runtime out.
    super.onCreate(savedState);
    QzoneWebViewPluginManager.getInstance().initApp(this);
  }
}
