/*
 * Handler bound to the given looper that reacts only to message 203 when it carries a Bundle,
 * reloading the web view with the stored intent. Any other message, and a 203 whose obj is not a
 * Bundle, is dropped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;

import mqq.app.MobileQQ;

public class CoverIntentHandler extends Handler
{
  final CoverQzoneShowWebView webView;
  final Intent intent;

  public CoverIntentHandler(CoverQzoneShowWebView webView, Looper paramLooper, Intent intent)
  {
    super(paramLooper);
    this.webView = webView;
    this.intent = intent;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void handleMessage(Message msg)
  {
    // Only 203 leaves the switch and reaches the code below; every other value returns here.
    switch (msg.what)
    {
    default:
      return;
    case 203:
    }
    if ((msg.obj instanceof Bundle))
    {
      Bundle localBundle = (Bundle)msg.obj;
      // The bundle is merged into the intent only when the view already has a webviewWrapper, but
      // the load with true runs either way. Extras accumulate on the same stored intent across
      // repeated messages.
      if (this.webView.webviewWrapper != null)
        this.intent.putExtras(localBundle);
      this.webView.loadWithIntent(this.intent, true);
    }
  }
}
