/*
 * Starts a Webso load of the given URL; the cover web view's Webso callback receives the result,
 * and only the view and URL from construction are kept.
 */
package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.covercomponent.ui.CoverQzoneShowWebView;
import com.syteria.proxy.covercomponent.env.CoverEnv;

import mqq.app.MobileQQ;

/**
 *  启动Webso加载
 */
public class WebsoLoadTask implements Runnable {

    final CoverQzoneShowWebView view;
    final String url;

    public WebsoLoadTask(CoverQzoneShowWebView view, String url) {
        this.view = view;
        this.url = url;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        CoverEnv.Webso.startLoad(url, CoverQzoneShowWebView.getWebsoCallback(view));
    }

}
