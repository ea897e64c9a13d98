// Stand-in for the outside web view SDK's cookie manager: extends android.webkit.CookieManager and
// hands every call on to the platform's cookie manager.
package com.tencent.smtt.sdk;

import android.webkit.ValueCallback;

/**
 * One lazily made instance wraps the platform's cookie manager and passes each call straight to
 * it, with no state of its own, so cookies set through this class are the ones the platform
 * WebView reads and sends.
 */
public class CookieManager extends android.webkit.CookieManager {
    private static CookieManager instance;

    private final android.webkit.CookieManager base;

    private CookieManager(android.webkit.CookieManager base) {
        this.base = base;
    }

    public static synchronized CookieManager getInstance() {
        if (instance == null) {
            instance = new CookieManager(android.webkit.CookieManager.getInstance());
        }
        return instance;
    }

    @Override
    public void setAcceptCookie(boolean accept) {
        base.setAcceptCookie(accept);
    }

    @Override
    public boolean acceptCookie() {
        return base.acceptCookie();
    }

    @Override
    public void setAcceptThirdPartyCookies(android.webkit.WebView webview, boolean accept) {
        base.setAcceptThirdPartyCookies(webview, accept);
    }

    @Override
    public boolean acceptThirdPartyCookies(android.webkit.WebView webview) {
        return base.acceptThirdPartyCookies(webview);
    }

    @Override
    public void setCookie(String url, String value) {
        base.setCookie(url, value);
    }

    @Override
    public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
        base.setCookie(url, value, callback);
    }

    @Override
    public String getCookie(String url) {
        return base.getCookie(url);
    }

    @Override
    public String getCookie(String url, boolean privateBrowsing) {
        return base.getCookie(url, privateBrowsing);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void removeSessionCookie() {
        base.removeSessionCookie();
    }

    @Override
    public void removeSessionCookies(ValueCallback<Boolean> callback) {
        base.removeSessionCookies(callback);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        base.removeAllCookie();
    }

    @Override
    public void removeAllCookies(ValueCallback<Boolean> callback) {
        base.removeAllCookies(callback);
    }

    @Override
    public boolean hasCookies() {
        return base.hasCookies();
    }

    @Override
    public boolean hasCookies(boolean privateBrowsing) {
        return base.hasCookies(privateBrowsing);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void removeExpiredCookie() {
        base.removeExpiredCookie();
    }

    @Override
    public void flush() {
        base.flush();
    }

    @Override
    protected boolean allowFileSchemeCookiesImpl() {
        return android.webkit.CookieManager.allowFileSchemeCookies();
    }

    @Override
    protected void setAcceptFileSchemeCookiesImpl(boolean accept) {
        android.webkit.CookieManager.setAcceptFileSchemeCookies(accept);
    }
}
