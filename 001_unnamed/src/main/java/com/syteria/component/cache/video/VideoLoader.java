/*
 * Resolves a video URL or local path to a cached file, starts a background fetch when no valid
 * file exists, and posts start, progress, success and failure callbacks to the main thread.
 * loadVideo builds a pooled entry keyed by toCacheKey and registers the caller's listener in a
 * multimap keyed by that entry. Entries compare by key, so only the first registration for a key
 * does the lookup or submits a fetch, and later callers for the same URL wait on the same
 * callbacks. The static bridge methods let other classes that receive this loader, such as the
 * fetch task and the download listener, reach its private helpers. listenerMap is guarded by its
 * own lock, while cacheService and downloader are created lazily without locking.
 */
package com.syteria.component.cache.video;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.file.FileCacheService;
import com.syteria.network.downloader.VideoDownloaderManager;
import com.syteria.util.MultiHashMap;
import com.syteria.util.QZLog;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.thread.PriorityThreadPool;

import cooperation.qzone.util.UrlKeyGenerator;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;

import unnamed.FailedNotifyTask;
import unnamed.ProgressNotifyTask;
import unnamed.StartNotifyTask;
import unnamed.SuccessNotifyTask;
import unnamed.VideoDownloadListener;
import unnamed.VideoFetchTask;

/**
 * 视频下载的管理器.
 */
public class VideoLoader {

	/**文件前缀*/
	public static final String FILE_PREFIX = "file://";
	
	/**
	 * Fetched from CacheManager on the first getCacheService call and kept after that.
	 */
	private FileCacheService cacheService;
	
	public FileCacheService getCacheService() {
		if (cacheService == null) {
			cacheService = CacheManager.getFileCacheService();
		}
		return cacheService;
	}

	/**每个Entry对应的监听器*/
	private final MultiHashMap listenerMap = new MultiHashMap();

	/**
	 * Callbacks reach implementations through tasks posted to mainHandler, so they run on the main
	 * looper.
	 */
	public interface VideoLoadListener {

		void onStart(String url);

		void onProgress(String url, float progress, long total);

		void onSuccess(String url, String filePath);

		void onFailed(String url) ;
	}

	/**
	 * The bridges from here to postProgress only forward to the private instance helpers, passing
	 * their arguments through unchanged.
	 */
	public static Downloader.DownloadListener newDownloadListener(VideoLoader loader, VideoEntry entry) {
		return loader.createDownloadListener(entry);
	}

	public static Downloader downloaderOf(VideoLoader loader) {
		return loader.obtainDownloader();
	}

	public static Collection listenersOf(VideoLoader loader, VideoEntry entry, boolean clear) {
		return loader.fetchListeners(entry, clear);
	}

	public static void resolveFileInfoOf(VideoLoader loader, VideoEntry entry) {
		loader.resolveFileInfo(entry);
	}

	public static void postFailed(VideoLoader loader, VideoEntry entry, Collection listeners) {
		loader.notifyFailed(entry, listeners);
	}

	public static boolean checkValidFile(File file) {
		return isValidFile(file);
	}

	public static void postStart(VideoLoader loader, VideoEntry entry, Collection listeners) {
		loader.notifyStart(entry, listeners);
	}

	public static void postSuccess(VideoLoader loader, VideoEntry entry, Collection listeners) {
		loader.notifySuccess(entry, listeners);
	}

	public static void postProgress(VideoLoader loader, VideoEntry entry, Collection listeners, float progress, long totalSize) {
		loader.notifyProgress(entry, listeners, progress, totalSize);
	}
	
	/**
	 * Returns the local path at once when a valid file exists. Otherwise it submits a
	 * VideoFetchTask at HIGH priority and returns null, and the result then arrives only through
	 * the registered listeners.
	 */
	private String resolveFilePath(VideoEntry entry) {
		String filePath = null;
		// 判断本地有没有文件
		if (TextUtils.isEmpty(entry.filePath)) {
			resolveFileInfo(entry);
		}

		if (!TextUtils.isEmpty(entry.filePath)) {
			filePath = entry.filePath;
		} else {
			// 本地呀没有文件,启动任务从网络上抓去
			String url = entry.url;
			VideoFetchTask task = new VideoFetchTask(this, entry, url);
			PriorityThreadPool.getDefault().submit(task, PriorityThreadPool.Priority.HIGH);
		}
		return filePath;
	}

	private Downloader.DownloadListener createDownloadListener(VideoEntry entry) {
		return new VideoDownloadListener(this, entry);
	}

	/** 解析文件名和存储路径*/
	private void resolveFileInfo(VideoEntry entry) {
		if (entry != null) {
			File file = getLocalFile(entry.url);
			if (file != null) {
				entry.filePath = file.getAbsolutePath();
				entry.fileName = file.getName();
			}else {
				entry.fileName = toHashKey(entry.key);
			}
		}

	}
	
	/**
	 * 根据Key获取本地缓存。
	 * 
	 * @param key 事先保存在缓存里面的Key
	 * @return 本地有效的文件，没有时返回null
	 */
	public File getLocalFile(String key) {
		File file = null;
		if (!TextUtils.isEmpty(key)) {
			final String fileKey = normalizePath(key);
			// For network URLs, normalizePath leaves the URL unchanged, so the cache key is
			// generated from the URL itself, falls back to the URL when empty, and is then hashed
			// to name the cache file. A local path is used directly as a file.
			if (URLUtil.isNetworkUrl(key)) {
				String cacheKey = UrlKeyGenerator.INSTANCE.generate(fileKey);
				if (TextUtils.isEmpty(cacheKey)) {
					cacheKey = fileKey;
				}
                final String keyHash = toHashKey(cacheKey);
                						
                file = getCacheService().getCacheFile(keyHash);
			} else {
				file = new File(fileKey);
			}
			// Only a regular file with length above 0 counts, so a missing file, a directory or an
			// empty file all give null.
			if (!isValidFile(file)) {
				// 文件不存在或者为空
				file = null;
			}
		}
		return file;
	}


	/**
	 * Null for a null or empty key. The result is the decimal int hash, so different keys can map
	 * to the same name.
	 */
	private static String toHashKey(String key) {
		return TextUtils.isEmpty(key) ? null : String.valueOf(key.hashCode());
	}

	/** 判断制定的文件是否是合法的文件*/
	private static boolean isValidFile(File file) {
		return file != null && file.isFile() && file.length() > 0;
	}
	
	
	/**
	 * 根据URL创建Entry，Key为URL对应的缓存Key。
	 */
	private static VideoEntry createEntry(String url) {
		// The key is computed the same way getLocalFile derives its cache key for network URLs,
		// before hashing.
		VideoEntry entry = VideoEntry.obtain(toCacheKey(url));
		entry.url = url;
		return entry;
	}

	/**
	 * 往指定的Entry上面注册监听器。
	 * 
	 * @param entry 正在下载的Entry
	 * @param listener 监听器
	 * @return 如果返回ture说明是第一次注册监听器
	 */
	private boolean registerListener(VideoEntry entry, VideoLoadListener listener) {
		// A null listener is never stored and returns false, so no lookup or fetch starts.
		if (listener != null) {
			
			boolean firstRegister = false;
			synchronized (listenerMap) {

				// The count is read and the add is made under the same lock, so only one caller
				// per key can see 0. For example, if two calls come for the same URL, the first
				// sees 0 and returns true, and the second sees 1 and returns false.
				final int countBeforeRegister = listenerMap.sizeOf(entry);
				listenerMap.add(entry, listener);

				if (countBeforeRegister == 0) {
					firstRegister = true;
				}
			}
			return firstRegister;
		}
		return false;
	}
	
	private Collection fetchListeners(VideoEntry entry, boolean clear) {
		return fetchListenersInto(entry, clear, null);
	}

	/** 从map里面获取到所有的监听器，如果 clear 参数是true，表示需要清楚map里面的数据，否则不需要清楚*/
	private Collection fetchListenersInto(VideoEntry entry, boolean clear,
			Collection outCollection) {
		synchronized (listenerMap) {
			// With clear set, the whole set for the key is removed, so the next registration for
			// that key counts as first again. The cast assumes the map stores HashSet values.
			HashSet set = (clear) ? ((HashSet) listenerMap
					.remove(entry))
					: (HashSet) listenerMap.get(entry);

			// When a collection is supplied, it is emptied and filled from the set, and it stays
			// empty when no set exists. Otherwise the set itself is returned, and it may be null.
			if (outCollection != null) {
				outCollection.clear();
				if (set != null) {
					outCollection.addAll(set);
				}
			} else {
				outCollection = set;
			}
		}
		return outCollection;
	}
	
	/**根据URL地址，解析成一个合法的文件路径*/
	public static String normalizePath(String url) {
		if (TextUtils.isEmpty(url)) {
			url = null;
		} else if (!URLUtil.isNetworkUrl(url)) {
			if (url.startsWith(FILE_PREFIX)) {
				url = url.substring(FILE_PREFIX.length());
			}
			if (!url.startsWith(File.separator)) {
				url = File.separator + url;
			}
		}
		return url;
	}
	
	public static String toCacheKey(String url) {
		// Null or empty input is returned as is. Otherwise the generated key is used, and the
		// normalized path is used when that key is empty.
		if (!TextUtils.isEmpty(url)) {
			String localPath = normalizePath(url);
			String cacheKey = UrlKeyGenerator.INSTANCE.generate(localPath);
			if (TextUtils.isEmpty(cacheKey)) {
				cacheKey = localPath;
			}
            return cacheKey;
		}
		return url;
	}
	
	private static VideoLoader instance;
	
	
	/**
	 * The check is repeated inside the class lock, so two threads racing on the first call still
	 * end up with one instance.
	 */
	public static VideoLoader getInstance() {
		VideoLoader temp = instance;
		if (temp == null) {
			synchronized (VideoLoader.class) {
				if (instance != null) {
					temp = instance;
				} else {
					instance = temp = new VideoLoader();
				}
			}
		}
		return temp;
	}

	private Downloader downloader = null;
	
	/**
	 * Any Throwable is logged and gives null, and because the field stays null, the next call
	 * tries again.
	 */
	private Downloader obtainDownloader() {
		if(downloader != null){
			return downloader;
		}
		try {
			downloader = VideoDownloaderManager.getInstance().getDownloader();
		} catch (Throwable e) {
			QZLog.e("QZLog", "getvideoDownloader exception:" + e.getStackTrace());
			downloader = null;
		}
		return downloader;
	}
	
	/**
	 * Posts one task per non-null listener. Unlike the other notify methods, this one does not
	 * return early on a null entry.
	 */
	private void notifyStart(final VideoEntry entry, Collection listeners) {
		Collection set = listeners;
		if (set != null) {
			for (Object o : set) {
				final VideoLoadListener listener = (VideoLoadListener) o;
				if (listener != null) {
					mainHandler.post(new StartNotifyTask(this, listener, entry));
				}
			}
		}
	}
	
	private void notifyFailed(final VideoEntry entry,
			Collection listeners) {
		if (entry == null) {
			return;
		}
		Collection set = listeners;
		if (set != null) {
			for (Object object : set) {
				final VideoLoadListener listener = (VideoLoadListener) object;
				if (null != listener) {
					mainHandler.post(new FailedNotifyTask(this, listener, entry));
				}
			}
		}
	}

	private void notifySuccess(final VideoEntry entry,  Collection listeners) {
		if (entry == null) {
			return;
		}
		
		Collection set = listeners;
		if (set != null) {
			for (Object o : set) {
				final VideoLoadListener listener = (VideoLoadListener) o;
				if (listener != null) {
					mainHandler.post(new SuccessNotifyTask(this, listener, entry));
				}
			}
		}
	}
	
	private void notifyProgress(final VideoEntry entry,
			Collection listeners, float progress, final long totalSize) {
		if (entry == null) {
			return;
		}
		Collection set = listeners;
		if (set != null) {
			for (Object o : set) {
				final VideoLoadListener listener = (VideoLoadListener) o;
				if (listener != null) {
					mainHandler.post(new ProgressNotifyTask(this, listener, entry, progress, totalSize));
				}
			}
		}
	}
	
	/**
	 * Bound to the main looper, so posted tasks run there whichever thread sends the notification.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * @param url 视频的地址，可以是网络地址，可以是本地地址
	 * @param loadListener 下载或者加载进度的回调
	 * @return 首次注册且本地已有文件时返回文件路径，否则返回null
	 */
	public String loadVideo(String url,
			VideoLoadListener loadListener) {
		// Returns a path only when this call is the first registrant for the key and the file
		// already exists locally. Every other call returns null and relies on the callbacks.
		String filePath = null;
		if (!TextUtils.isEmpty(url) && loadListener != null) {
			VideoEntry entry = createEntry(url);	
			if (registerListener(entry, loadListener)) {
				filePath = resolveFilePath(entry);
			}
		}
		return filePath;        
	}

}
