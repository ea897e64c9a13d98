/*
 * Hands out downloaders. A process-wide factory instance lazily builds one shared "image"
 * downloader and one shared "common" downloader, while the static newDownloader and
 * newHighPriorityDownloader build a new downloader on each call. The factory constructor passes
 * the application context to Global.init, and every downloader is built with Global.getContext();
 * the static builders return null while that context is null. init stores the download config and
 * log in separate holders without touching the instance. The IP and port strategies are plain
 * fields that callers set and read back.
 */
package com.tencent.component.network;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.downloader.StringTransformer;
import com.tencent.component.network.downloader.handler.DownloadHandler;
import com.tencent.component.network.downloader.impl.DefaultDownloader;
import com.tencent.component.network.downloader.impl.DownloaderRegistry;
import com.tencent.component.network.downloader.strategy.IPStrategy;
import com.tencent.component.network.downloader.strategy.PortConfigStrategy;
import com.tencent.component.network.module.base.DownloadConfigHolder;
import com.tencent.component.network.module.base.LogManager;
import com.tencent.component.network.module.base.inter.IDownloadConfig;
import com.tencent.component.network.module.base.inter.Log;
import com.tencent.component.network.module.common.ExecutorManager;

import java.util.concurrent.Executor;

import unnamed.DownloaderInitListener;
import unnamed.HandlerCallback;

public class DownloaderFactory
{
    private static final byte[] LOCK;
    /**
     * volatile so the double-checked test in getInstance sees a fully constructed factory from any
     * thread.
     */
    private static volatile DownloaderFactory instance;
    private Downloader commonDownloader;
    private DownloadHandler handlerCallback;
    private Downloader imageDownloader;

    protected IPStrategy ipStrategy;

    private PortConfigStrategy portConfigStrategy;

    protected IPStrategy backupIpStrategy;

    static
    {
        instance = null;
        // An empty array used only as the monitor while creating the singleton.
        LOCK = new byte[0];
    }

    private DownloaderFactory(Context paramContext)
    {
        this.handlerCallback = new HandlerCallback(this);
        // Only the application context reaches Global, whatever kind of context the caller passes.
        Global.init(paramContext.getApplicationContext());
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * the argument.
     */
    public static DownloaderFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null)
                    instance = new DownloaderFactory(context);
            }
        }

        return instance;
    }

    public static Downloader newDownloader(String paramString) {
        return newDownloader(paramString, null, null);
    }

    /**
     * Builds a downloader with the given name and the value 2, or returns null when the name is
     * empty or Global has no context. The third argument goes to the shared ExecutorManager and
     * the second goes to the new downloader.
     */
    public static Downloader newDownloader(String paramString, Executor executor, Executor downloader) {
        DefaultDownloader localDefaultDownloader = null;
        if ((Global.getContext() != null) && (!TextUtils.isEmpty(paramString))) {
            ExecutorManager.getInstance().setExecutor(downloader);
            localDefaultDownloader = new DefaultDownloader(Global.getContext(), paramString, 2);
            localDefaultDownloader.setExecutor(executor);
        }
        return localDefaultDownloader;
    }

    public static void init(IDownloadConfig paramIDownloadConfig, Log paramLog) {
        DownloadConfigHolder.setConfig(paramIDownloadConfig);
        LogManager.setLog(paramLog);
    }

    public static Downloader newHighPriorityDownloader(String paramString) {
        return newHighPriorityDownloader(paramString, null, null);
    }

    public static Downloader newHighPriorityDownloader(String paramString, Executor executor1, Executor executor2) {
        DefaultDownloader localDefaultDownloader = null;
        if ((Global.getContext() != null) && (!TextUtils.isEmpty(paramString))) {
            ExecutorManager.getInstance().setExecutor(executor2);
            localDefaultDownloader = new DefaultDownloader(Global.getContext(), paramString, 1);
            localDefaultDownloader.setExecutor(executor1);
            // Unlike newDownloader, this uses the value 1 and registers the result in
            // DownloaderRegistry.
            DownloaderRegistry.register(localDefaultDownloader);
        }
        return localDefaultDownloader;
    }

    public Downloader getImageDownloader() {
        if (this.imageDownloader != null) {
            return this.imageDownloader;
        }

        // A second null check under the factory's lock, so two threads racing past the first check
        // build only one image downloader.
        synchronized (this) {
            if (this.imageDownloader != null)
                return this.imageDownloader;

            DefaultDownloader downloader = new DefaultDownloader(Global.getContext(), "image", 1);

            downloader.setUrlRewriter(StringTransformer.DEFAULT_URL_REWRITER);
            // Only the image downloader gets the factory's progress handler and init listener; the
            // common one is built without them.
            downloader.setProgressHandler(handlerCallback);
            downloader.resetResumeTransfer();
            downloader.setInitListener(new DownloaderInitListener(this));

            this.imageDownloader = downloader;
            return downloader;
        }
    }

    public IPStrategy getIpStrategy() {
        return this.ipStrategy;
    }

    public PortConfigStrategy getPortConfigStrategy() {
        return this.portConfigStrategy;
    }

    public void setIpStrategy(IPStrategy ipStrategy) {
        this.ipStrategy = ipStrategy;
    }

    public void setPortConfigStrategy(PortConfigStrategy portConfigStrategy) {
        this.portConfigStrategy = portConfigStrategy;
    }

    public Downloader getCommonDownloader() {
        if (this.commonDownloader != null) {
            return this.commonDownloader;
        }

        synchronized (this) {
            if (this.commonDownloader != null)
                return this.commonDownloader;

            DefaultDownloader downloader = new DefaultDownloader(Global.getContext(), "common", 2);
            downloader.setUrlRewriter(StringTransformer.DEFAULT_URL_REWRITER);
            downloader.resetResumeTransfer();

            this.commonDownloader = downloader;
            return downloader;
        }
    }

    public IPStrategy getBackupIpStrategy() {
        return this.backupIpStrategy;
    }

    public void setBackupIpStrategy(IPStrategy ipStrategy) {
        this.backupIpStrategy = ipStrategy;
    }

}
