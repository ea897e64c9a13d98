/*
 * Turns a url into a local zip of PNG frames, then into an AnimationDrawable. Lookups go through
 * the file cache for network urls and straight to the path for local ones. On a miss, callers are
 * queued per entry in listenerMap, and only the first one for a key starts a background job. The
 * static accessors expose the private downloader, listener-taking and notify methods to that job
 * and its download listener. Frames are unzipped into a sibling folder named by the entry's extra
 * before they are decoded.
 */
package com.syteria.component.cache.file;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.syteria.component.cache.UrlKeyGenerator;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.downloader.FileDownloaderManager;
import com.syteria.util.MultiHashMap;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageUtil;
import com.tencent.biz.common.util.ZipUtils;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.thread.PriorityThreadPool;
import com.tencent.mobileqq.utils.ViewUtils;

import cooperation.qzone.cache.CacheManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.HashSet;

import mqq.app.MobileQQ;

import unnamed.DownloadFileListener;
import unnamed.LoadFileJob;

public class FileLoader
{
  public static final String FILE_PREFIX = "file://";
  public static final String TAG = "FileLoader";
  private static FileLoader sInstance;
  /**
   * FileEntry equality is key-only, so separate entries for the same url share one listener set;
   * every access locks on the map itself.
   */
  private final MultiHashMap<FileEntry, FileLoadListener> listenerMap = new MultiHashMap();
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Stays null if the lookup failed, so the next getOrCreateDownloader call tries again.
   */
  private Downloader downloader;

  public FileLoader()
  {
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  // Accessors used by the download job and listener classes.
  public static Downloader.DownloadListener newDownloadListener(FileLoader paramFileLoader, FileEntry paramFileEntry)
  {
    return paramFileLoader.createDownloadListener(paramFileEntry);
  }

  public static Downloader getDownloader(FileLoader paramFileLoader)
  {
    return paramFileLoader.getOrCreateDownloader();
  }

  public static Collection<FileLoadListener> fetchListeners(FileLoader paramFileLoader, FileEntry paramFileEntry, boolean paramBoolean)
  {
    return paramFileLoader.takeListeners(paramFileEntry, paramBoolean);
  }

  public static void dispatchFailed(FileLoader paramFileLoader, FileEntry paramFileEntry, Collection<FileLoadListener> paramCollection)
  {
    paramFileLoader.notifyFailed(paramFileEntry, paramCollection);
  }

  public static boolean isFileUsable(File paramFile)
  {
    return isValidFile(paramFile);
  }

  public static void dispatchStart(FileLoader paramFileLoader, FileEntry paramFileEntry, Collection<FileLoadListener> paramCollection)
  {
    paramFileLoader.notifyStart(paramFileEntry, paramCollection);
  }

  public static void dispatchSuccess(FileLoader paramFileLoader, FileEntry paramFileEntry, Collection<FileLoadListener> paramCollection)
  {
    paramFileLoader.notifySuccess(paramFileEntry, paramCollection);
  }

  /**
   * Any Throwable from the manager is logged and yields null rather than propagating.
   */
  private Downloader getOrCreateDownloader()
  {
    if (this.downloader != null)
      return this.downloader;
    Downloader localDownloader = null;
    try
    {
      localDownloader = FileDownloaderManager.getInstance().getDownloader();
    }
    catch (Throwable localThrowable)
    {
      QZLog.logError("QZLog", "getFileDownloader exception:" + localThrowable.getStackTrace());
    }
    this.downloader = localDownloader;
    return this.downloader;
  }

  private Collection<FileLoadListener> takeListeners(FileEntry entry, boolean remove)
  {
    return takeListenersInto(entry, remove, null);
  }

  /**
   * With remove true the whole set is detached, so the next addListener for that key counts as
   * first. With a target, the target is cleared and filled with a copy made inside the lock;
   * without one, the map's own collection (or null) is returned.
   */
  private Collection<FileLoadListener> takeListenersInto(FileEntry entry, boolean remove, Collection<FileLoadListener> target)
  {
    synchronized (this.listenerMap)
    {
      Collection<FileLoadListener> listeners;
      if (remove)
        listeners = (HashSet<FileLoadListener>)this.listenerMap.remove(entry);
      else
        listeners = (HashSet<FileLoadListener>)this.listenerMap.get(entry);
      if (target != null)
      {
        target.clear();
        if (listeners != null)
          target.addAll(listeners);
      }
      else
      {
        target = listeners;
      }
      return target;
    }
  }

  /**
   * Does nothing for a null entry or when no downloader is available; the flag chooses abort over
   * cancel, both keyed by url and the entry's listener.
   */
  private void abortOrCancelDownload(FileEntry entry, boolean abort)
  {
    if (entry == null)
      return;
    Downloader downloader = getOrCreateDownloader();
    if (downloader == null)
      return;
    if (abort)
    {
      downloader.abort(entry.url, entry.listener);
      return;
    }
    downloader.cancel(entry.url, entry.listener);
  }

  public static FileLoader getInstance()
  {
    if (sInstance != null)
      return sInstance;
    // Creation happens inside the class lock so two first callers do not both construct an
    // instance.
    synchronized (FileLoader.class)
    {
      if (sInstance == null)
        sInstance = new FileLoader();
      return sInstance;
    }
  }

  /**
   * Keeps the still picture the image loader has cached for url (a dynamic avatar's single frame)
   * in the file cache under the key findCachedFile looks it up by, so a later file load of the url
   * finds it. True when that file is there afterwards.
   */
  public static boolean createStaticFile(String url)
  {
    if (TextUtils.isEmpty(url))
      return false;
    // Same key derivation as findCachedFile for network urls: normalize, take the zip generator
    // key or fall back to the path, then hash. For example, key "abc" gives the file name "96354".
    String path = normalizePath(url);
    String key = UrlKeyGenerator.getZipGenerator().generateKey(path);
    String name = hashKey(!TextUtils.isEmpty(key) ? key : path);
    File target = CacheManager.getFileCacheService().getFile(name);
    if (target == null)
      return false;
    // An existing non-empty target means no copy is made.
    if (isValidFile(target))
      return true;
    File source = com.tencent.component.media.image.ImageLoader.getInstance().getCachedFile(url);
    if (!isValidFile(source))
      return false;
    java.io.InputStream in = null;
    java.io.OutputStream out = null;
    try
    {
      File parent = target.getParentFile();
      if ((parent != null) && (!parent.exists()))
        parent.mkdirs();
      in = new java.io.FileInputStream(source);
      out = new java.io.FileOutputStream(target);
      byte[] buffer = new byte[8192];
      int count;
      // Copies in 8 KB chunks until read returns -1 at end of stream.
      while ((count = in.read(buffer)) > 0)
        out.write(buffer, 0, count);
    }
    catch (java.io.IOException e)
    {
      QZLog.e(TAG, "createStaticFile failed: " + e);
      // The partial file is removed so a truncated copy is never later accepted as cached.
      target.delete();
      return false;
    }
    finally
    {
      // Close failures are ignored; the final isValidFile check decides the result.
      try
      {
        if (in != null)
          in.close();
        if (out != null)
          out.close();
      }
      catch (java.io.IOException ignored)
      {
      }
    }
    return isValidFile(target);
  }

  public static String normalizePath(String path)
  {
    if (TextUtils.isEmpty(path))
    {
      path = null;
    }
    else if (!URLUtil.isNetworkUrl(path))
    {
      if (path.startsWith("file://"))
      {
        int i = "file://".length();
        path = path.substring(i);
      }
      if (!path.startsWith(File.separator))
        path = File.separator + path;
    }
    return path;
  }

  /**
   * A zero-length file counts as missing.
   */
  private static boolean isValidFile(File file)
  {
    return (file != null) && (file.isFile()) && (file.length() > 0L);
  }

  /**
   * Decimal String.hashCode, which can be negative, such as "-42".
   */
  private static String hashKey(String key)
  {
    return TextUtils.isEmpty(key) ? null : String.valueOf(key.hashCode());
  }

  /**
   * Produces the string used as a FileEntry key; empty input is returned unchanged.
   */
  public static String toCacheKey(String paramString)
  {
    if (!TextUtils.isEmpty(paramString))
    {
      String str1 = normalizePath(paramString);
      String str2 = UrlKeyGenerator.getZipGenerator().generateKey(str1);
      paramString = !TextUtils.isEmpty(str2) ? str2 : str1;
    }
    return paramString;
  }

  /**
   * Returns the cached path at once. Otherwise it returns "" and starts resolving only when this
   * listener is the first for the key; later callers just join the wait. An empty url or a null
   * listener returns "" without registering.
   */
  public String loadPath(String paramString1, String extra, FileLoadListener listener)
  {
    if ((TextUtils.isEmpty(paramString1)) || (listener == null))
      return "";
    FileEntry entry = obtainEntry(paramString1, extra);
    resolveLocalFile(entry);
    paramString1 = entry.filePath;
    if (TextUtils.isEmpty(paramString1))
    {
      if (addListener(entry, listener))
        resolvePath(entry);
      paramString1 = "";
    }
    return paramString1;
  }

  /**
   * When the file is already cached, the frames are unzipped if needed and decoded on the calling
   * thread. A null result means either bad input or a pending load that will report through the
   * listener.
   */
  public AnimationDrawable loadDrawable(String url, String extra, FileLoadListener listener)
  {
    AnimationDrawable drawable = null;
    if ((TextUtils.isEmpty(url)) || (listener == null))
    {
      QZLog.logInfo("FileLoader", "loadFile|url:" + url + "| return null");
      return drawable;
    }
    FileEntry entry = obtainEntry(url, extra);
    resolveLocalFile(entry);
    String str = entry.filePath;
    if (!TextUtils.isEmpty(str))
      drawable = getAnimationDrawable(url, str, extra);
    else if (addListener(entry, listener))
      resolvePath(entry);
    return drawable;
  }

  /**
   * For zipPath "/cache/123.zip" and dirName "heart", frames live in "/cache/heart". Unzipping
   * happens only when that folder holds no PNG yet.
   */
  public AnimationDrawable getAnimationDrawable(String paramString1, String zipPath, String dirName)
  {
    if (QZLog.isLogEnabled())
      QZLog.logAtLevel("FileLoader", 2, "getDrawable|url:" + paramString1 + "|ZipPath:" + zipPath);
    // frames are unpacked into a folder named by dirName next to the zip
    paramString1 = zipPath.substring(0, zipPath.lastIndexOf("/")) + File.separator + dirName;
    if (!hasPngFrames(paramString1))
      unzipToSubdir(dirName, zipPath);
    AnimationDrawable localAnimationDrawable = new AnimationDrawable();
    File[] frameFiles = new File(paramString1).listFiles(new PNGFileFilter(".png"));
    // listFiles returns null when the folder is missing or unreadable; frames keep the order
    // listFiles gives, unsorted.
    if (frameFiles != null)
    {
      // each frame is 92x105 dp and shown for 110 ms
      for (int i = 0; i < frameFiles.length; i++)
      {
        Bitmap localBitmap = ImageUtil.decodeScaledBitmap(frameFiles[i].getAbsolutePath(), ViewUtils.dpToPx(92.0F), ViewUtils.dpToPx(105.0F));
        // A frame that fails to decode is skipped, so the animation may have fewer frames than
        // files.
        if (localBitmap != null)
        {
          BitmapDrawable localBitmapDrawable = new BitmapDrawable(localBitmap);
          localBitmapDrawable.setBounds(0, 0, ViewUtils.dpToPx(92.0F), ViewUtils.dpToPx(105.0F));
          localAnimationDrawable.addFrame(localBitmapDrawable, 110);
        }
      }
    }
    else
    {
      QZLog.logInfo("FileLoader", "unzip failed");
      localAnimationDrawable = null;
    }
    return localAnimationDrawable;
  }

  public static boolean hasPngFrames(String dir)
  {
    boolean hasFrames = false;
    if (new File(dir).exists())
    {
      File[] frameFiles = new File(dir).listFiles(new PNGFileFilter(".png"));
      if ((frameFiles != null) && (frameFiles.length > 0))
        hasFrames = true;
    }
    return hasFrames;
  }

  /**
   * Plain files already in the target folder are deleted first, so old frames do not mix with the
   * new ones; nested folders stay.
   */
  public static void unzipToSubdir(String paramString1, String zipPath)
  {
    paramString1 = zipPath.substring(0, zipPath.lastIndexOf("/")) + File.separator + paramString1;
    clearDirectory(new File(paramString1));
    ZipUtils.unzip(zipPath, paramString1);
  }

  /**
   * Returns the frame folder path and the PNG names joined by "_", such as "a.png_b.png", or ""
   * when there are none.
   */
  public static String[] listPngFiles(String paramString1, String zipPath)
  {
    paramString1 = zipPath.substring(0, zipPath.lastIndexOf("/")) + File.separator + paramString1;
    StringBuilder localStringBuilder = new StringBuilder();
    File[] pngFiles = new File(paramString1).listFiles(new PNGFileFilter(".png"));
    if ((!TextUtils.isEmpty(paramString1)) && (pngFiles != null))
      for (int i = 0; i < pngFiles.length; i++)
        if (i != pngFiles.length - 1)
          localStringBuilder.append(pngFiles[i].getName() + "_");
        else
          localStringBuilder.append(pngFiles[i].getName());
    return new String[] { paramString1, localStringBuilder.toString() };
  }

  /**
   * Creates a folder under the cache root named after the path's parent folder, so "/x/y/z.zip"
   * gives "y". Returns false when the root is empty or the folder already exists as a directory.
   */
  public static boolean makeCacheDir(String paramString)
  {
    String str = CacheManager.getFileCacheService().getRootPath();
    if (!TextUtils.isEmpty(str))
    {
      File localFile = new File(str + File.separator + getParentDirName(paramString));
      if (!localFile.exists())
        return localFile.mkdir();
      if (!localFile.isDirectory())
        return localFile.mkdir();
    }
    return false;
  }

  /**
   * Comma-joined names of the subfolders in the cache root, with the trailing comma trimmed; "" if
   * the root is null, not a directory or unreadable.
   */
  public static String getCachedDirNames()
  {
    String str1 = "";
    String str2 = CacheManager.getFileCacheService().getRootPath();
    if (str2 == null)
      return "";
    // the parent path is computed but not used
    str2.substring(0, str2.lastIndexOf("/"));
    File localFile = new File(str2);
    if (localFile.isDirectory())
    {
      File[] files = localFile.listFiles();
      if (files == null)
        return "";
      for (File localFile1 : files)
        if (localFile1.isDirectory())
          str1 = str1 + localFile1.getName() + ",";
    }
    return str1.length() > 0 ? str1.substring(0, str1.length() - 1) : "";
  }

  /**
   * "/a/b/c.zip" gives "b"; null when the path has fewer than two slashes.
   */
  private static String getParentDirName(String paramString)
  {
    String str = null;
    int i = paramString.lastIndexOf("/");
    if (i != -1)
    {
      paramString = paramString.substring(0, i);
      int j = paramString.lastIndexOf("/");
      if (j != -1)
        str = paramString.substring(j + 1, paramString.length());
    }
    return str;
  }

  /**
   * "/a/heart.zip" gives "heart"; the path must contain ".zip".
   */
  private static String getZipBaseName(String paramString)
  {
    int i = paramString.lastIndexOf("/");
    int j = paramString.lastIndexOf(".zip");
    return paramString.substring(i + 1, j);
  }

  /**
   * Creates the folder when missing and deletes only plain files inside it; mkdir is also tried
   * when the path is a regular file.
   */
  private static void clearDirectory(File dir)
  {
    if (!dir.exists())
    {
      dir.mkdir();
    }
    else if (dir.isDirectory())
    {
      File[] files = dir.listFiles();
      if (files != null)
        for (File localFile : files)
          if (!localFile.isDirectory())
            localFile.delete();
    }
    else
    {
      dir.mkdir();
    }
  }

  /**
   * Returns a local path when one exists. Otherwise it submits a LoadFileJob at high priority on
   * the default pool and returns null, leaving the outcome to the registered listeners.
   */
  public String resolvePath(FileEntry entry)
  {
    if (TextUtils.isEmpty(entry.filePath))
      resolveLocalFile(entry);
    if (!TextUtils.isEmpty(entry.filePath))
      return entry.filePath;
    String str = entry.url;
    LoadFileJob job = new LoadFileJob(this, entry, str);
    PriorityThreadPool.getDefault().submit(job, PriorityThreadPool.Priority.HIGH);
    return null;
  }

  private Downloader.DownloadListener createDownloadListener(FileEntry paramFileEntry)
  {
    return new DownloadFileListener(this, paramFileEntry);
  }

  /**
   * Only the collection is null-checked here, unlike the failure and success paths, which also
   * check the entry.
   */
  private void notifyStart(FileEntry entry, Collection<FileLoadListener> listeners)
  {
    if (listeners != null)
    {
      for (FileLoadListener listener : listeners)
        if (listener != null)
          listener.onStart(entry.url);
    }
  }

  private void notifyFailed(FileEntry entry, Collection<FileLoadListener> listeners)
  {
    if ((entry != null) && (listeners != null))
    {
      for (FileLoadListener listener : listeners)
        if (listener != null)
          listener.onFailed(entry.url);
    }
  }

  /**
   * Builds a separate AnimationDrawable for each listener; only the first call unzips, since later
   * ones find the PNGs already in place.
   */
  private void notifySuccess(FileEntry entry, Collection<FileLoadListener> listeners)
  {
    if ((entry != null) && (listeners != null))
    {
      for (FileLoadListener listener : listeners)
        if (listener != null)
          listener.onSuccess(getAnimationDrawable(entry.url, entry.filePath, entry.extra), entry.fileName, entry.filePath);
    }
  }

  private void notifyProgress(FileEntry paramFileEntry, Collection<FileLoadListener> paramCollection, float paramFloat, long paramLong)
  {
    if ((paramFileEntry != null) && (paramCollection != null))
    {
      for (FileLoadListener localFileLoadListener : paramCollection)
        if (localFileLoadListener != null)
          localFileLoadListener.onProgress(paramFileEntry.url, paramFloat, paramLong);
    }
  }

  /**
   * On a miss only fileName is set, to the hashed key, and filePath stays unset, which callers
   * treat as "not cached".
   */
  public void resolveLocalFile(FileEntry entry)
  {
    if (entry == null)
      return;
    File file = findCachedFile(entry.url);
    if (file != null)
    {
      entry.filePath = file.getAbsolutePath();
      entry.fileName = file.getName();
      return;
    }
    entry.fileName = hashKey(entry.key);
  }

  /**
   * Network urls are looked up in the cache service under the hashed key, and other urls by their
   * normalized path. Either way, only a non-empty regular file is returned.
   */
  public File findCachedFile(String url)
  {
    File cachedFile = null;
    if (!TextUtils.isEmpty(url))
    {
      String str1 = normalizePath(url);
      if (!TextUtils.isEmpty(str1))
      {
        File file;
        if (URLUtil.isNetworkUrl(url))
        {
          String str2 = UrlKeyGenerator.getZipGenerator().generateKey(str1);
          String str3 = hashKey(!TextUtils.isEmpty(str2) ? str2 : str1);
          file = CacheManager.getFileCacheService().getFile(str3);
        }
        else
        {
          file = new File(str1);
        }
        cachedFile = isValidFile(file) ? file : null;
      }
    }
    return cachedFile;
  }

  /**
   * The key comes from toCacheKey, while url keeps the caller's raw string for downloads and
   * callbacks.
   */
  public FileEntry obtainEntry(String url, String extra)
  {
    FileEntry entry = FileEntry.obtain(toCacheKey(url), extra);
    entry.url = url;
    return entry;
  }

  /**
   * True only when the key had no listeners before this add, which tells the caller to start the
   * load; a null listener returns false.
   */
  public boolean addListener(FileEntry entry, FileLoadListener listener)
  {
    boolean isFirst = false;
    if (listener != null)
      synchronized (this.listenerMap)
      {
        int i = this.listenerMap.sizeOf(entry);
        this.listenerMap.add(entry, listener);
        if (i == 0)
          isFirst = true;
      }
    return isFirst;
  }

  /**
   * Every listener waiting on the url is detached, the download is stopped, and each detached
   * listener gets onFailed. The temporary entry then goes back to the pool.
   */
  public void cancel(String url, boolean abort)
  {
    FileEntry localFileEntry = obtainEntry(url, "");
    Collection localCollection = takeListeners(localFileEntry, true);
    abortOrCancelDownload(localFileEntry, abort);
    notifyFailed(localFileEntry, localCollection);
    localFileEntry.recycle();
  }

  public static class PNGFileFilter
    implements FilenameFilter
  {
    private String suffix;

    public PNGFileFilter(String suffix)
    {
      if (NotDoVerifyClasses.sForceLoadMobileQQ)
        MobileQQ.class.getName();
      this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name)
    {
      // A null suffix accepts every name; the match is case-sensitive, so ".PNG" files are
      // skipped.
      return this.suffix == null ? true : name.endsWith(this.suffix);
    }
  }

  /**
   * onSuccess receives the drawable, the file name and the file path, in that order; onProgress is
   * given the url and the float and long that notifyProgress passes through.
   */
  public static abstract interface FileLoadListener
  {
    public abstract void onFailed(String paramString);

    public abstract void onProgress(String paramString, float paramFloat, long paramLong);

    public abstract void onStart(String paramString);

    public abstract void onSuccess(AnimationDrawable paramAnimationDrawable, String paramString1, String paramString2);
  }
}
