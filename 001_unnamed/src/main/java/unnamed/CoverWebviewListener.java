/*
 * Web view listener that hides the cover web view's loading indicator, when the progress bar
 * exists, by removing the bar's indeterminate drawable.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;
import com.syteria.proxy.covercomponent.adapter.IWebviewWrapper;

import mqq.app.MobileQQ;

public class CoverWebviewListener
  implements IWebviewWrapper.IWebviewListener
{
  final CoverQzoneShowWebView webView;

  public CoverWebviewListener(CoverQzoneShowWebView webView)
  {
    this.webView = webView;
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  @Override
  public void hideLoadingIndicator()
  {
    // The bar is fetched twice and null-checked first; only its drawable is cleared, and its
    // visibility is left unchanged.
    if (CoverQzoneShowWebView.getProgressBar(this.webView) != null)
      CoverQzoneShowWebView.getProgressBar(this.webView).setIndeterminateDrawable(null);
  }
}
