/*
 * Sets up a web view that carries the user's login as cookies and sends links with other schemes
 * out to other apps. Each constructor runs initView, which installs a SimpleWebViewClient and a
 * SimpleDownloadListener. Those classes read the activity context and the page listener back
 * through the static getters. initView then applies the render and web settings and writes the
 * mqzoneUin cookie. handleUrl decides, link by link, whether the page loads it itself or hands it
 * to the browser, another app or a JavaScript callback, and destroy wipes the shared cookie store.
 */
package com.syteria.personalize;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.common.account.LoginData;
import com.syteria.util.QZLog;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.util.VersionUtils;

import cooperation.qzone.QUA;

import unnamed.SimpleDownloadListener;
import unnamed.SimpleWebViewClient;

public class SimpleWebView extends WebView {

	/**
	 * Set only by the three-argument constructor; handleUrl and openInBrowser start activities
	 * through it, so views that leave the page need that constructor.
	 */
	private Context activityContext;
	private static final String ERROR_PAGE_URL = "file:///android_asset/html/error_page.html";
	/**
	 * Null unless the three-argument constructor supplied it.
	 */
	private SimpleWebView.onWebViewChanged listener;
	private WebViewClient webViewClient;
	private Context context;
	private static final String TAG = "SimpleWebView";

	// accessors for the client and download listener classes
	public static Context getActivityContext(SimpleWebView view) {
		return view.activityContext;
	}

	public static SimpleWebView.onWebViewChanged getListener(SimpleWebView view) {
		return view.listener;
	}

	public SimpleWebView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SimpleWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public SimpleWebView(Context context, Context activityContext, SimpleWebView.onWebViewChanged listener) {
		super(context);
		this.context = context;
		this.activityContext = activityContext;
		this.listener = listener;
		initView();
	}

	/**
	 * The client is created first so the field is non-null when installed; setInitialScale(0)
	 * leaves the starting zoom to the view's default.
	 */
	private void initView() {
		createWebViewClient();
		setWebViewClient(webViewClient);

		setAlwaysDrawnWithCacheEnabled(true);
		setDrawingCacheEnabled(true);
		setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

		setInitialScale(0);

		configureSettings();

		setUinCookie();
	}

	@Override
	public void destroy() {
		// Teardown order: hide and stop loading, drop cache and children, then release the view
		// with super.destroy. CookieManager is process-wide, so the closing steps clear every
		// site's cookies, not just this view's; createInstance runs first so
		// CookieSyncManager.getInstance has an instance to sync.
		setVisibility(View.GONE);
		stopLoading();
		clearCache(false);
		removeAllViews();
		if (Build.VERSION.SDK_INT > 7) {
			freeMemory();
		}
		setOnTouchListener(null);
		super.destroy();
		System.gc();
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}

	private void createWebViewClient() {
		webViewClient = new SimpleWebViewClient(this);
	}

	public void setLoginCookies(String url) {

		Uri uri = Uri.parse(url);
		final String host = uri.getHost();
		if (TextUtils.isEmpty(host)) {
			return;
		}

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);

		String cookie = ("sid=" + LoginData.getInstance().getUinLong() + ";");
		String cookie2 = ("skey=" + LoginData.getInstance().getSkey() + ";");
		String extra = "";
		if (!TextUtils.isEmpty(host) && host.endsWith("qq.com")) {
			extra = "domain=" + "qq.com" + ";path=/;";
		} else if (!TextUtils.isEmpty(host) && host.endsWith("syteria.com")) {
			extra = "domain=" + "syteria.com" + ";path=/;";
		} else {
			extra = "";
		}
		if (!TextUtils.isEmpty(extra)) {
			cookieManager.setCookie(uri.getScheme() + "://" + uri.getHost(), cookie + extra);
			cookieManager.setCookie(uri.getScheme() + "://" + uri.getHost(), cookie2 + extra);
		}

		CookieSyncManager.getInstance().sync();
	}

	public boolean handleUrl(String url) {
		boolean processed = false;
		Uri uri = Uri.parse(url);
		if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
			processed = false;
		} else {// handle custom schemes
			if ("browser".equals(uri.getScheme())) {// first alternative:
													// browser, opened as an
													// http url
				try {
					int pos = url.indexOf("//");
					if (pos > 0) {
						url = "http://" + url.substring(pos + 2);
					}
					openInBrowser(url);
				} catch (Exception e) {
					QZLog.e(TAG, "openSystemBrowser fail");
				}
			} else if ("cancel".equals(uri.getScheme())) { // second alternative:
															// pay
				String result = url.replace(uri.getScheme() + ":", "");
				if ("success".equals(result)) {// pay success
				}
			} else if ("pay://success".equals(url)) {
				return true;
			} else { // default handler: third alternative
				if (url.contains("about:blank")) {
					return processed;
				}

				try {
					Intent intent = null;
					if ("openapp".equals(uri.getScheme())) {// launch other
															// app
						int pos = url.indexOf("//");
						String parts[] = new String[3];
						if (pos > 0) {
							String info = url.substring(pos + 2);
							parts = info.split("/");
						}

						if (parts.length < 2) {// only a package name: use its launch intent
							String packageName = parts[0];
							intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
						} else {
							String packageName = parts[0];
							String className = parts[0] + "." + parts[1];
							intent = new Intent();
							intent.setComponent(new ComponentName(packageName, className));
							intent.setAction(android.content.Intent.ACTION_VIEW);
							// a page starts only what any other app may start: an exported activity
							if (!context.getPackageManager().getActivityInfo(intent.getComponent(), 0).exported) {
								// This, like a NameNotFoundException from getActivityInfo for an
								// absent class, lands in the outer catch and makes the page run
								// runAppFail.
								throw new ActivityNotFoundException(className);
							}
						}
					} else {
						QZLog.i(TAG, "new activity: " + uri.getScheme() + " " + url);
						intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
					}
					try {
						activityContext.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						QZLog.e("QzoneWebviewBaseController", "uri error", e);
						// Rethrown after logging so the outer catch reports failure instead of
						// runAppSuc running.
						throw e;
					}
					// A javascript: URL runs the named function in the current page, so the page
					// must define runAppSuc and runAppFail.
					loadUrl("javascript:runAppSuc()");
				} catch (Exception e) {
					loadUrl("javascript:runAppFail()");
				}
			}
			// Each other scheme reaching here counts as handled, cancel included, so the view does
			// not try to load it.
			processed = true;
		}
		return processed;
	}

	public void openInBrowser(String url) {
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		activityContext.startActivity(intent);
	}

	/**
	 * Runs once from initView, before any cookie is set. Besides the view setup, it enables
	 * JavaScript, DOM storage and zoom. It also sets a 10 MB app cache (1024*1024*10 = 10,485,760
	 * bytes) in the app's private cache directory and appends Qzone/ plus the QUA string to the
	 * user agent.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected WebSettings configureSettings() {
		requestFocus();
		setFocusableInTouchMode(true);
		setDownloadListener(new SimpleDownloadListener(this));

		if (VersionUtils.isHoneycomb()) {
			removeJavascriptInterface("searchBoxJavaBridge_");
		}

		setVisibility(View.VISIBLE);
		setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		clearCache(false);
		if (Build.VERSION.SDK_INT > 7) {
			freeMemory();
		}
		System.gc();

		WebSettings settings = getSettings();
		// Any Throwable here is swallowed so the remaining settings still apply.
		try {
			settings.setJavaScriptEnabled(true);
		} catch (Throwable e) {
		}
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setNeedInitialFocus(true);
		settings.setUseWideViewPort(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);

		if (Build.VERSION.SDK_INT > 7) {
			settings.setLoadWithOverviewMode(true);
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setDomStorageEnabled(true);
			settings.setDatabasePath(context.getFilesDir() + "/databases/webview/");
		}
		settings.setAppCacheMaxSize(1024 * 1024 * 10);
		settings.setAppCachePath(context.getDir("cache", Context.MODE_PRIVATE).getPath());
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);

		settings.setUserAgentString(settings.getUserAgentString() + " Qzone/" + QUA.getQUA());
		return settings;
	}

	/**
	 * Last CookieSyncManager from createInstance; setUinCookie and setCookiesForUrl each refresh
	 * it before syncing.
	 */
	private CookieSyncManager syncManager;

	/**
	 * Runs during construction, so it creates the CookieSyncManager that setLoginCookies later
	 * syncs through.
	 */
	private void setUinCookie() {
		syncManager = CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		String cookie = ("mqzoneUin=" + LoginData.getInstance().getUinLong() + ";");
		cookieManager.setCookie("http://qzs.qq.com", cookie);
		syncManager.sync();
	}

	/**
	 * Writes sid, skey and uin (prefixed o, e.g. uin=o12345;) on both the bare and the
	 * dot-prefixed domain. The domain comes from the URL's host when it ends in qq.com or
	 * syteria.com; otherwise url_header chooses it, so a page on another host still gets cookies
	 * for the family named there. Non-http(s) URLs, empty hosts and unmatched hosts return without
	 * writing or syncing; a null read-back after syncing is only logged.
	 */
	public void setCookiesForUrl(String url, String url_header) {
		syncManager = CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();

		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		String scheme = uri.getScheme();
		if (!"http".equals(scheme) && !"https".equals(scheme)) {
			return;
		}

		if (TextUtils.isEmpty(host)) {
			return;
		}

		String sidCookie = "sid=" + LoginData.getInstance().getSid() + ";";
		String skeyCookie = "skey=" + LoginData.getInstance().getSkey() + ";";
		String uinCookie = "uin=o" + LoginData.getInstance().getUinLong() + ";";
		if (host.endsWith("qq.com")) {
			setCookies(cookieManager, "qq.com", sidCookie, skeyCookie, uinCookie);
			setCookies(cookieManager, ".qq.com", sidCookie, skeyCookie, uinCookie);
		} else if (host.endsWith("syteria.com")) {
			setCookies(cookieManager, "syteria.com", sidCookie, skeyCookie, uinCookie);
			setCookies(cookieManager, ".syteria.com", sidCookie, skeyCookie, uinCookie);
		} else if (url_header != null && !TextUtils.isEmpty(url_header) && url_header.endsWith("qq.com")) {
			host = "qq.com";
			setCookies(cookieManager, host, sidCookie, skeyCookie, uinCookie);
			setCookies(cookieManager, "." + host, sidCookie, skeyCookie, uinCookie);
		} else if (url_header != null && !TextUtils.isEmpty(url_header) && url_header.endsWith("syteria.com")) {
			host = "syteria.com";
			setCookies(cookieManager, host, sidCookie, skeyCookie, uinCookie);
			setCookies(cookieManager, "." + host, sidCookie, skeyCookie, uinCookie);
		} else {
			return;
		}
		syncManager.sync();

		if(CookieManager.getInstance().getCookie(url) == null){
			QZLog.d(TAG, "SET COOKIE FAILED,mStrUrl=" + url);
		}
	}

	/**
	 * Sets each cookie in order on the same host; no cookies means no calls.
	 */
	private static void setCookies(CookieManager cookieManager, String host, String... cookies) {
		for (int i = 0; i < cookies.length; i++) {
			cookieManager.setCookie(host, cookies[i]);
		}
	}

	/** Told of the pages the web view loads: started, finished, or failed with an error. */
	public interface onWebViewChanged {
		void onPageStarted(String url);

		void onPageFinished(String url);

		void onReceivedError(int errorCode, String description);
	}
}
