/*
 * Stores outbox sessions in a per-user database cache table behind one shared instance. openCache
 * must run with the user id first; until then, and after closeCache, saves, updates and deletes do
 * nothing and getSessions returns null. Every method except openCache and getInstance locks the
 * instance.
 */
package com.syteria.outbox.persist;

import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.component.cache.database.DbCacheService;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.outbox.Session;
import com.syteria.outbox.business.protocol.QzoneRequestSession;

import java.util.List;

import mqq.app.MobileQQ;

public class OutboxPersistManager {
	/**
	 * Null means no table is open; each data method checks it first.
	 */
	private DbCacheManager cacheManager;
	private static OutboxPersistManager instance;
	private static final String TABLE_NAME = "outbox_session_data";

	public OutboxPersistManager() {
		// Reference to another class keeps Dalvik from pre-verifying this one
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	public void openCache(long uin) {
		cacheManager = DbCacheService.getInstance().getCacheManager(QzoneRequestSession.class, uin, TABLE_NAME);
	}
	
	public static OutboxPersistManager getInstance() {
		// The instance is created on first call and checked again under the class lock, so only
		// one thread constructs it.
		if (instance == null) {
			synchronized (OutboxPersistManager.class) {
				if (instance == null) {
					instance = new OutboxPersistManager();
				}
			}
		}
		return instance;
	}
	
	public synchronized void closeCache() {
		cacheManager = null;
	}
	
	public synchronized void saveSessions(List<Session> sessions) {
		if (cacheManager != null) {
			// The array is sized exactly to the list so toArray fills it in place.
			Session[] array = new Session[sessions.size()];
			sessions.toArray(array);
			cacheManager.saveDataArray(array, 2);
		}
	}
	
	public synchronized void saveSession(Session session) {
		if (cacheManager != null) {
			cacheManager.save(session, 1);
		}
	}
	
	public synchronized void updateSession(Session session) {
		if (cacheManager != null) {
			// Matches the stored row by its session id.
			cacheManager.update(session, "sessionId=" + session.getSessionId());
		}
	}
	
	public synchronized List<Session> getSessions() {
		if (cacheManager == null) {
			return null;
		}
		
		return cacheManager.<Session>queryAll();
	}
	
	public synchronized void deleteSession(Session session) {
		if (cacheManager != null) {
			cacheManager.delete("sessionId=" + session.getSessionId());
		}
	}
}
