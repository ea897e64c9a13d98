package com.syteria.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.syteria.component.cache.CacheManager;
import com.syteria.config.BaseConfig;
import com.syteria.network.downloader.DownloaderManager;
import com.syteria.util.PerformanceUtil;
import com.syteria.util.QZLog;
import com.syteria.util.ToastUtil;
import com.syteria.util.jump.QZoneUrlCommUtils;
import com.tencent.component.media.IDownloader;
import com.tencent.component.media.ImageManagerEnv;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.FileUtils;
import com.tencent.component.network.utils.thread.PriorityThreadPool;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.sdk.MsfSdkUtils;

import java.io.File;

import mqq.app.MobileQQ;

import unnamed.HeadResponseReceiver;
import unnamed.HeadResponseTask;
import unnamed.ImageDownloadListener;
import unnamed.ImageDownloader;

public class ImageEnvImpl extends ImageManagerEnv
{
    private static boolean sEnabled = true;
    private static volatile boolean sAllowDownload = true;
    
    public ImageManagerEnv.ImageDownloaderListener imageDownloaderListener = null;
    IDownloader imageDownloader = null;
    public Downloader downloader = null;
    public Downloader.DownloadListener downloaderListener = null;
    private BroadcastReceiver headReceiver = null;

	@Override
	public int getThreadCount(boolean useAllCores)
	{
		int cpuNum = PerformanceUtil.getCpuCount();
		// A reported count below one is clamped to one so the pool always gets at least a single
		// thread.
		int cpuNumLimit = cpuNum < 1 ? 1 : cpuNum;
		// Holds one core back for other work unless all cores are requested, but never drops below
		// one.
		if ((!useAllCores) && (cpuNumLimit > 1))
			cpuNumLimit--;
		// only a single thread below API 14
		if (Build.VERSION.SDK_INT < 14)
			cpuNumLimit = 1;
		return cpuNumLimit;
	}

	@Override
	public String getProcessName(Context context) {
		return MobileQQ.processName;
	}

	public static void registerReceiver(ImageEnvImpl impl, Context context)
	{
		impl.registerHeadReceiver(context);
	}

	@Override
	public boolean isQzoneProcess(Context context)
	{
		// The process name must not be null here, or this throws.
		return getProcessName(context).contains(":qzone");
	}

	@Override
	public void showToast(int taskId, Context context, CharSequence msg, int duration)
	{
		// The given duration and task id are ignored; every toast uses duration 1.
		ToastUtil.showToast(msg, 1);
	}

	public static void submitTask(ImageEnvImpl impl, Intent intent)
	{
		impl.submitIntent(intent);
	}

	@Override
	public boolean isEnabled()
	{
		return sEnabled;
	}

	public static void setEnabled(boolean enalbe)
	{
		sEnabled = enalbe;
	}

	public static void setAllowDownload(boolean allow)
	{
		sAllowDownload = allow;
	}
	public static boolean isDownloadAllowed()
	{
		return sAllowDownload;
	}

	@Override
	public int getScreenWidth()
	{
		return BaseConfig.getScreenWidth();
	}

	@Override
	public int getScreenHeight()
	{
		return BaseConfig.getScreenHeight();
	}

	@Override
	public boolean copyFiles(File source, File target)
	{
		return FileUtils.copyFiles(source, target);
	}

	@Override
	public void reportException(Throwable throwable)
	{
	}

	@Override
	public boolean shouldUseMemoryCache()
	{
		return true;
	}

	@Override
	public boolean shouldUseExternalCache()
	{
		return true;
	}

	@Override
	public String getCacheDirPath(boolean isExternal)
	{
		if (isExternal)
			return "Android" + File.separator + "data" + File.separator + "com.syteria" + File.separator + "cache";
		return CacheManager.getCacheRootPath();
	}

	@Override
	public IDownloader getDownloader(ImageDownloaderListener listener)
	{
		// Double-checked creation: the downloader and both listeners are built once, and later
		// listener arguments are ignored.
		if (this.imageDownloader == null)
			synchronized (this)
			{
				if (this.imageDownloader == null)
				{
					try
					{
						// A failure to obtain the shared downloader is logged and leaves it null;
						// the wrapper is still created.
						this.downloader = DownloaderManager.getInstance().getImageDownloader();
					} catch (Throwable e) {
						QZLog.printException(e);
						this.downloader = null;
					}
					if (this.downloader == null)
					{
						QZLog.e("QZLog", "ImageEnvImpl no downloader available");
					}

					this.imageDownloaderListener = listener;
					this.downloaderListener = new ImageDownloadListener(this);
					this.imageDownloader = new ImageDownloader(this);
				}
			}
		return this.imageDownloader;
	}

	public static boolean isAvatarUrl(String url)
	{
		return hasAvatarPrefix(url);
	}

	@Override
	public String removeMtype(String url)
	{
		return QZoneUrlCommUtils.removeParam(url, "mType");
	}

	@Override
	public String convertAvatarUrl(String url)
	{
		if (!(TextUtils.isEmpty(url)))
		{
			// The avatar scheme prefix is stripped before the remainder is resolved to a local
			// avatar path.
			if (url.startsWith("avatar://"))
				url = url.substring("avatar://".length());
			url = QQAppInterface.getAvatarPath(url);
		}
		return url;
	}

	@Override
	public boolean isAvatarSupported()
	{
		return true;
	}

	@Override
	public String addMtype(String url, ImageLoader.Options options)
	{
		if (!(TextUtils.isEmpty(url)))
			url = MsfSdkUtils.insertMtype(((options != null) && (!(TextUtils.isEmpty(options.mtype)))) ? options.mtype : "qzPicd", url);
		return url;
	}

	private static boolean hasAvatarPrefix(String url)
	{
		return TextUtils.isEmpty(url) ? false : url.startsWith("avatar://");
	}

	private void registerHeadReceiver(Context context) {
		if (this.headReceiver == null) {
			synchronized (this) {
				// The receiver is created only once; a failed registration still keeps the
				// instance, so later calls do not retry.
				if (this.headReceiver == null) {
					this.headReceiver = new HeadResponseReceiver(this);
					try {
						IntentFilter filter = new IntentFilter();
						filter.addAction("com.tencent.qqhead.getheadresp");
						// Only senders holding the head-response permission can deliver this
						// broadcast.
						context.registerReceiver(this.headReceiver, filter, "com.tencent.qqhead.permission.getheadresp", null);
					} catch (Exception e) {
						QZLog.printException(e);
					}
				}
			}
		}
	}

	private void submitIntent(Intent intent) {
		if (intent != null) {
			// Head responses are handled off the main thread at high priority; a null intent is
			// dropped.
			PriorityThreadPool.getDefault().submit(new HeadResponseTask(this, intent), PriorityThreadPool.Priority.HIGH);
		}
	}

	/** When an avatar was last asked for (ms) and how often it has been asked again since. */
	public static class RetryInfo {
		public long requestTime;
		public int retryCount;
	}
}
