/*
 * Base of the downloaders: it holds the shared configuration, such as handlers, strategies,
 * timeouts, proxy, executor, file cache and an optional resume transfer, and turns the many
 * download overloads into one DownloadRequest passed to the abstract doDownload. Subclasses supply
 * the actual transfer, start, shutdown and cancellation. Setters only store values, except that
 * the url rewriter is forwarded to the resume transfer and the IP and port strategies are also
 * registered with the DownloaderFactory instance of the same context. Url rewriting and cache keys
 * go through rewriteUrl, which falls back to the original url when a rewriter yields nothing.
 */
package com.tencent.component.network.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.common.DownloadUtils;
import com.tencent.component.network.downloader.handler.DownloadHandler;
import com.tencent.component.network.downloader.handler.ReportHandler;
import com.tencent.component.network.downloader.handler.ResultHandler;
import com.tencent.component.network.downloader.impl.strategy.QzoneResumeTransfer;
import com.tencent.component.network.downloader.strategy.DownloadPreprocessStrategy;
import com.tencent.component.network.downloader.strategy.IPStrategy;
import com.tencent.component.network.downloader.strategy.KeepAliveStrategy;
import com.tencent.component.network.downloader.strategy.PortConfigStrategy;
import com.tencent.component.network.downloader.strategy.ResumeTransfer;
import com.tencent.component.network.module.cache.FileCacheManager;
import com.tencent.component.network.module.cache.file.FileCache;
import com.tencent.component.network.utils.thread.PriorityThreadPool;

import java.util.UUID;
import java.util.concurrent.Executor;

import org.apache.http.HttpHost;

public abstract class Downloader
{
  protected Downloader.NetworkFlowStatistics flowStatistics;
  protected StringTransformer urlRewriter;
  protected ReportHandler reportHandler;
  protected ResultHandler resultHandler;
  protected DownloadHandler progressHandler;
  protected KeepAliveStrategy keepAliveStrategy;
  protected IPStrategy ipStrategy;
  protected PortConfigStrategy portConfigStrategy;
  protected DownloadPreprocessStrategy preprocessStrategy;
  protected ReportHandler secondaryReportHandler;
  protected IPStrategy secondaryIpStrategy;
  protected String tag;
  protected PriorityThreadPool threadPool;
  protected FileCache cache;
  protected HttpHost proxyHost;
  protected Context context = null;
  protected ResumeTransfer resumeTransfer;
  protected Downloader.DownloadMode downloadMode = Downloader.DownloadMode.FastMode;
  /**
   * Both timeouts stay 0 until setTimeouts; this class only stores them.
   */
  protected int connectTimeout = 0;

  protected int readTimeout = 0;

  public Downloader(Context context, String tag) {
    this.context = context;
    this.tag = tag;
    // The file cache comes from FileCacheManager for this context and is the one later handed to
    // any resume transfer built here.
    this.cache = FileCacheManager.getCache(this.context);
  }

  public abstract void start();

  public abstract void shutdown();

  public void setTimeouts(int connectTimeout, int readTimeout) {
    this.connectTimeout = connectTimeout;
    this.readTimeout = readTimeout;
  }

  public DownloadPreprocessStrategy getPreprocessStrategy() {
    return this.preprocessStrategy;
  }

  public KeepAliveStrategy getKeepAliveStrategy() {
    return this.keepAliveStrategy;
  }

  public void setDownloadMode(Downloader.DownloadMode downloadMode) {
    this.downloadMode = downloadMode;
  }

  public void setFlowStatistics(Downloader.NetworkFlowStatistics flowStatistics) {
    this.flowStatistics = flowStatistics;
  }

  public void setUrlRewriter(StringTransformer urlRewriter) {
    this.urlRewriter = urlRewriter;
    // Forwarded to an existing resume transfer; a transfer built later gets the current rewriter
    // in setResumeTransfer, so the two setters may be called in either order.
    if (this.resumeTransfer != null)
      this.resumeTransfer.setUrlRewriter(this.urlRewriter);
  }

  @Deprecated
  public void setReportHandler(ReportHandler reportHandler)
  {
    this.reportHandler = reportHandler;
  }

  public void setSecondaryReportHandler(ReportHandler secondaryReportHandler) {
    this.secondaryReportHandler = secondaryReportHandler;
  }

  public void setResultHandler(ResultHandler resultHandler) {
    this.resultHandler = resultHandler;
  }

  public void setProgressHandler(DownloadHandler progressHandler) {
    this.progressHandler = progressHandler;
  }

  public void setPreprocessStrategy(DownloadPreprocessStrategy preprocessStrategy) {
    this.preprocessStrategy = preprocessStrategy;
  }

  public void setIpStrategy(IPStrategy ipStrategy) {
    // Besides keeping its own reference, the strategy is registered with the factory instance for
    // this context; setSecondaryIpStrategy and setPortConfigStrategy do the same.
    this.ipStrategy = ipStrategy;
    DownloaderFactory.getInstance(this.context).setIpStrategy(this.ipStrategy);
  }

  public void setSecondaryIpStrategy(IPStrategy secondaryIpStrategy) {
    this.secondaryIpStrategy = secondaryIpStrategy;
    DownloaderFactory.getInstance(this.context).setBackupIpStrategy(this.secondaryIpStrategy);
  }

  public void setKeepAliveStrategy(KeepAliveStrategy keepAliveStrategy) {
    this.keepAliveStrategy = keepAliveStrategy;
  }

  public void setPortConfigStrategy(PortConfigStrategy portConfigStrategy) {
    this.portConfigStrategy = portConfigStrategy;
    DownloaderFactory.getInstance(this.context).setPortConfigStrategy(this.portConfigStrategy);
  }

  public abstract void download(String paramString, Downloader.DownloadListener paramDownloadListener);

  public abstract void downloadAsync(String paramString, Downloader.DownloadListener paramDownloadListener);

  public abstract void cancel(String paramString);

  /**
   * Cancels only the request of this url that reports to the given listener; other listeners of
   * the same url keep their download.
   */
  public abstract void cancel(String url, Downloader.DownloadListener listener);

  /**
   * Stops the download of url altogether: unlike cancel(url, listener), which drops only the
   * given listener's request, every request of the url ends.
   */
  public void abort(String url, Downloader.DownloadListener listener) {
    cancel(url);
  }

  public void setExecutor(Executor paramExecutor) {
    // A null executor clears the pool; any other is wrapped in a new PriorityThreadPool on each
    // call, replacing the previous one.
    if (paramExecutor == null)
      this.threadPool = null;
    else
      this.threadPool = new PriorityThreadPool(paramExecutor);
  }

  public void setProxyHost(HttpHost proxyHost)
  {
    this.proxyHost = proxyHost;
  }

  public void enableResume(boolean paramBoolean)
  {
    // Replaces any resume transfer with a new one that has no url list.
    setResumeTransfer(paramBoolean, null, false);
  }

  public void setResumeTransfer(boolean paramBoolean1, String[] paramArrayOfString, boolean paramBoolean2)
  {
    // A fresh transfer is built on every call, even when disabled, replacing the previous one; its
    // name joins "tmp_", the context tag, "_" and this downloader's tag.
    QzoneResumeTransfer localQzoneResumeTransfer = new QzoneResumeTransfer(this.context, "tmp_" + DownloadUtils.getContextTag(this.context) + "_" + this.tag, this.cache, true);
    localQzoneResumeTransfer.enabled = paramBoolean1;
    localQzoneResumeTransfer.setUrlRewriter(this.urlRewriter);
    // The url list and its flag are applied only for a non-empty array.
    if ((paramArrayOfString != null) && (paramArrayOfString.length > 0))
      localQzoneResumeTransfer.setUrls(paramArrayOfString, paramBoolean2);
    this.resumeTransfer = localQzoneResumeTransfer;
  }

  public void resetResumeTransfer() {
    // Leaves a disabled transfer in place rather than none.
    enableResume(false);
  }

  public abstract boolean doDownload(DownloadRequest paramDownloadRequest, boolean paramBoolean);

  public final boolean download(String paramString1, String paramString2, Downloader.DownloadListener paramDownloadListener)
  {
    // The convenience overloads end in downloadInternal: download(url, second, listener) passes
    // true as the doDownload flag, the downloader's current mode, the second string wrapped in a
    // one-element array, and false for resumable; an empty second string returns false before any
    // request is made.
    return download(paramString1, paramString2, true, paramDownloadListener);
  }

  public final boolean download(String paramString1, String paramString2, boolean paramBoolean, Downloader.DownloadListener paramDownloadListener)
  {
    return TextUtils.isEmpty(paramString2) ? false : download(paramString1, paramString2, paramBoolean, paramDownloadListener, this.downloadMode);
  }

  public final boolean download(String paramString1, String paramString2, boolean paramBoolean, Downloader.DownloadListener paramDownloadListener, Downloader.DownloadMode paramDownloadMode)
  {
    return TextUtils.isEmpty(paramString2) ? false : download(paramString1, new String[] { paramString2 }, paramBoolean, paramDownloadListener, paramDownloadMode);
  }

  public final boolean download(String paramString, String[] paramArrayOfString, boolean paramBoolean, Downloader.DownloadListener paramDownloadListener)
  {
    // Through these array overloads the request is never resumable.
    return downloadInternal(paramString, paramArrayOfString, false, paramBoolean, paramDownloadListener, this.downloadMode);
  }

  public final boolean download(String paramString, String[] paramArrayOfString, boolean paramBoolean, Downloader.DownloadListener paramDownloadListener, Downloader.DownloadMode paramDownloadMode)
  {
    return downloadInternal(paramString, paramArrayOfString, false, paramBoolean, paramDownloadListener, paramDownloadMode);
  }

  public final boolean downloadInternal(String paramString, String[] paramArrayOfString, boolean paramBoolean1, boolean paramBoolean2, Downloader.DownloadListener paramDownloadListener, Downloader.DownloadMode paramDownloadMode)
  {
    boolean bool = false;
    // An invalid url or a null array returns false without calling doDownload; an empty array is
    // still passed on.
    if (DownloadUtils.isValidUrl(paramString)) {
      if (paramArrayOfString == null) {
        return bool;
      }
      DownloadRequest localDownloadRequest = new DownloadRequest(paramString, paramArrayOfString, paramBoolean1, paramDownloadListener);
      // The mode is set after construction, overriding the request's FastMode default.
      localDownloadRequest.downloadMode = paramDownloadMode;
      bool = doDownload(localDownloadRequest, paramBoolean2);
    }
    return bool;
  }

  public String rewriteUrl(String paramString) {
    // A rewriter result that is null or empty falls back to the input, so e.g. a rewriter
    // returning "" leaves the url unchanged.
    String str = this.urlRewriter == null ? paramString : this.urlRewriter.rewrite(paramString);
    return TextUtils.isEmpty(str) ? paramString : str;
  }

  public HttpHost getProxyHost() {
    return this.proxyHost;
  }

  protected String buildCacheKey(String paramString) {
    String str = rewriteUrl(paramString);
    // The key is the decimal String.hashCode of the rewritten url, so urls with equal rewrites
    // share a key; only a null or empty url gets a random UUID, which differs on each call.
    return TextUtils.isEmpty(str) ? UUID.randomUUID().toString() : String.valueOf(str.hashCode());
  }

  /**
   * Told about each download's end (exactly one of canceled, failed or succeed) and about its
   * progress while bytes arrive.
   */
  public interface DownloadListener {
    void onDownloadCanceled(String url);

    void onDownloadFailed(String url, DownloadResult result);

    void onDownloadSucceed(String url, DownloadResult result);

    /**
     * progress runs from 0 to 1; totalSize is the content length, or -1 when the server gives
     * none.
     */
    void onDownloadProgress(String url, long totalSize, float progress);
  }

  /**
   * FastMode tries the request once per url; StrictMode also retries a failed transfer.
   */
  public enum DownloadMode {
    FastMode,
    StrictMode
  }

  /**
   * Receives the number of bytes each download moved over the network.
   */
  public interface NetworkFlowStatistics {
    void onNetworkFlow(String url, long bytes);
  }
}
