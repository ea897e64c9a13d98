/*
 * Runnable that sends a Webso request for the web view's url and stores the returned HTTP data on
 * the intent. It then posts a WebsoRequestCallback to the Webso handler, so the load with that
 * intent runs on the handler's thread.
 */
package unnamed;

import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;
import com.syteria.proxy.covercomponent.env.CoverEnv;

import mqq.app.MobileQQ;

public class WebsoRequestRunnable
  implements Runnable
{
  final CoverQzoneShowWebView webView;
  final Intent intent;

  public WebsoRequestRunnable(CoverQzoneShowWebView webView, Intent intent)
  {
    this.webView = webView;
    this.intent = intent;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    CoverEnv.Webso.sendRequest(CoverQzoneShowWebView.getUrl(this.webView), CoverQzoneShowWebView.getWebsoHandler(this.webView));
    // This must come after sendRequest and before the post, so that the callback sees the extra
    // when it loads; the url is read from the view again for the lookup.
    this.intent.putExtra("wns_proxy_http_data", CoverEnv.Webso.getHttpData(CoverQzoneShowWebView.getUrl(this.webView)));
    CoverQzoneShowWebView.getWebsoHandler(this.webView).post(new WebsoRequestCallback(this));
  }
}
