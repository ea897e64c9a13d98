/*
 * Keeps a lazily created process-wide instance holding a list of face records, guarded by a
 * read-write lock. clearCache empties that list under the write lock. The static methods convert
 * between the wire type stFaceItem and the app's FaceData and touch no shared state.
 */
package com.syteria.face.service;

import NS_MOBILE_FEEDS.stFaceItem;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.FaceData;

import java.util.LinkedList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import mqq.app.MobileQQ;

public class QZoneFaceCacheManager {

    /**
     * Declared volatile so the double-checked creation in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile QZoneFaceCacheManager instance = null;
    private ReadWriteLock lock ;
    private LinkedList<FaceData> cache = new LinkedList<FaceData>();

    public static QZoneFaceCacheManager getInstance()
    {
        if(instance == null)
        {
            synchronized(QZoneFaceCacheManager.class)
            {
                if(instance == null)
                {
                    instance = new QZoneFaceCacheManager();
                }
            }
        }
        return instance;
    }
    
    public QZoneFaceCacheManager() {
    	if (NotDoVerifyClasses.sForceLoadMobileQQ) {
    		MobileQQ.class.getName();
    	}
    	lock = new ReentrantReadWriteLock();
    }
    
	public void clearCache() {
		try {
			// The write lock excludes every reader while the list is cleared.
			lock.writeLock().lock();
			if (null != cache) {
				cache.clear();
			}
		} finally {
			lock.writeLock().unlock();
		}
	}
    
    /**
     * Two faces match when their rectangles agree exactly and their photo and face ids are equal
     * ignoring case. A null photo_id or faceid on the first argument throws.
     */
    private boolean isSameFace(FaceData one, FaceData other)
    {
        return one.x == other.x
                && one.y == other.y
                && one.w == other.w
                && one.h == other.h
                && one.photo_id.equalsIgnoreCase(other.photo_id)
                && one.faceid.equalsIgnoreCase(other.faceid);
    }
    
    /**
     * With a null source, the result carries only album_id and owner_uin, and every other field
     * keeps its default.
     */
    public static FaceData toFaceData(stFaceItem src, String album_id, long owner_uin){
        FaceData dest = new FaceData();
        dest.album_id = album_id;
        dest.owner_uin = owner_uin;
        if(src != null){
            dest.photo_id = src.photo_id;
            dest.x = src.x;
            dest.y = src.y;
            dest.w = src.w;
            dest.h = src.h;
            dest.quanstate = src.quanstate;
            dest.opertime = src.opertime;
            dest.faceid = src.faceid;
            dest.quanid = src.quanid;
            dest.targetuin = src.targetuin;
            dest.targetnick = src.targetnick;
            dest.writeruin = src.writeruin;
            dest.writernick = src.writernick;
            dest.faceUrl = src.faceUrl;
        }
        return dest;
    }
    
    /**
     * Copies the same fields back; album_id and owner_uin have no counterpart in stFaceItem. There
     * is no null check on src.
     */
    public static stFaceItem toFaceItem(FaceData src){
        stFaceItem dest = new stFaceItem();
        dest.photo_id = src.photo_id;
        dest.x = src.x;
        dest.y = src.y;
        dest.w = src.w;
        dest.h = src.h;
        dest.quanstate = src.quanstate;
        dest.opertime = src.opertime;
        dest.faceid = src.faceid;
        dest.quanid = src.quanid;
        dest.targetuin = src.targetuin;
        dest.targetnick = src.targetnick;
        dest.writeruin = src.writeruin;
        dest.writernick = src.writernick;
        dest.faceUrl = src.faceUrl;
        return dest;
    }
}
