/*
 * Holds the details of one video download request: the URL, a non-empty key, the resolved file
 * path and name, and a download listener. Equality and hash code depend only on the key, so two
 * entries built for the same key stand for the same download. Instances are reused through a
 * shared singly linked free list of at most 100 entries, guarded by one lock: obtain pops from it
 * and recycle clears an entry and pushes it back.
 */
package com.syteria.component.cache.video;

import android.text.TextUtils;

import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.utils.AssertUtil;

/**
 * 封装单次视频下载请求的信息。同一个Entry只有一次下载进程
 * 
 */
public final class VideoEntry {
	
	private static final int MAX_POOL_SIZE = 100;
	
    private static final Object sPoolLock = new Object();
    
    /**
     * Head of the free list; each pooled entry links to the next through nextInPool.
     */
    private static VideoEntry sPool;
    
    private static int sPoolSize = 0;
    private VideoEntry nextInPool;

    /** 文件所在的URL地址*/
	public String url;
	
	/**原始的Key，可以防止HashCode重复导致的问题*/
	public String key;
	
	public String filePath;
	
	public String fileName;
	
	public Downloader.DownloadListener downloadListener;
	
	public VideoEntry(String key) {
		AssertUtil.assertTrue(!TextUtils.isEmpty(key));
		this.key = key;
	}
	
	public static VideoEntry obtain(String key) {
        synchronized (sPoolLock) {
            if (sPool != null) {
                VideoEntry m = sPool;
                sPool = m.nextInPool;
                m.nextInPool = null;
                // A reused entry takes the key as given, without the non-empty check that the
                // constructor makes.
                m.key = key;
                sPoolSize--;
                return m;
            }
        }
        return new VideoEntry(key);
    }

    /**
     * 清空数据并放回对象池，池满时丢弃。
     */
    public void recycle() {
        clear();
        synchronized (sPoolLock) {
            if (sPoolSize < MAX_POOL_SIZE) {
                nextInPool = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    private void clear() {
    	url = null;
    	key = null;
    	filePath = null;
    	fileName = null;
    	downloadListener = null;
    }
    
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof VideoEntry) {
			VideoEntry e = (VideoEntry)o;
			if (this.key.equals(((VideoEntry) o).key)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A recycled entry has a null key and hashes to 0.
		return key == null ? 0 : key.hashCode();
	}

}
