package com.syteria.publish.business;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.CacheManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.task.QZoneQueueTask;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.QueueCacheHolder;

public class PublishQueueCacheManager {
	private static final String PUBLISH_QUEUE_CACHE_NAME = "publish_queue";
	private final QueueCacheHolder queueCache;

	public PublishQueueCacheManager() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		queueCache = new QueueCacheHolder();
	}

	/**
	 * Reopens the task store when the logged-in uin differs from the one held, or when the service
	 * is missing or closed, so every public method works against the current account's store.
	 */
	private void refreshCacheSession(QueueCacheHolder cache) {
		if (cache == null)
			return;

		long uin = LoginData.getInstance().getUin();
		if (uin != cache.uin
				|| (cache.cacheService == null || cache.cacheService.isClosed())) {
			// 用户切换了 或者 缓存不可用
			cache.uin = uin;
			cache.cacheService = CacheManager.getDbCacheService()
					.getCacheService(QueueTaskCacheData.class, uin,
							PUBLISH_QUEUE_CACHE_NAME);
			// Each newly opened service gets the holder's callback as its close listener.
			cache.cacheService.setOnCloseListener(cache.cacheCallback);
		}
	}

	public void addTask(QZoneQueueTask task) {
		refreshCacheSession(queueCache);
		queueCache.cacheService.saveData(new QueueTaskCacheData(task),
				1);
	}

	public void updateTask(QZoneQueueTask task) {
		refreshCacheSession(queueCache);
		// Rows are matched by the task's cache key, with single quotes doubled, so key a'b becomes
		// client_key='a''b'.
		String sql = "client_key='" + escapeSqlLiteral(task.getCacheKey()) + "'";
		queueCache.cacheService.updateData(
				new QueueTaskCacheData(task), sql);
	}

	public ArrayList getTasks() {
		refreshCacheSession(queueCache);
		// Rows whose type is 14 are left out of the result.
		ArrayList list = queueCache.cacheService.queryData("type!='14'");
		if (null != list) {
			ArrayList tasks = new ArrayList();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				QueueTaskCacheData cacheData = (QueueTaskCacheData) list.get(i);
				if (null != cacheData && null != cacheData.getQueueTask()) {
					// 状态不是 6 的任务一律重置为 2
					QZoneQueueTask queueTask = cacheData.getQueueTask();
					// Every loaded task not in state 6 is set to state 2 before it is returned.
					if (queueTask.state != 6)
						queueTask.state = 2;
					tasks.add(cacheData.getQueueTask());
				}
			}
			return tasks;
		}
		// Null here means the query itself returned null; an empty store yields an empty list
		// instead.
		return null;
	}

	public void removeTask(QZoneQueueTask task) {
		refreshCacheSession(queueCache);
		String sql = "client_key='" + escapeSqlLiteral(task.getCacheKey()) + "'";
		queueCache.cacheService.deleteData(sql);
	}

	// 转义 SQL 字符串字面量中的单引号
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
