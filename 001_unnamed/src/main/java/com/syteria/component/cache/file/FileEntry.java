/*
 * Keeps reusable records for file loads, each identified by a non-empty key and carrying the url,
 * the resolved file path and name, a subfolder name and a download listener. obtain takes a record
 * from a shared free list under POOL_LOCK or builds a new one, and recycle clears it and pushes it
 * back. Equality and hash use the key alone.
 */
package com.syteria.component.cache.file;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.AssertUtil;

import mqq.app.MobileQQ;

public class FileEntry {
   // 对象池
    private static FileEntry sPool;
    private static final int POOL_MAX = 100;  // 对象池最大个数
    private static final Object POOL_LOCK = new Object();
    private static int sPoolSize = 0;  // 对象池当前个数
    
    public String key;  // key，用于索引
    public String url;
    public String filePath;  // 文件位置
    public String fileName;  // 文件名
    public String extra;  // 解压子目录名
    public Downloader.DownloadListener listener;
    
    /**
     * Links pooled entries into a singly linked free list headed by sPool; null while the entry is
     * handed out.
     */
    private FileEntry nextEntry;
    
    public FileEntry(String key, String extra) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        AssertUtil.assertTrue(!TextUtils.isEmpty(key));
        this.key = key;
        this.extra = extra;
    }

    /**
     * Reused entries skip the constructor's non-empty key assertion; only a newly built entry is
     * checked.
     */
    public static FileEntry obtain(String id, String extra) {
        synchronized (POOL_LOCK) {
            FileEntry entry;
            if (sPool != null) {
                entry = sPool;
                sPool = sPool.nextEntry;
                entry.nextEntry = null;
                entry.key = id;
                entry.extra = extra;
                sPoolSize--;
            } else {
                entry = new FileEntry(id, extra);
            }
            return entry;
        }
    }
    
    /**
     * Callers must stop using the entry afterwards, since the next obtain may hand it out. Once
     * 100 are pooled, extra entries are simply dropped.
     */
    public void recycle() {
        clearFields();
        synchronized (POOL_LOCK) {
            if (sPoolSize < POOL_MAX) {
                nextEntry = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }
    
    /**
     * extra is left as is; obtain overwrites it on reuse.
     */
    private void clearFields() {
        key = null;
        url = null;
        filePath = null;
        fileName = null;
        listener = null;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof FileEntry)) {
            return false;
        }
        return key.equals(((FileEntry) o).key);
    }

    /**
     * A recycled entry has a null key and hashes to 0.
     */
    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
