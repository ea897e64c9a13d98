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

/**
 * Fetches pages through the WNS HTTP proxy and keeps per-URL request state in an LRU cache of 10
 * entries keyed by WnsProxyUtils.getCacheKey(url).
 */
public class QzoneWnsProxyService
  implements IQZoneServiceListener
{
  /**
   * Must match the case in onTaskResponse, or responses are dropped.
   */
  private static final int HTTP_TASK_TYPE = 100;
  private static final Singleton sInstance = new ServiceSingleton();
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
   * Sorts a proxied response by its headers. 304 marks a cache hit and keeps the stored copy. A
   * cache-offline value of "true" stores the body and forces a refresh; "store" stores it without
   * forcing one; any other value, or no header, deletes the stored copy, writes a temp copy and
   * forces a refresh.
   */
  private void handleCacheHeaders(QZoneResult paramQZoneResult)
  {
    String str1 = null;
    HttpRsp localHttpRsp = (HttpRsp)paramQZoneResult.getData();
    HttpResponsePackage localHttpResponsePackage;
    if (localHttpRsp != null)
      localHttpResponsePackage = new HttpResponsePackage(localHttpRsp);
    else
      localHttpResponsePackage = null;
    if ((!paramQZoneResult.getSucceed()) || (localHttpRsp == null))
      return;
    String str2 = localHttpRsp.rspinfo;
    if (QZLog.isDebugEnabled())
      QZLog.log("httpproxymap", 2, "receive httpproxy data: " + str2);
    // rspinfo must contain a blank line; indexOf returns -1 otherwise and substring throws.
    int i = str2.indexOf("\r\n\r\n");
    String str3 = paramQZoneResult.getBundle().getString("url");
    WnsHtmlState localWnsHtmlState = (WnsHtmlState)this.htmlStateCache.get(WnsProxyUtils.getCacheKey(str3));
    String str4 = localHttpResponsePackage.body;
    // header lines end at the first empty line
    String[] arrayOfString = str2.substring(0, i).split("\r\n");
    // Any "304" in the status line counts as not-modified.
    if (arrayOfString[0].contains("304"))
    {
      localWnsHtmlState.cacheHit = true;
      paramQZoneResult.getBundle().putBoolean("key_wns_cache_hit", true);
      return;
    }
    paramQZoneResult.getBundle().putBoolean("key_wns_cache_hit", false);
    localWnsHtmlState.cacheHit = false;
    String str5 = null;
    for (String str6 : arrayOfString)
    {
      // The value is the text between the first and second colon, e.g. "ETag: abc" gives "abc". A
      // value containing a colon is cut at that colon. Any line containing the substring is
      // matched.
      if (str6.toLowerCase().contains("cache-offline"))
        str5 = str6.split(":")[1].trim();
      if (str6.toLowerCase().contains("etag"))
        str1 = str6.split(":")[1].trim();
    }
    Uri localUri = Uri.parse(paramQZoneResult.getBundle().getString("url"));
    if ("true".equals(str5))
    {
      paramQZoneResult.getBundle().putString("wns_proxy_http_data", str4);
      paramQZoneResult.getBundle().putBoolean("need_force_refresh", true);
      localWnsHtmlState.needForceRefresh = true;
      localWnsHtmlState.wnsProxyHttpDataTemp = false;
      storeWnsData(localHttpResponsePackage, str1, localUri);
      return;
    }
    if ("store".equals(str5))
    {
      paramQZoneResult.getBundle().putString("wns_proxy_http_data", str4);
      paramQZoneResult.getBundle().putBoolean("need_force_refresh", false);
      storeWnsData(localHttpResponsePackage, str1, localUri);
      localWnsHtmlState.needForceRefresh = false;
      localWnsHtmlState.wnsProxyHttpDataTemp = false;
      return;
    }
    if ((str5 != null) && (!"false".equals(str5)))
    {
      paramQZoneResult.getBundle().putString("wns_proxy_http_data", str4);
      paramQZoneResult.getBundle().putBoolean("need_force_refresh", true);
      clearWnsData(localUri);
      saveTempCacheData(localHttpResponsePackage, localUri);
      localWnsHtmlState.needForceRefresh = true;
      localWnsHtmlState.wnsProxyHttpDataTemp = true;
      return;
    }
    paramQZoneResult.getBundle().putString("wns_proxy_http_data", str4);
    paramQZoneResult.getBundle().putBoolean("need_force_refresh", true);
    clearWnsData(localUri);
    saveTempCacheData(localHttpResponsePackage, localUri);
    localWnsHtmlState.needForceRefresh = true;
    localWnsHtmlState.wnsProxyHttpDataTemp = true;
  }

  /**
   * Marks the state finished before parsing so that later getProxyData calls replay it. A waiting
   * handler gets a copy once and is then cleared; the original result still goes to the task's
   * handler.
   */
  private void onHttpDataResponse(QZoneTask paramQZoneTask)
  {
    QZoneResult localQZoneResult = paramQZoneTask.getResult(1000103);
    String str = (String)paramQZoneTask.getParameter("url");
    WnsHtmlState localWnsHtmlState = (WnsHtmlState)this.htmlStateCache.get(WnsProxyUtils.getCacheKey(str));
    localWnsHtmlState.requestState = 2;
    HttpRsp localHttpRsp = (HttpRsp)paramQZoneTask.mRequest.rsp;
    if ((localHttpRsp != null) && (localQZoneResult.getSucceed()))
    {
      // The url is only put on success; handleCacheHeaders returns before reading it when the
      // result failed.
      localQZoneResult.getBundle().putString("url", (String)paramQZoneTask.getParameter("url"));
      localQZoneResult.setData(localHttpRsp);
    }
    else
    {
      localQZoneResult.setSucceed(false);
    }
    handleCacheHeaders(localQZoneResult);
    localWnsHtmlState.succeed = localQZoneResult.getSucceed();
    if (QZLog.isDebugEnabled())
      QZLog.log("wns_html", 2, "QzoneWnsProxyService onGetHttpData succed:" + localQZoneResult.getSucceed() + "url:" + str);
    if (localWnsHtmlState.pendingHandler != null)
    {
      QZoneResult localPendingResult = new QZoneResult(1000103);
      localPendingResult.setSucceed(localQZoneResult.getSucceed());
      localPendingResult.getBundle().putString("url", localWnsHtmlState.url);
      localPendingResult.getBundle().putBoolean("need_force_refresh", localWnsHtmlState.needForceRefresh);
      localPendingResult.getBundle().putBoolean("key_wns_cache_hit", localWnsHtmlState.cacheHit);
      localPendingResult.getBundle().putBoolean("wns_proxy_http_data_temp", localWnsHtmlState.wnsProxyHttpDataTemp);
      localPendingResult.sendToHandler(localWnsHtmlState.pendingHandler);
      localWnsHtmlState.pendingHandler = null;
    }
    paramQZoneTask.sendResultMsg(localQZoneResult);
  }

  /**
   * Replaces any earlier temp copy for this URI. The file is also marked for deletion when the VM
   * exits.
   */
  private static void saveTempCacheData(HttpResponsePackage paramHttpResponsePackage, Uri paramUri)
  {
    if (paramUri != null)
      try
      {
        String str = WnsProxyUtils.getTempCacheFilePath(BaseApplicationImpl.getContext(), paramUri);
        File localFile = new File(str);
        QZLog.log("wns_html", 2, "QzoneWnsProxyService saveTempCacheData fileName:" + str + ",file exsits:" + localFile.exists());
        if (localFile.exists())
          localFile.delete();
        localFile.createNewFile();
        localFile.deleteOnExit();
        FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
        try
        {
          localFileOutputStream.write(paramHttpResponsePackage.body.getBytes());
        }
        finally
        {
          localFileOutputStream.close();
        }
        return;
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        localFileNotFoundException.printStackTrace();
        return;
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
  }

  /**
   * Removes both the stored body and its ETag. The "eTag_" key must be built the same way here, in
   * storeWnsData and in requestHttpData, or the stored ETag no longer matches the file.
   */
  private static void clearWnsData(Uri paramUri)
  {
    if (paramUri != null)
    {
      String str = WnsProxyUtils.getCacheFilePath(BaseApplicationImpl.getContext(), paramUri);
      File localFile = new File(str);
      QZLog.log("wns_html", 2, "QzoneWnsProxyService clearWnsData fileName:" + str + ",file exsits:" + localFile.exists());
      if (localFile.exists())
        localFile.delete();
      LocalConfig.remove("eTag_" + WnsProxyUtils.getCacheKey(paramUri.toString()));
    }
  }

  /**
   * The ETag is saved even if writing the file failed; an empty ETag is never saved.
   */
  private void storeWnsData(HttpResponsePackage paramHttpResponsePackage, String paramString, Uri paramUri)
  {
    if (paramUri != null)
    {
      try
      {
        String str = WnsProxyUtils.getCacheFilePath(BaseApplicationImpl.getContext(), paramUri);
        File localFile = new File(str);
        QZLog.log("wns_html", 2, "QzoneWnsProxyService storeWnsData fileName:" + str + ",file exsits:" + localFile.exists());
        if (localFile.exists())
          localFile.delete();
        localFile.createNewFile();
        FileOutputStream localFileOutputStream = new FileOutputStream(localFile);
        try
        {
          localFileOutputStream.write(paramHttpResponsePackage.body.getBytes());
        }
        finally
        {
          localFileOutputStream.close();
        }
      }
      catch (FileNotFoundException localFileNotFoundException)
      {
        localFileNotFoundException.printStackTrace();
      }
      catch (IOException localIOException)
      {
        localIOException.printStackTrace();
      }
    }
    if ((!TextUtils.isEmpty(paramString)) && (paramUri != null))
      LocalConfig.putDefaultString("eTag_" + WnsProxyUtils.getCacheKey(paramUri.toString()), paramString);
  }

  /**
   * Returns true for URLs that are not proxied, since there is nothing to start. Returns false for
   * a null intent or when the request cannot be built.
   */
  public boolean attachWnsProxy(Intent paramIntent, String paramString)
  {
    if (paramIntent == null)
      return false;
    Uri localUri = Uri.parse(paramString);
    if (WnsProxyUtils.isWnsProxyUri(localUri))
    {
      paramIntent.putExtra("is_wns_proxy", true);
      return getInstance().requestHttpData(paramString, null);
    }
    return true;
  }

  public boolean attachWnsProxyWithHandler(Intent paramIntent, String paramString, Handler paramHandler)
  {
    if (paramIntent == null)
      return false;
    Uri localUri = Uri.parse(paramString);
    if (WnsProxyUtils.isWnsProxyUri(localUri))
    {
      // Gives the page any stored copy right away, before the fresh response arrives.
      paramIntent.putExtra("wns_proxy_http_data", WnsProxyUtils.getProxyHttpData(localUri));
      paramIntent.putExtra("is_wns_proxy", true);
      return getInstance().requestHttpData(paramString, paramHandler);
    }
    return true;
  }

  /**
   * A state with a url has already been requested. State 2 replays the finished result; state 1
   * registers the handler, replacing any earlier waiter, so only the last one is notified.
   * Anything else sends a new request.
   */
  public void getProxyData(String paramString, Handler paramHandler)
  {
    Object localObject = (WnsHtmlState)this.htmlStateCache.get(WnsProxyUtils.getCacheKey(paramString));
    if (!TextUtils.isEmpty(((WnsHtmlState)localObject).url))
    {
      QZLog.log("wns_html", 2, "QonzeWnsProxyService getProxyData命中缓存，reqState:" + ((WnsHtmlState)localObject).requestState);
      if (((WnsHtmlState)localObject).requestState == 2)
      {
        QZoneResult localQZoneResult = new QZoneResult(1000103);
        localQZoneResult.setSucceed(((WnsHtmlState)localObject).succeed);
        localQZoneResult.getBundle().putString("url", ((WnsHtmlState)localObject).url);
        localQZoneResult.getBundle().putBoolean("need_force_refresh", ((WnsHtmlState)localObject).needForceRefresh);
        localQZoneResult.getBundle().putBoolean("key_wns_cache_hit", ((WnsHtmlState)localObject).cacheHit);
        localQZoneResult.getBundle().putBoolean("wns_proxy_http_data_temp", ((WnsHtmlState)localObject).wnsProxyHttpDataTemp);
        localQZoneResult.sendToHandler(paramHandler);
        return;
      }
      if (((WnsHtmlState)localObject).requestState == 1)
      {
        ((WnsHtmlState)localObject).pendingHandler = paramHandler;
        return;
      }
      requestHttpData(paramString, paramHandler);
      return;
    }
    QZLog.log("wns_html", 2, "QonzeWnsProxyService getProxyData未命中缓存，reqState:" + ((WnsHtmlState)localObject).requestState);
    requestHttpData(paramString, paramHandler);
  }

  @Override
  public void onTaskResponse(QZoneTask paramQZoneTask)
  {
    switch (paramQZoneTask.mType)
    {
    case 100:
      onHttpDataResponse(paramQZoneTask);
      break;
    default:
      break;
    }
  }

  /**
   * Returns false when no command name can be taken from the path. The url is recorded in the
   * state even then, but requestState is left unchanged.
   */
  public boolean requestHttpData(String paramString, Handler paramHandler)
  {
    WnsHtmlState localWnsHtmlState = (WnsHtmlState)this.htmlStateCache.get(WnsProxyUtils.getCacheKey(paramString));
    localWnsHtmlState.url = paramString;
    Uri localUri = Uri.parse(paramString);
    if (localUri != null)
    {
      String str1 = localUri.getScheme() + "://" + localUri.getHost() + localUri.getPath();
      String str2 = localUri.getHost() + localUri.getPath();
    }
    JSONObject localJSONObject = new JSONObject();
    try
    {
      // The ETag is sent only when the cached file exists, because a 304 reply carries no body and
      // the page then needs the stored copy.
      localJSONObject.put("if_None_Match", (localUri != null) && (new File(WnsProxyUtils.getCacheFilePath(BaseApplicationImpl.getContext(), localUri)).exists()) ? LocalConfig.getString("eTag_" + WnsProxyUtils.getCacheKey(localUri.toString()), "") : "");
      localJSONObject.put("uri", paramString);
      localJSONObject.put("cookie", "uin=o0" + LoginData.getInstance().getUin() + "; skey=" + LoginData.getInstance().getSkey() + "; p_uin=o0" + LoginData.getInstance().getUin() + "; p_skey=" + LoginData.getInstance().getPskey(Util.getDomain(paramString, 2)) + "; qua=" + QUA.getQUA() + "; ");
      localJSONObject.put("no_Chunked", "true");
      localJSONObject.put("accept_Encoding", "identity");
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    String str3 = "Android Qzone/" + QUA.getQUA();
    HttpRequestPackage localHttpRequestPackage = new HttpRequestPackage(str3, localJSONObject);
    // The enum constants carry an "e" prefix in front of the method name.
    HttpReq localHttpReq = new HttpReq(EnumHttpMethod.convert("e" + localHttpRequestPackage.method).value(), localHttpRequestPackage.getHeaderString(), localHttpRequestPackage.getBodyString(), localHttpRequestPackage.host);
    String str4 = null;
    try
    {
      String str5 = Uri.parse(paramString).getPath();
      // The command name is the last path segment with dots replaced, e.g. "/m/index.html" gives
      // "index_html". A path ending in "/" gives an empty name.
      str4 = str5.substring(str5.lastIndexOf("/") + 1, str5.length());
      str4 = str4.replaceAll("\\.", "_");
    }
    catch (Exception localException)
    {
      // no usable file name; the empty check below rejects the request
    }
    if (TextUtils.isEmpty(str4))
      return false;
    // Set only once the request is known to be sent, so getProxyData does not wait on a request
    // that never started.
    localWnsHtmlState.requestState = 1;
    QzoneWnsHttpProxyRequest localQzoneWnsHttpProxyRequest = new QzoneWnsHttpProxyRequest(str4, LoginData.getInstance().getUin(), localHttpReq, "");
    QZoneTask localQZoneTask = new QZoneTask(localQzoneWnsHttpProxyRequest, paramHandler, this, 100);
    localQZoneTask.addParameter("url", paramString);
    QZoneBusinessLooper.getInstance().runTask(localQZoneTask);
    return true;
  }
}
