package com.syteria.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.biz.ui.TouchWebView;
import com.syteria.webview.QzoneWebViewOfflinePlugin;
import com.tencent.common.app.AppInterface;
import com.tencent.mobileqq.webprocess.WebAccelerateHelper;
import com.tencent.mobileqq.webview.AbsWebView;
import com.tencent.mobileqq.webview.build.IWebViewBuilder;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.qphone.base.util.QLog;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.JsPluginFactory;

public class QzoneWebViewBaseBuilder extends AbsWebView
  implements IWebViewBuilder
{
  /**
   * Shared by every instance built with acceleration on, and created once when the class loads.
   */
  public static final WebAccelerateHelper.CommonJsPluginFactory defaultPluginFactory = new JsPluginFactory();
  /**
   * The true default never survives construction, because the constructor always overwrites it
   * with its argument.
   */
  private boolean accelerateEnabled = true;
  protected Intent intent;
  protected int mode;
  private QzoneWebViewBaseBuilder.WebviewStatusListener statusListener;

  public QzoneWebViewBaseBuilder(Context context, Activity activity, Intent intent, AppInterface app, boolean accelerateEnabled)
  {
    super(context, activity, app);
    // When the flag is set, touching MobileQQ.class forces that class to load here; the returned
    // name is thrown away.
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.intent = intent;
    this.accelerateEnabled = accelerateEnabled;
  }

  public void bindAccelerator()
  {
    super.applyIntent(this.startIntent);
  }

  /**
   * Being final keeps the bind-then-onInit order in subclasses, so onInit always runs after the
   * app interface is bound.
   */
  public final void attachApp(AppInterface app)
  {
    super.bindAppInterface(app);
    onInit();
  }

  public void initPlugins(ArrayList<WebViewPlugin> plugins)
  {
    // The list is created on first use, and each call appends both plugins again, so a second call
    // leaves duplicates; the passed-in list is never read.
    if (this.pluginList == null)
      this.pluginList = new ArrayList();
    this.pluginList.add(new QzoneWebViewOfflinePlugin());
    this.pluginList.add(new QzoneShowJSPlugin());
  }

  protected WebAccelerateHelper.CommonJsPluginFactory getJsPluginFactory()
  {
    WebAccelerateHelper.CommonJsPluginFactory factory;
    // With acceleration off, each call gets a new plain factory instead of the shared instance.
    if (this.accelerateEnabled)
      factory = defaultPluginFactory;
    else
      factory = new WebAccelerateHelper.CommonJsPluginFactory();
    return factory;
  }

  public boolean handleUrlLoading(WebView view, String url)
  {
    if (QLog.isColorLevel())
      QLog.d("QzoneWebViewBaseBuilder", 2, "loadUrl in shouldOverrideUrlLoading url=" + url);
    // jsbridge:// URLs are not loaded into the view
    if ((TextUtils.isEmpty(url)) || (!url.startsWith("jsbridge://")))
      view.loadUrl(url);
    return true;
  }

  public void injectScript(String script)
  {
    // Scripts are dropped silently until setTouchWebView has supplied a view.
    if (this.touchWebView != null)
      this.touchWebView.execScript(script);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
  }

  public void onBackPressed()
  {
  }

  public void onDestroy()
  {
  }

  public void onDestroyView()
  {
    try
    {
      // Any exception from tearing down the view is printed and swallowed, so the caller carries
      // on.
      super.destroyWebView();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void onHide()
  {
  }

  public void onInit()
  {
  }

  public boolean onHandleMessage(Message message)
  {
    return false;
  }

  public void onNewIntent(Intent newIntent)
  {
  }

  public void onPageLoaded(WebView view, String url)
  {
    if (this.statusListener != null)
      try
      {
        this.statusListener.onLoaded();
      }
      catch (Exception e)
      {
        // errors thrown by the listener are ignored
      }
  }

  public void onPauseView()
  {
    super.pauseWebView();
  }

  public void onPrepare()
  {
  }

  public void onPreCreate(Bundle savedState)
  {
  }

  public void onResumeView()
  {
    super.resumeWebView();
  }

  public void onSaveState(Bundle outState)
  {
  }

  public void onShow()
  {
  }

  public void onStop()
  {
  }

  public void onWindowFocus(boolean hasFocus)
  {
  }

  public void recycle()
  {
    super.recycleWebView();
  }

  public void restoreFromBundle(Bundle savedState)
  {
    // savedState is not read; the intent passed to the constructor is applied again instead.
    super.applyIntent(this.intent);
  }

  public void setMode(int mode)
  {
    this.mode = mode;
  }

  public void setProgressBar(ProgressBar progressBar)
  {
    this.progressBar = progressBar;
  }

  public void setStatusListener(QzoneWebViewBaseBuilder.WebviewStatusListener listener)
  {
    this.statusListener = listener;
  }

  public void setTouchWebView(TouchWebView webView)
  {
    this.touchWebView = webView;
  }

  public static abstract interface WebviewStatusListener
  {
    public abstract void onLoaded();
  }
}
