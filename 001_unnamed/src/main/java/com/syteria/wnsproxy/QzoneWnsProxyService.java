/*
 * Fetches pages through a proxy request and tracks each URL's request progress in
 * `htmlStateCache`, keyed by `WnsProxyUtils.getCacheKey(url)`. `requestHttpData` builds the HTTP
 * headers and a `HttpReq`, marks the state as in flight, and queues a task of type 100 on the
 * business looper. When the task returns, `onTaskResponse` passes it to `onHttpDataResponse`,
 * which marks the state done and lets `handleCacheHeaders` read the response headers. Depending on
 * the cache-offline header, the body goes to a lasting cache file with its ETag, or to a temp file
 * after the lasting copy is cleared. `getProxyData` reuses the shared state: a finished request is
 * replayed at once, and a running one gets the caller's handler, which is notified on completion.
 */
package com.syteria.wnsproxy;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessLooper;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.module.vipcomponent.common.Singleton;
import com.tencent.biz.common.util.Util;
import com.tencent.common.app.BaseApplicationImpl;

import cooperation.qzone.QUA;
import cooperation.qzone.util.WnsProxyUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import mqq.app.MobileQQ;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ServiceSingleton;
import unnamed.WnsHtmlStateCache;

import wns_proxy.EnumHttpMethod;
import wns_proxy.HttpReq;
import wns_proxy.HttpRsp;

public class QzoneWnsProxyService
  implements IQZoneServiceListener
{
  /**
   * Matches the literal 100 given to each `QZoneTask` in `requestHttpData` and checked in
   * `onTaskResponse`.
   */
  private static final int HTTP_TASK_TYPE = 100;
  private static final Singleton sInstance = new ServiceSingleton();
  /**
   * Per-URL `WnsHtmlState` entries that requests, responses and `getProxyData` all read and
   * change. `requestState` is 1 once a task is queued and 2 once its response is handled.
   */
  LruCache htmlStateCache;

  // Accessor constructor used by the singleton holder.
  public QzoneWnsProxyService(WnsHtmlStateCache cache)
  {
    this();
  }

  private QzoneWnsProxyService()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      System.out.print(MobileQQ.class);
    this.htmlStateCache = new WnsHtmlStateCache(this, 10);
  }

  public static QzoneWnsProxyService getInstance()
  {
    return (QzoneWnsProxyService)sInstance.get(null);
  }

  /**
   * Only the header block up to the first blank line is parsed. A status line containing "304"
   * marks a cache hit and leaves the files untouched. Otherwise the cache-offline value picks the
   * storage: "true" stores lasting data and forces a refresh; "store" stores it without a refresh;
   * any other value, or no header, clears the lasting copy and writes a temp file.
   */
  private void handleCacheHeaders(QZoneResult result)
  {
    String etag = null;
    HttpRsp rsp = (HttpRsp)result.getData();
    HttpResponsePackage responsePackage;
    if (rsp != null)
      responsePackage = new HttpResponsePackage(rsp);
    else
      responsePackage = null;
    // A failed result or a missing `HttpRsp` leaves the bundle and the state as they are.
    if ((!result.getSucceed()) || (rsp == null))
      return;
    String rspInfo = rsp.rspinfo;
    if (QZLog.isDebugEnabled())
      QZLog.log("httpproxymap", 2, "receive httpproxy data: " + rspInfo);
    int i = rspInfo.indexOf("\r\n\r\n");
    String url = result.getBundle().getString("url");
    WnsHtmlState state = (WnsHtmlState)this.htmlStateCache.get(WnsProxyUtils.getCacheKey(url));
    String body = responsePackage.body;
    // header lines end at the first empty line
    String[] headerLines = rspInfo.substring(0, i).split("\r\n");
    if (headerLines[0].contains("304"))
    {
      state.cacheHit = true;
      result.getBundle().putBoolean("key_wns_cache_hit", true);
      return;
    }
    result.getBundle().putBoolean("key_wns_cache_hit", false);
    state.cacheHit = false;
    String cacheOffline = null;
    // Matching is case-insensitive and by substring, and a later matching line overwrites an
    // earlier one. The value is the text between the first and second colon, trimmed. For example,
    // "Cache-Offline: store" gives "store".
    for (String headerLine : headerLines)
    {
      if (headerLine.toLowerCase().contains("cache-offline"))
        cacheOffline = headerLine.split(":")[1].trim();
      if (headerLine.toLowerCase().contains("etag"))
        etag = headerLine.split(":")[1].trim();
    }
    Uri uri = Uri.parse(result.getBundle().getString("url"));
    if ("true".equals(cacheOffline))
    {
      result.getBundle().putString("wns_proxy_http_data", body);
      result.getBundle().putBoolean("need_force_refresh", true);
      state.needForceRefresh = true;
      state.wnsProxyHttpDataTemp = false;
      storeWnsData(responsePackage, etag, uri);
      return;
    }
    if ("store".equals(cacheOffline))
    {
      result.getBundle().putString("wns_proxy_http_data", body);
      result.getBundle().putBoolean("need_force_refresh", false);
      storeWnsData(responsePackage, etag, uri);
      state.needForceRefresh = false;
      state.wnsProxyHttpDataTemp = false;
      return;
    }
    // Any value other than "true", "store" or "false" lands here and is handled like a missing
    // header below.
    if ((cacheOffline != null) && (!"false".equals(cacheOffline)))
    {
      result.getBundle().putString("wns_proxy_http_data", body);
      result.getBundle().putBoolean("need_force_refresh", true);
      clearWnsData(uri);
      saveTempCacheData(responsePackage, uri);
      state.needForceRefresh = true;
      state.wnsProxyHttpDataTemp = true;
      return;
    }
    result.getBundle().putString("wns_proxy_http_data", body);
    result.getBundle().putBoolean("need_force_refresh", true);
    clearWnsData(uri);
    saveTempCacheData(responsePackage, uri);
    state.needForceRefresh = true;
    state.wnsProxyHttpDataTemp = true;
  }

  /**
   * Sets `requestState` to 2 before parsing, so `getProxyData` replays this outcome instead of
   * waiting. A missing response body turns the result into a failure, which `handleCacheHeaders`
   * then skips.
   */
  private void onHttpDataResponse(QZoneTask task)
  {
    QZoneResult result = task.getResult(1000103);
    String url = (String)task.getParameter("url");
    WnsHtmlState state = (WnsHtmlState)this.htmlStateCache.get(WnsProxyUtils.getCacheKey(url));
    state.requestState = 2;
    HttpRsp rsp = (HttpRsp)task.mRequest.rsp;
    if ((rsp != null) && (result.getSucceed()))
    {
      result.getBundle().putString("url", (String)task.getParameter("url"));
      result.setData(rsp);
    }
    else
    {
      result.setSucceed(false);
    }
    handleCacheHeaders(result);
    state.succeed = result.getSucceed();
    if (QZLog.isDebugEnabled())
      QZLog.log("wns_html", 2, "QzoneWnsProxyService onGetHttpData succed:" + result.getSucceed() + "url:" + url);
    // A caller that arrived while the request was running gets a fresh result built from the
    // stored state. The handler is then cleared so it is notified only once.
    if (state.pendingHandler != null)
    {
      QZoneResult pendingResult = new QZoneResult(1000103);
      pendingResult.setSucceed(result.getSucceed());
      pendingResult.getBundle().putString("url", state.url);
      pendingResult.getBundle().putBoolean("need_force_refresh", state.needForceRefresh);
      pendingResult.getBundle().putBoolean("key_wns_cache_hit", state.cacheHit);
      pendingResult.getBundle().putBoolean("wns_proxy_http_data_temp", state.wnsProxyHttpDataTemp);
      pendingResult.sendToHandler(state.pendingHandler);
      state.pendingHandler = null;
    }
    // The task's own handler, given in `requestHttpData`, receives the full result, which also
    // holds the body.
    task.sendResultMsg(result);
  }

  /**
   * Replaces any earlier temp file for this URI and marks the new one for deletion at VM exit. The
   * body is written with the platform default charset. I/O errors are printed, and the file may be
   * left empty or missing.
   */
  private static void saveTempCacheData(HttpResponsePackage responsePackage, Uri uri)
  {
    if (uri != null)
      try
      {
        String path = WnsProxyUtils.getTempCacheFilePath(BaseApplicationImpl.getContext(), uri);
        File file = new File(path);
        QZLog.log("wns_html", 2, "QzoneWnsProxyService saveTempCacheData fileName:" + path + ",file exsits:" + file.exists());
        if (file.exists())
          file.delete();
        file.createNewFile();
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        try
        {
          out.write(responsePackage.body.getBytes());
        }
        finally
        {
          out.close();
        }
        return;
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
        return;
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
  }

  /**
   * Removing the stored ETag as well means the next request sends an empty `if_None_Match`.
   */
  private static void clearWnsData(Uri uri)
  {
    if (uri != null)
    {
      String path = WnsProxyUtils.getCacheFilePath(BaseApplicationImpl.getContext(), uri);
      File file = new File(path);
      QZLog.log("wns_html", 2, "QzoneWnsProxyService clearWnsData fileName:" + path + ",file exsits:" + file.exists());
      if (file.exists())
        file.delete();
      LocalConfig.remove("eTag_" + WnsProxyUtils.getCacheKey(uri.toString()));
    }
  }

  /**
   * The ETag is saved even if writing the file failed. `requestHttpData` only sends it while the
   * cache file exists.
   */
  private void storeWnsData(HttpResponsePackage responsePackage, String etag, Uri uri)
  {
    if (uri != null)
    {
      try
      {
        String path = WnsProxyUtils.getCacheFilePath(BaseApplicationImpl.getContext(), uri);
        File file = new File(path);
        QZLog.log("wns_html", 2, "QzoneWnsProxyService storeWnsData fileName:" + path + ",file exsits:" + file.exists());
        if (file.exists())
          file.delete();
        file.createNewFile();
        FileOutputStream out = new FileOutputStream(file);
        try
        {
          out.write(responsePackage.body.getBytes());
        }
        finally
        {
          out.close();
        }
      }
      catch (FileNotFoundException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    if ((!TextUtils.isEmpty(etag)) && (uri != null))
      LocalConfig.putDefaultString("eTag_" + WnsProxyUtils.getCacheKey(uri.toString()), etag);
  }

  /**
   * Returns true without doing anything for URLs that are not proxy URIs. For proxy URIs, the
   * result tells whether a request was queued. No handler is given, so the outcome is only kept in
   * the state for a later `getProxyData`.
   */
  public boolean attachWnsProxy(Intent intent, String url)
  {
    if (intent == null)
      return false;
    Uri uri = Uri.parse(url);
    if (WnsProxyUtils.isWnsProxyUri(uri))
    {
      intent.putExtra("is_wns_proxy", true);
      return getInstance().requestHttpData(url, null);
    }
    return true;
  }

  /**
   * Unlike `attachWnsProxy`, this also puts the currently available proxy data for the URI into
   * the intent before starting the request.
   */
  public boolean attachWnsProxyWithHandler(Intent intent, String url, Handler handler)
  {
    if (intent == null)
      return false;
    Uri uri = Uri.parse(url);
    if (WnsProxyUtils.isWnsProxyUri(uri))
    {
      intent.putExtra("wns_proxy_http_data", WnsProxyUtils.getProxyHttpData(uri));
      intent.putExtra("is_wns_proxy", true);
      return getInstance().requestHttpData(url, handler);
    }
    return true;
  }

  /**
   * A state with a URL but neither `requestState` 1 nor 2 had a request rejected earlier, so it is
   * requested again. Only one handler can wait at a time: a second caller during a running request
   * replaces the first.
   */
  public void getProxyData(String url, Handler handler)
  {
    Object state = (WnsHtmlState)this.htmlStateCache.get(WnsProxyUtils.getCacheKey(url));
    if (!TextUtils.isEmpty(((WnsHtmlState)state).url))
    {
      QZLog.log("wns_html", 2, "QonzeWnsProxyService getProxyData命中缓存，reqState:" + ((WnsHtmlState)state).requestState);
      if (((WnsHtmlState)state).requestState == 2)
      {
        QZoneResult result = new QZoneResult(1000103);
        result.setSucceed(((WnsHtmlState)state).succeed);
        result.getBundle().putString("url", ((WnsHtmlState)state).url);
        result.getBundle().putBoolean("need_force_refresh", ((WnsHtmlState)state).needForceRefresh);
        result.getBundle().putBoolean("key_wns_cache_hit", ((WnsHtmlState)state).cacheHit);
        result.getBundle().putBoolean("wns_proxy_http_data_temp", ((WnsHtmlState)state).wnsProxyHttpDataTemp);
        result.sendToHandler(handler);
        return;
      }
      if (((WnsHtmlState)state).requestState == 1)
      {
        ((WnsHtmlState)state).pendingHandler = handler;
        return;
      }
      requestHttpData(url, handler);
      return;
    }
    QZLog.log("wns_html", 2, "QonzeWnsProxyService getProxyData未命中缓存，reqState:" + ((WnsHtmlState)state).requestState);
    requestHttpData(url, handler);
  }

  @Override
  public void onTaskResponse(QZoneTask task)
  {
    switch (task.mType)
    {
    case 100:
      onHttpDataResponse(task);
      break;
    default:
      break;
    }
  }

  /**
   * `state.url` is set even when the request is rejected further down; in that case `requestState`
   * is left unchanged.
   */
  public boolean requestHttpData(String url, Handler handler)
  {
    WnsHtmlState state = (WnsHtmlState)this.htmlStateCache.get(WnsProxyUtils.getCacheKey(url));
    state.url = url;
    Uri uri = Uri.parse(url);
    if (uri != null)
    {
      String str1 = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
      String str2 = uri.getHost() + uri.getPath();
    }
    JSONObject json = new JSONObject();
    try
    {
      // A conditional ETag is sent only while the lasting cache file exists; otherwise an empty
      // string is sent, so the server returns a full body.
      json.put("if_None_Match", (uri != null) && (new File(WnsProxyUtils.getCacheFilePath(BaseApplicationImpl.getContext(), uri)).exists()) ? LocalConfig.getString("eTag_" + WnsProxyUtils.getCacheKey(uri.toString()), "") : "");
      json.put("uri", url);
      json.put("cookie", "uin=o0" + LoginData.getInstance().getUin() + "; skey=" + LoginData.getInstance().getSkey() + "; p_uin=o0" + LoginData.getInstance().getUin() + "; p_skey=" + LoginData.getInstance().getPskey(Util.getDomain(url, 2)) + "; qua=" + QUA.getQUA() + "; ");
      json.put("no_Chunked", "true");
      json.put("accept_Encoding", "identity");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    String userAgent = "Android Qzone/" + QUA.getQUA();
    HttpRequestPackage requestPackage = new HttpRequestPackage(userAgent, json);
    // The method enum is looked up by the package's method name with "e" put in front.
    HttpReq httpReq = new HttpReq(EnumHttpMethod.convert("e" + requestPackage.method).value(), requestPackage.getHeaderString(), requestPackage.getBodyString(), requestPackage.host);
    String pageName = null;
    try
    {
      String path = Uri.parse(url).getPath();
      // The page name is the last path segment with dots replaced by underscores; for example,
      // "/m/index.html" gives "index_html". A path ending in "/" gives an empty name.
      pageName = path.substring(path.lastIndexOf("/") + 1, path.length());
      pageName = pageName.replaceAll("\\.", "_");
    }
    catch (Exception e)
    {
      // no usable file name; the empty check below rejects the request
    }
    // Without a page name, no task is queued and `requestState` is not set to 1.
    if (TextUtils.isEmpty(pageName))
      return false;
    state.requestState = 1;
    QzoneWnsHttpProxyRequest request = new QzoneWnsHttpProxyRequest(pageName, LoginData.getInstance().getUin(), httpReq, "");
    QZoneTask task = new QZoneTask(request, handler, this, 100);
    // `onHttpDataResponse` reads this parameter to find the state entry again.
    task.addParameter("url", url);
    QZoneBusinessLooper.getInstance().runTask(task);
    return true;
  }
}
