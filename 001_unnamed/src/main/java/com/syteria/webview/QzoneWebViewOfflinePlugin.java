/*
 * A web view plugin that passes the string data of one event type to
 * QzoneOfflinePluginJsForQQ.handleOfflineJs and hands back that handler's result; every other
 * event type gets null.
 */
package com.syteria.webview;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.webviewplugin.WebViewPlugin;

import cooperation.qzone.webviewplugin.QzoneOfflinePluginJsForQQ;

import mqq.app.MobileQQ;

public class QzoneWebViewOfflinePlugin extends WebViewPlugin
{
    public QzoneWebViewOfflinePlugin()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            System.out.print(MobileQQ.class);
        }
    }

    @Override
    protected Object handleEvent(String data, int type)
    {
        if(type == 0x0b)// only event type 0x0b is forwarded to the offline JS handler
        {
            return callOfflineJs(data);
        }
        return null;
    }
    
    private Object callOfflineJs(String data)
    {
        // Whatever the handler returns, null included, goes back unchanged to handleEvent's
        // caller.
        return QzoneOfflinePluginJsForQQ.handleOfflineJs(data);
    }
}
