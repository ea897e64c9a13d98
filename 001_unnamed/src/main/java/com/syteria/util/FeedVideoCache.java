/*
 * Keeps a process-wide map from key to VideoInfo, loaded once from a cache file at construction.
 * The file is rewritten in full after each new put or actual removal. The file holds the map as
 * Android Parcel bytes; at load the entries are ordered by VideoCacheComparator and at most 100
 * are kept. All map access locks videoInfoMap. Gets and puts stamp lastUseTime with the current
 * time, and removals set it to 0.
 */
package com.syteria.util;

import android.os.Parcel;

import com.syteria.proxy.feedcomponent.model.VideoInfo;

import cooperation.qzone.cache.CacheManager;
import cooperation.qzone.util.DataUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.VideoCacheComparator;

/**
 * 动态视频信息缓存
 */
public class FeedVideoCache {
	private static final FeedVideoCache INSTANCE = new FeedVideoCache();
	
	public static final FeedVideoCache getInstance() {
		return INSTANCE;
	}
	private static final String TAG = "FeedVideoCache";
	/**
	 * The cap is applied only at load; puts never trim, so the map in memory can grow past 100
	 * until the next load.
	 */
	private static final int MAX_CACHE_SIZE = 100;
	private static final String CACHE_FILE_NAME = "video_feed_cache";

	public HashMap<String, VideoInfo> videoInfoMap;
	
	public FeedVideoCache() {
		super();
		videoInfoMap = new HashMap<String, VideoInfo>();
		// The map must exist before loadCache runs, because loadCache fills it.
		loadCache();
	}
	
	private void loadCache() {
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		Parcel parcel = null;
		try {
			File file = new File(CacheManager.getCachePath(CACHE_FILE_NAME));
			bis = new BufferedInputStream(new FileInputStream(file));
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads the whole file into memory in 4096-byte chunks until read returns -1.
			while (true) {
				int readCount = bis.read(buffer, 0, buffer.length);
				if (readCount <= 0)
					break;
				else {
					baos.write(buffer, 0, readCount);
				}
			}
			byte[] data = baos.toByteArray();
			
			parcel = Parcel.obtain();
			parcel.unmarshall(data, 0, data.length);
			// The position is rewound after unmarshall so that readMap starts at the first byte;
			// the class loader lets VideoInfo objects be rebuilt.
			parcel.setDataPosition(0);
			HashMap<String, VideoInfo> allVideoInfoMap = new HashMap<String, VideoInfo> ();
			parcel.readMap(allVideoInfoMap, FeedVideoCache.class.getClassLoader());
			ArrayList<Map.Entry<String,VideoInfo>> sortedVideoList = new ArrayList<Map.Entry<String,VideoInfo>>();
			sortedVideoList.addAll(allVideoInfoMap.entrySet());
			int len = sortedVideoList.size();
			if(len > 1){
				// Sorting happens before the cut, so the first 100 in comparator order are the
				// ones kept.
				Collections.sort(sortedVideoList, new VideoCacheComparator(this));
			}
			if(len > MAX_CACHE_SIZE){
				len = MAX_CACHE_SIZE;
			}
			synchronized (videoInfoMap) {
				for(int i=0; i<len; i++){
					Map.Entry<String,VideoInfo> info = sortedVideoList.get(i);
					videoInfoMap.put(info.getKey(), info.getValue());
				}
			}
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
		} finally {
			// The map is filled only after parsing succeeds, so a missing or unreadable file
			// leaves it empty.
			DataUtils.closeQuietly(bis);
			DataUtils.closeQuietly(baos);
			if (parcel != null) {
				parcel.recycle();
			}
		}
	}
	
	private void saveCache() {
		BufferedOutputStream bos = null;
		Parcel parcel = null;
		try {
			File file = new File(CacheManager.getCachePath(CACHE_FILE_NAME));
			// The false flag overwrites the file, replacing it with the current full map.
			bos = new BufferedOutputStream(new FileOutputStream(file, false));
			
			parcel = Parcel.obtain();
			synchronized (videoInfoMap) {
				// The map is serialized under the lock, so no put or remove can change it partway
				// through.
				parcel.writeMap(videoInfoMap);
			}
			bos.write(parcel.marshall());
			bos.flush();
		} catch (Exception e) {
		} finally {
			DataUtils.closeQuietly(bos);
			if (parcel != null) {
				try {
					parcel.recycle();
				} catch (Throwable e) {
					//quiet
				}
			}
		}
	}
	
	public VideoInfo getVideoInfo(String key) {
		VideoInfo info = null;
		synchronized (videoInfoMap) {
			if (key != null) {
				info = videoInfoMap.get(key);
				if (info != null) {
					// The refreshed time stays in memory and reaches the file only at the next put
					// or remove.
					info.lastUseTime = System.currentTimeMillis();
				}
			}
		}
		return info;
	}
	
	public void putVideoInfo(String key, VideoInfo info) {
		synchronized (videoInfoMap) {
			// An existing key is never replaced, and nothing is saved when nothing changes.
			if (key != null && !videoInfoMap.containsKey(key) && info != null) {
				info.lastUseTime = System.currentTimeMillis();
				videoInfoMap.put(key, info);
				// The save runs inside the lock, writing the file on the caller's thread for each
				// new entry.
				saveCache();
			}
		}
	}
	
	public void removeVideoInfo(String key){
		synchronized (videoInfoMap) {
			if (key != null && videoInfoMap.containsKey(key)) {
				VideoInfo info = videoInfoMap.remove(key);
				if(info != null){
					info.lastUseTime = 0;
					saveCache();
				}				
			}
		}
	}
}
