/*
 * Keeps cached files on disk and tracks them in two FileLruCache maps from key to absolute path,
 * one for each storage choice. The external flag picks both the map and the directory, which comes
 * from FileCacheManager under "file/<category>". Public lookups and adds try external storage
 * first when it is mounted and fall back to internal. The constructor schedules a TrimTask on the
 * default thread pool, and loadEntries fills a map from the files already in its directory. Each
 * successful add counts toward a periodic free-space check that reports low storage to the
 * listener.
 */
package com.tencent.component.network.module.cache.file;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.component.network.module.base.LogManager;
import com.tencent.component.network.module.cache.FileCacheManager;
import com.tencent.component.network.utils.FileUtils;
import com.tencent.component.network.utils.thread.PriorityThreadPool;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.FileEntry;
import unnamed.FileEntryComparator;
import unnamed.TrimTask;

public class FileCache {
    /**
     * Shared by all instances; decides the order in which existing files are inserted by
     * loadEntries.
     */
    private static Comparator fileComparator = new FileEntryComparator();
    private final FileLruCache externalCache;
    private final FileLruCache internalCache;
    private final String cacheName;
    private final Context context;
    private final boolean persistent;
    private FileCacheListener listener;
    /**
     * Counts successful adds for checkStorage, so free space is only measured on every fourth one.
     */
    private AtomicInteger storageCheckCounter = new AtomicInteger(0);

    /**
     * A non-positive memorySize means no limit (Integer.MAX_VALUE) for the external map, and a
     * negative diskSize becomes 0 for the internal map. Sizes are in FileLruCache units, one per
     * non-empty path. An empty category throws NullPointerException.
     */
    public FileCache(Context context, String category, int memorySize, int diskSize, boolean persistent) {
        if (TextUtils.isEmpty(category)) {
            throw new NullPointerException("file cache: name can NOT be empty!");
        } else {
            this.context = context.getApplicationContext();
            this.cacheName = new StringBuilder().append("file").append(File.separator).append(category).toString();
            this.persistent = persistent;
            if (diskSize < 0) {
                diskSize = 0;
            }

            this.externalCache = new FileLruCache(memorySize <= 0 ? Integer.MAX_VALUE : memorySize);
            this.internalCache = new FileLruCache(diskSize);
            this.scheduleTrim();
        }
    }

    private FileLruCache getLruCache(boolean external) {
        return !external ? this.internalCache : this.externalCache;
    }

    private String getCacheDir(boolean external) {
        return !external ? FileCacheManager.getOrCreateCachePath(this.context, this.cacheName, this.persistent) : FileCacheManager.getCachePath(this.context, this.cacheName, this.persistent);
    }

    /**
     * Static entry point so that loadEntries, which is private, can be run from outside the
     * instance.
     */
    public static void loadEntriesOf(FileCache cache, boolean external) {
        cache.loadEntries(external);
    }

    private void scheduleTrim() {
        PriorityThreadPool.getDefault().submit(new TrimTask(this));
    }

    /**
     * Rebuilds one map from disk: entries are sorted with fileComparator and inserted in that
     * order, and entries marked invalid are deleted from disk instead. Nothing happens when the
     * directory is unknown, cannot be listed or is empty.
     */
    private synchronized void loadEntries(boolean external) {
        String path = this.getCacheDir(external);
        FileLruCache cache = this.getLruCache(external);
        if (!TextUtils.isEmpty(path)) {
            File usedDir = new File(path);
            String[] filenames = usedDir.list();
            if (filenames != null && filenames.length != 0) {
                FileEntry[] orderedFiles = new FileEntry[filenames.length];

                for (int i = 0; i < orderedFiles.length; ++i) {
                    FileEntry onefile = new FileEntry(path, filenames[i]);
                    orderedFiles[i] = onefile;
                }

                Arrays.sort(orderedFiles, fileComparator);
                FileEntry[] entries = orderedFiles;
                int length = orderedFiles.length;

                for (int index = 0; index < length; ++index) {
                    FileEntry element = entries[index];
                    if (element != null) {
                        if (!element.valid) {
                            FileUtils.delete(element.path);
                        } else {
                            cache.put(element.name, element.path);
                        }
                    }
                }
            }
        }

    }

    private static boolean isExistingFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    /**
     * A directory sitting at the key's path is deleted first. The key is registered only if a
     * regular file then exists there, and only then does the storage check run.
     */
    private boolean addFile(String key, boolean external) {
        FileLruCache cache = this.getLruCache(external);
        String path = this.getPath(key, external);
        if (path != null) {
            File file = new File(path);
            if (file.isDirectory()) {
                FileUtils.delete(file);
            }

            if (isExistingFile(file)) {
                cache.put(key, file.getAbsolutePath());
                this.checkStorage(external);
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the File even when createNewFile fails, since the IOException is only logged, so
     * callers test the result with isExistingFile.
     */
    private File createFile(String key, boolean external) {
        String path = this.getPath(key, external);
        if (path == null) {
            return null;
        } else {
            File file = new File(path);
            if (!isExistingFile(file)) {
                FileUtils.delete(file);
            }

            try {
                file.createNewFile();
            } catch (IOException e) {
                LogManager.error("FileCacheService", "", e);
            }

            return file;
        }
    }

    private void checkStorage(boolean external) {
        // getAndIncrement returns 0, 1, 2 and 3 on the first four calls, so the check runs on the
        // fourth and the counter starts over.
        if (this.storageCheckCounter.getAndIncrement() >= 3) {
            this.storageCheckCounter.set(0);
            String dir = this.getCacheDir(external);

            File dirFile;
            // walk up to the nearest existing directory
            for (dirFile = new File(dir); !dirFile.exists(); dirFile = dirFile.getParentFile()) {
                ;
            }

            StatFs stat = new StatFs(dirFile.getAbsolutePath());
            // Casting before multiplying keeps large volumes from overflowing int.
            long total = (long) stat.getBlockCount() * (long) stat.getBlockSize();
            long available = (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
            FileCacheListener currentListener = listener;
            // 10485760 bytes is 10 MiB. The listener is read once into a local, so a concurrent
            // setListener cannot swap it between the test and the call.
            if (available < 10485760L && currentListener != null) {
                currentListener.onLowStorage(this, total, available, external);
            }
        }

    }

    public int getSize(boolean external) {
        return getLruCache(external).size();
    }

    public Context getContext() {
        return this.context;
    }

    public File getFile(String key) {
        return this.getFile(key, false);
    }

    /**
     * Looks up the path for the current storage state, falling back to the internal map when
     * external storage is mounted but holds no existing file. With withCreate, it creates an empty
     * file externally first, then internally, and registers it through addFile(key). A key that
     * only maps to a missing file yields null.
     */
    public File getFile(String key, boolean withCreate) {
        File file = null;
        if (!TextUtils.isEmpty(key)) {
            boolean external = FileCacheManager.isExternalStorageMounted();
            String path = (String) this.getLruCache(external).get(key);
            file = path == null ? null : new File(path);
            if (!isExistingFile(file) && external) {
                String internalPath = (String) this.getLruCache(false).get(key);
                file = internalPath == null ? null : new File(internalPath);
            }

            if (withCreate && !isExistingFile(file)) {
                file = this.createFile(key, external);
                if (!isExistingFile(file)) {
                    file = this.createFile(key, false);
                }

                if (isExistingFile(file)) {
                    this.addFile(key);
                }
            }

            if (!isExistingFile(file)) {
                file = null;
            }
        }

        return file;
    }

    public String getPath(String key) {
        return this.getPath(key, FileCacheManager.isExternalStorageMounted());
    }

    /**
     * Null for an empty key or when the directory can't be resolved, which happens for external
     * storage that is not mounted.
     */
    public String getPath(String key, boolean external) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String dir = this.getCacheDir(external);
        return dir != null ? dir + File.separator + key : null;
    }

    public synchronized void clear() {
        this.getLruCache(false).evictAll();
        this.getLruCache(true).evictAll();
    }

    public void setListener(FileCacheListener listener) {
        this.listener = listener;
    }

    /**
     * Removes the key from both maps and then deletes both candidate paths, whichever side
     * actually held the file.
     */
    public void remove(String key) {
        if (!TextUtils.isEmpty(key)) {
            this.getLruCache(false).remove(key);
            this.getLruCache(true).remove(key);
            String internalPath = this.getPath(key, false);
            String externalPath = this.getPath(key, true);
            FileUtils.delete(internalPath);
            FileUtils.delete(externalPath);
        }
    }

    public synchronized void trimToSize(boolean external, int size) {
        this.getLruCache(external).trimToSize(size);
    }

    /**
     * Returns true if the file was registered on either side, and false for an empty key or when
     * no regular file exists at either path.
     */
    public boolean addFile(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            boolean external = FileCacheManager.isExternalStorageMounted();
            boolean result = this.addFile(key, external);
            if (!result && external) {
                result = this.addFile(key, false);
            }

            return result;
        }
    }

    public int getCapacity(boolean external) {
        return this.getLruCache(external).maxSize();
    }

    @Override
    public String toString() {
        // Capacities and sizes are printed external first, then internal.
        return new StringBuilder().append("AlbumUtil#").append(this.cacheName).append("#").append("capacity=").append(this.getCapacity(true)).append(",").append(this.getCapacity(false)).append("#").append("size=").append(this.getSize(true)).append(",").append(this.getSize(false)).toString();
    }
}
