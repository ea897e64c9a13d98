/*
 * Requests HTTP data for the cover web view's URL and stores what CoverEnv.Webso returns for that
 * URL in the intent under wns_proxy_http_data. It then posts a WebviewHttpDataCallback to the
 * view's main handler, which loads the view with that intent.
 */
package unnamed;

import android.content.Intent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;
import com.syteria.proxy.covercomponent.env.CoverEnv;

import mqq.app.MobileQQ;

/**
 *  先取 http 数据放入 intent，再回到主线程加载
 */
public class WebviewHttpDataTask implements Runnable {
    final CoverQzoneShowWebView view;
    final Intent intent;

    public WebviewHttpDataTask(CoverQzoneShowWebView view, Intent intent) {
        this.view = view;
        this.intent = intent;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        CoverEnv.Webso.requestHttpData(CoverQzoneShowWebView.getCoverUrl(view), CoverQzoneShowWebView.getMainHandler(view));
        intent.putExtra("wns_proxy_http_data", CoverEnv.Webso.getHttpData(CoverQzoneShowWebView.getCoverUrl(view)));
        // The callback is posted only after the extra is set, so load sees the updated intent.
        CoverQzoneShowWebView.getMainHandler(view).post(new WebviewHttpDataCallback(this));

    }
    
}
