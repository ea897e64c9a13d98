package com.syteria.app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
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
import com.tencent.component.media.image.ImageManager;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.FileUtils;
import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.network.utils.thread.PriorityThreadPool;
import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.msf.sdk.MsfSdkUtils;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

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
    /** Avatar requests sent to the host, by avatar id: when each was asked for and its retries. */
    public final java.util.concurrent.ConcurrentHashMap<String, RetryInfo> avatarRetryInfos = new java.util.concurrent.ConcurrentHashMap<String, RetryInfo>();
    private BroadcastReceiver headReceiver = null;
    private volatile Executor executor = null;

	@Override
	public int getThreadCount(boolean useAllCores)
	{
		int cpuNum = PerformanceUtil.getCpuCores();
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
	public int getThreadPoolSize()
	{
		// The plug-in's own process may use every core; other processes leave one free.
		return getThreadCount(isMainProcess());
	}

	@Override
	public Executor getExecutor()
	{
		if (this.executor == null)
			synchronized (this)
			{
				if (this.executor == null)
					this.executor = Executors.newFixedThreadPool(getThreadPoolSize());
			}
		return this.executor;
	}

	@Override
	public String getCacheDir(Context context)
	{
		return ImageManager.defaultCacheDir(context);
	}

	/** Number of image files now in the image cache folder. */
	@Override
	public int getCacheCount()
	{
		Context context = ImageManagerEnv.getContext();
		String dir = context == null ? null : getCacheDir(context);
		File[] files = TextUtils.isEmpty(dir) ? null : new File(dir).listFiles();
		int count = 0;
		if (files != null)
			for (File file : files)
				if (file.isFile())
					count++;
		return count;
	}

	/** An image is cached under its url without the mType parameter, whatever type asked for it. */
	@Override
	public String getCacheKey(String url)
	{
		return TextUtils.isEmpty(url) ? url : removeMtype(url);
	}

	/** Bytes the image disk cache may fill: more on mounted external storage than in the app's data. */
	@Override
	public long getDiskCacheSize()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? 100L * 1024 * 1024 : 40L * 1024 * 1024;
	}

	/** Bytes of the memory cache: a quarter of the per-app memory class. */
	@Override
	public int getMemoryCacheSize()
	{
		Context context = ImageManagerEnv.getContext();
		ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryClass = am == null ? 16 : am.getMemoryClass();
		return memoryClass * 1024 * 1024 / 4;
	}

	@Override
	public boolean isDebugMode()
	{
		return QZLog.isDebugEnabled();
	}

	@Override
	public boolean isHardwareAccelerated()
	{
		// Views are hardware accelerated by default from API 14 on.
		return Build.VERSION.SDK_INT >= 14;
	}

	@Override
	public boolean isWifiConnected(Context context)
	{
		return context != null && NetworkUtils.isWifiConnected(context);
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
	public boolean isMainProcess()
	{
		// The image library's own process is the plug-in's ":qzone" process; an unknown process
		// name counts as another process.
		String processName = getProcessName(ImageManagerEnv.getContext());
		return processName != null && processName.contains(":qzone");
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

	/**
	 * Asks the host for the avatars (heads) of the given uins; its answer comes back as the head
	 * response broadcast, which the receiver registered by registerReceiver hands to submitTask.
	 */
	public static void requestAvatars(ImageEnvImpl impl, java.util.ArrayList uins)
	{
		if (uins == null || uins.isEmpty())
			return;
		java.util.ArrayList<String> uinList = new java.util.ArrayList<String>();
		for (Object uin : uins)
		{
			if (uin != null)
				uinList.add(String.valueOf(uin));
		}
		com.syteria.util.broadcast.BroadcastManager.getInstance().sendGetHeadRequest(uinList);
	}

	/** Asks the host again for avatars whose earlier request got no answer (see requestAvatars). */
	public static void reloadAvatars(ImageEnvImpl impl, java.util.ArrayList uins)
	{
		requestAvatars(impl, uins);
	}

	@Override
	public boolean isGifEnabled()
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

	public int getScreenWidth()
	{
		return BaseConfig.getScreenWidth();
	}

	public int getScreenHeight()
	{
		return BaseConfig.getScreenHeight();
	}

	@Override
	public boolean moveFile(File source, File target)
	{
		if (source == null || target == null || !source.exists())
			return false;
		// A rename is enough on one file system; otherwise the file is copied and the source
		// removed once the copy succeeded.
		if (source.renameTo(target))
			return true;
		if (!FileUtils.copyFiles(source, target))
			return false;
		source.delete();
		return true;
	}

	@Override
	public void reportError(Throwable throwable)
	{
		if (throwable != null)
			QZLog.e("ImageEnvImpl", "image error: " + throwable, throwable);
	}

	public boolean shouldUseMemoryCache()
	{
		return true;
	}

	public boolean shouldUseExternalCache()
	{
		return true;
	}

	@Override
	public String getDiskCacheDirName(boolean isExternal)
	{
		if (isExternal)
			return "Android" + File.separator + "data" + File.separator + "com.syteria" + File.separator + "cache";
		return CacheManager.getCacheRootPath();
	}

	@Override
	public IDownloader createDownloader(ImageDownloaderListener listener)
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

	public String removeMtype(String url)
	{
		return QZoneUrlCommUtils.removeParam(url, "mType");
	}

	@Override
	public String getFilePath(String url)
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
	public boolean isDiskCacheEnabled()
	{
		return true;
	}

	@Override
	public String resolveUrl(String url, ImageLoader.Options options)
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
