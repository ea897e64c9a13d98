/*
 * Provides the application runtime for the video-call side of the app. When created, it starts a
 * background task and points the shared video channel at itself. It then initializes the SDK for
 * the current account and starts an account monitor. When destroyed, it releases the business
 * controller singleton, the small-screen state and that monitor. It also gives its base class the
 * account, app id, application and an entity manager factory.
 */
package com.tencent.qav.app;

import android.os.Bundle;

import com.tencent.av.smallscreen.SmallScreenUtils;
import com.tencent.common.app.AppInterface;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.common.config.AppSetting;
import com.tencent.mobileqq.app.ThreadManager;
import com.tencent.mobileqq.data.QQEntityManagerFactory;
import com.tencent.mobileqq.persistence.EntityManagerFactory;
import com.tencent.qav.QavSDK;
import com.tencent.qav.bussiness.QavBussinessCtrl;
import com.tencent.qav.channel.VideoChannelImpl;
import com.tencent.qav.channel.VideoChannelServlet;
import com.tencent.qav.monitor.AccountMonitor;
import com.tencent.qphone.base.util.BaseApplication;

import unnamed.QavAppInterfaceRunnable;

public class QavAppInterface
  extends AppInterface
{
  private static final String TAG = "QavAppInterface";
  private AccountMonitor accountMonitor;
  private EntityManagerFactory entityManagerFactory = null;
  
  public QavAppInterface(BaseApplicationImpl application, String name)
  {
    super(application, name);
  }
  
  private void initVideoSdk()
  {
    VideoChannelImpl videoChannel = VideoChannelImpl.getInstance();
    // The channel must reference this runtime before initSDK takes it, so these two calls stay in
    // this order.
    videoChannel.setAppInterface(this);
    // Long.valueOf parses the account string, so the account must be a decimal number here or a
    // NumberFormatException escapes onCreate.
    QavSDK.getInstance().initSDK(getBaseApplication(), Long.valueOf(getAccountId()), videoChannel);
  }
  
  @Override
  public String getAccountId()
  {
    return getAccount();
  }
  
  @Override
  public int getAppSetting()
  {
    return AppSetting.getAppId();
  }
  
  @Override
  public BaseApplication getBaseApplication()
  {
    return app;
  }
  
  @Override
  public EntityManagerFactory getEntityManagerFactory(String account)
  {
    // Built on the first call only; later calls return that same factory even when a different
    // account is passed.
    if (this.entityManagerFactory == null) {
      this.entityManagerFactory = new QQEntityManagerFactory(account);
    }
    return this.entityManagerFactory;
  }
  
  protected Class[] getMessagePushServlets()
  {
    // Only VideoChannelServlet is registered to receive pushed messages.
    return new Class[] { VideoChannelServlet.class };
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    ThreadManager.runInBackground(new QavAppInterfaceRunnable(this));
    initVideoSdk();
    this.accountMonitor = new AccountMonitor(app);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    QavBussinessCtrl.getInstance().release();
    SmallScreenUtils.cleanUp(getBaseApplication());
    // The null check and reset make a repeated onDestroy skip releasing the monitor a second time.
    if (this.accountMonitor != null)
    {
      this.accountMonitor.release();
      this.accountMonitor = null;
    }
  }
}
