/*
 * Keeps values in a concurrent map keyed by a long and stamps each with its insertion time. Once
 * the entry count reaches maxSize, put drops the oldest-stamped entry before adding the new one.
 */
package com.syteria.module.covercomponent.utils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mqq.app.MobileQQ;

public class SimpleMemoryCache
{

	private ConcurrentHashMap<Long, MyCacheData> entries;
	private int maxSize;

	public SimpleMemoryCache(int n)
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		maxSize = n;
		entries = new ConcurrentHashMap<Long, MyCacheData>();
	}

	public void put(long uin, Object value)
	{
		// Null values are ignored, so a null from get means the key is absent.
		if (value == null)
			return;
		MyCacheData data = new MyCacheData();
		long timestamp = data.timestamp = System.currentTimeMillis();
		data.value = value;
		// The scan only picks entries not newer than the new timestamp. If every entry has a later
		// timestamp, nothing is removed and the map grows past maxSize.
		if (entries.size() >= maxSize) {
			//删除timestamp最小的数据
			long oldKey = 0L;
			// timestamp starts at the current time and is lowered to each older stamp found, so
			// the loop ends holding the key of the smallest stamp. On ties, the later entry in
			// iteration order wins.
			for (Map.Entry<Long, MyCacheData> entry : entries.entrySet()) {
				MyCacheData d = entry.getValue();
				if (d.timestamp <= timestamp) {
					oldKey = entry.getKey();
					timestamp = d.timestamp;
				}
			}
			// Zero doubles as the not-found marker, so only a positive key is removed here.
			if (oldKey > 0L)
				entries.remove(oldKey);
		}
		entries.put(uin, data);
	}

	public Object get(long key)
	{
		MyCacheData value = entries.get(key);
		if (value != null)
			return value.value;
		return null;
	}

	public void clear()
	{
		entries.clear();
	}

	public static class MyCacheData
	{

		public long timestamp;
		public Object value;

		public MyCacheData()
		{
			if (NotDoVerifyClasses.sForceLoadMobileQQ) {
				MobileQQ.class.getName();
			}
		}

	}

}
