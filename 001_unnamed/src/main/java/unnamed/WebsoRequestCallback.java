/*
 * Runnable posted back by WebsoRequestRunnable that loads the web view with that runnable's
 * intent, passing false, after the Webso data has been put on the intent.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

class WebsoRequestCallback
  implements Runnable
{
  final WebsoRequestRunnable websoRunnable;

  WebsoRequestCallback(WebsoRequestRunnable paramWebsoRequestRunnable)
  {
    this.websoRunnable = paramWebsoRequestRunnable;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void run()
  {
    this.websoRunnable.webView.loadWithIntent(this.websoRunnable.intent, false);
  }
}
