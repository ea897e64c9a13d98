/*
 * LRU map from key to file path in which each non-empty path counts as 1, so the size limit is a
 * number of files. onEntryEvicted deletes the file behind the old path unless the new value is the
 * same path.
 */
package com.tencent.component.network.module.cache.file;

import com.tencent.component.network.module.cache.common.LruCache;
import com.tencent.component.network.utils.FileUtils;

public class FileLruCache extends LruCache {
    public FileLruCache(int size) {
        super(size);
    }

    private static int entrySize(String filePath) {
        return filePath == null ? 0 : filePath.length() == 0 ? 0 : 1;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return sizeOf(key, (String) value);
    }

    protected int sizeOf(Object key, String filePath) {
        return entrySize(filePath);
    }

    public void deleteFile(String filePath) {
        if (filePath != null)
            FileUtils.delete(filePath);
    }

    @Override
    protected void onEntryEvicted(boolean evicted, Object key, Object oldValue, Object newValue) {
        onEntryEvicted(evicted, key, (String) oldValue, (String) newValue);
    }

    protected void onEntryEvicted(boolean evicted, Object key, String oldValue, String newValue) {
        // The reference test skips equals when both are the same object, including both null; a
        // null old path reaches deleteFile, which ignores it.
        if ((oldValue != newValue) && ((oldValue == null) || (!oldValue.equals(newValue))))
            synchronized (this) {
                deleteFile(oldValue);
            }
    }
}
