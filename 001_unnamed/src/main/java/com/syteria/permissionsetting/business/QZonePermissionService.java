/*
 * Keeps the signed-in account's space-access setting, its exclude and block user lists, follow
 * requests, item right lists and friend tags in step with the server. Each request method builds a
 * protocol request and wraps it in a QZoneTask with this service as listener and a numeric task
 * id, then submits it to the business service's task service. onTaskResponse routes each answer by
 * that id to a matching result method, which builds a QZoneResult with a fixed result code and
 * delivers it to the caller's Handler. Successful exclude and block changes are also mirrored into
 * two per-owner database caches, which getExcludeUsers and getBlockUsers read back under a lock on
 * each cache object. Friend tags are held in a volatile field and in a tag table.
 */
package com.syteria.permissionsetting.business;

import NS_MOBILE_MAIN_PAGE.mobile_sub_black_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_concern_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_get_ugcright_list_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_getspaceright_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setspaceright_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setspaceright_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_setuncare_rsp;
import NS_MOBILE_MAIN_PAGE.mobile_sub_uncare_rsp;
import NS_MOBILE_MAIN_PAGE.s_user;

import android.os.Bundle;
import android.os.Handler;

import com.syteria.common.business.IQZoneServiceListener;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.business.task.QZoneTask;
import com.syteria.common.protocol.request.QZoneAutherRequest;
import com.syteria.component.cache.CacheManager;
import com.syteria.component.cache.database.DbCacheManager;
import com.syteria.permissionsetting.business.protocol.QZoneGetBlockRequest;
import com.syteria.permissionsetting.business.protocol.QZoneGetExcludeRequest;
import com.syteria.permissionsetting.business.protocol.QZoneGetSpaceRightRequest;
import com.syteria.permissionsetting.business.protocol.QZoneGetUGCRightListRequest;
import com.syteria.permissionsetting.business.protocol.QZoneSetBlockRequest;
import com.syteria.permissionsetting.business.protocol.QZoneSetExcludeRequest;
import com.syteria.permissionsetting.business.protocol.QZoneSetSpaceRightRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import unnamed.UserListCache;

/**
 * The one IQZoneServiceListener callback, onTaskResponse, is where every submitted task of this
 * class comes back. The caches and the tag field are shared by all callers through getInstance.
 */
public class QZonePermissionService
        implements IQZoneServiceListener {

    /**
     * Public action codes. The literal first arguments 0, 1 and 2 given to QZoneSetExcludeRequest
     * and QZoneSetBlockRequest below equal ACTION_SINGLE, ACTION_APPEND and ACTION_REPLACE, but
     * those calls use the numbers directly, so a change here does not reach them.
     */
    public static final int ACTION_SINGLE = 0;
    public static final int ACTION_APPEND = 1;
    public static final int ACTION_REPLACE = 2;
    public static final int ACTION_MARK = 3;
    public static final int ACTION_BATCH = 4;
    public static final int ACTION_CLEAR = 5;
    /**
     * Task ids given to each QZoneTask. onTaskResponse switches on the same numbers, mostly as
     * literals, so renumbering one needs its case changed too. TASK_UGC_TAG_MODIFY,
     * TASK_UGC_TAG_ADD and TASK_UGC_TAG_DELETE have no case, so their answers fall to the default
     * branch.
     */
    private static final int TASK_SPACE_RIGHT_GET = 1;
    private static final int TASK_SPACE_RIGHT_SET = 2;
    private static final int TASK_EXCLUDE_GET = 3;
    private static final int TASK_EXCLUDE_SET = 4;
    private static final int TASK_EXCLUDE_USER_SET = 5;
    private static final int TASK_EXCLUDE_ADD = 6;
    private static final int TASK_BLOCK_GET = 7;
    private static final int TASK_BLOCK_SET = 8;
    private static final int TASK_BLOCK_USER_SET = 9;
    private static final int TASK_BLOCK_ADD = 10;
    private static final int TASK_CONCERN = 11;
    private static final int TASK_UGC_RIGHT_LIST = 12;
    private static final int TASK_UGC_TAG_MODIFY = 13;
    private static final int TASK_UGC_TAG_ADD = 14;
    private static final int TASK_UGC_TAG_DELETE = 15;
    private static final int TASK_UGC_TAG_LIST = 16;
    /** Table of the account's friend tags (UGCTagCacheData rows). */
    private static final String TAG_LIST_TABLE = "ugc_tag_list";
    /** The account's friend tags as the server last sent them. */
    private volatile BusinessUGCTagListData tagListData;
    /**
     * Extra and bundle keys. The methods below write and read the same strings as literals, such
     * as "uin", "users", "user", "care_status", "feeds_key", "is_follow" and "feeds_position".
     * Changing a constant alone does not change the key a task actually carries, so both sides
     * must change together.
     */
    private static final String UIN_KEY = "uin";
    private static final String USERS_KEY = "users";
    private static final String USER_KEY = "user";
    private static final String GROUP_RIGHT_KEY = "groupright";
    /**
     * Key under which onSetExcludeUserResult and onAddExcludeUserResult put the server's care
     * status in the delivered Bundle; a handler reads it back with this name.
     */
    public static final String CARE_STATUS_KEY = "care_status";
    private static final String EXCLUDE_CATEGORY = "exclude";
    private static final String BLOCK_CATEGORY = "block";
    public static final String EXCLUDE_RESULT_KEY = "exclude_result";
    private static final String FEEDS_KEY_KEY = "feeds_key";
    private static final String IS_FOLLOW_KEY = "is_follow";
    private static final String FEEDS_POSITION_KEY = "feeds_position";
    /**
     * Exclude-list cache: its category is passed to the cache service when the database cache is
     * opened, and ownerUin records the account it was opened for. Every read and write locks on
     * this object across loadCache and the database call.
     */
    private final UserListCache excludeCache = new UserListCache("exclude");
    /**
     * Block-list cache, with the same locking rule as excludeCache; it uses its own object as the
     * lock, so exclude and block work never wait on each other.
     */
    private final UserListCache blockCache = new UserListCache("block");

    public QZonePermissionService() {
    }

    /** The one instance the screens share: the business service's, so its caches are shared too. */
    public static QZonePermissionService getInstance() {
        return QZoneBusinessService.getInstance().getPermissionService();
    }

    /**
     * Sends the marker string each method passes to CrowdLogCat, tagged with this service and a
     * third argument of 0.
     */
    private void logEnter(String message) {
        CrowdLogCat.getInstance().log(this, message, 0);
    }

    /**
     * Returns the owner's cached exclude users, read from the database on the calling thread. The
     * result is null, not an empty list, when nothing is stored. Asking for a different uin than
     * the last one reopens the cache for that owner.
     */
    public Collection getExcludeUsers(long uin) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ck/77sx4Dojin0cfULuQa2j7Jbn75rSFAw==");

        // loadCache and the read run under one lock, so another thread cannot swap the manager to
        // a different owner between them and return that owner's rows.
        synchronized (excludeCache) {
            loadCache(excludeCache, uin);

            return readUsers(excludeCache.cacheManager);
        }
    }

    /**
     * Same as getExcludeUsers, but for the block cache and its own lock.
     */
    public Collection getBlockUsers(long l) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cmGGlh82mt3ddjEGv4RLItu+IuM0ySPbBA==");

        synchronized (blockCache) {
            loadCache(blockCache, l);

            return readUsers(blockCache.cacheManager);
        }
    }

    /**
     * Copies rows 0 to count-1 into a new list sized to the count and skips rows that come back
     * null. For example, 3 rows with row 1 null give a 2-element list. A null manager or a count
     * of 0 gives null.
     */
    private Collection readUsers(DbCacheManager dbcachemanager) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18csbbAca9dBbSiBT7rQK40eQ/jhMNe2p0OeaxStkFpMgY");

        ArrayList arraylist = null;
        if (dbcachemanager != null) {
            int i = dbcachemanager.getRecordCount();
            if (i > 0) {
                arraylist = new ArrayList(i);
                for (int j = 0; j < i; j++) {
                    BusinessSimpleUserData businesssimpleuserdata = (BusinessSimpleUserData) dbcachemanager.getCacheData(j);
                    if (businesssimpleuserdata != null)
                        arraylist.add(businesssimpleuserdata);
                }

            }
        }
        return ((Collection) (arraylist));
    }

    /**
     * Writes the given users into owner l's exclude cache through writeUsers (save mode 2). It
     * runs after a fetched exclude list or a whole-list set succeeds.
     */
    private void saveExcludeUsers(long l, Collection collection) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cmGGnGO7XB42wolbHla0h6Yy9ripJuWD90H8eHjxftzdgEGUUU4mxZA=");

        synchronized (excludeCache) {
            loadCache(excludeCache, l);
            writeUsers(excludeCache.cacheManager, collection);
        }
    }

    /**
     * Block-cache twin of saveExcludeUsers, run after a fetched or fully set block list succeeds.
     */
    private void saveBlockUsers(long l, Collection collection) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cmpikG7XPbz8AcLR4fVgSUi+SfkHpxnTFXQOWqQzO9XJLsIarWCOlUc=");

        synchronized (blockCache) {
            loadCache(blockCache, l);
            writeUsers(blockCache.cacheManager, collection);
        }
    }

    /**
     * Uses save mode 2, where writeUserList and writeUserArray use mode 1. A null manager makes
     * the call a no-op.
     */
    private void writeUsers(DbCacheManager dbcachemanager, Collection collection) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cg0AdUpyP3tXqAnMlRJWn+h0BCg5vsZjKQGeswvFUmkhJf0YewVSxiKeK8D8/jFUvQ==");

        if (dbcachemanager != null)
            dbcachemanager.saveDataCollection(collection, 2);
    }

    /**
     * Removes each user in the collection from owner i's exclude cache, one delete per user. It
     * runs after a single-user exclude change succeeds and the task carries a 'users' collection.
     */
    private void deleteExcludeUsers(long i, Collection collection) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ctgdBDDuRFYE3MYVIrUgWcDdXwAfmPuLkF3vLhFzIv795n56jSt34s4=");

        synchronized (excludeCache) {
            loadCache(excludeCache, i);
            deleteUsers(excludeCache.cacheManager, collection);
        }
    }

    /**
     * Block-cache twin of deleteExcludeUsers.
     */
    private void deleteBlockUsers(long l, Collection collection) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ctgdBDDuRFYExs2vpDXArkYy9ripJuWD90H8eHjxftzdgEGUUU4mxZA=");

        synchronized (blockCache) {
            loadCache(blockCache, l);
            deleteUsers(blockCache.cacheManager, collection);
        }
    }

    /**
     * Each row is removed by a condition built from the uin (the owner's rows where uin='12345' for
     * uin 12345; removeByKey would take it for an owner key). Null entries
     * are skipped, but the collection itself must not be null; the callers check that first.
     */
    private void deleteUsers(DbCacheManager dbcachemanager, Collection collection) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ctgdBDDuRFYE/Ff0XvMdcMQGIIDvr7P62Mt5sIpuBGmwAZjsG+RKSXoMiBV0TR3CwA==");

        if (dbcachemanager != null) {
            for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
                BusinessSimpleUserData businesssimpleuserdata = (BusinessSimpleUserData) iterator.next();
                if (businesssimpleuserdata != null) {
                    StringBuilder stringbuilder = new StringBuilder();
                    stringbuilder.append("uin='");
                    stringbuilder.append(businesssimpleuserdata.uin);
                    stringbuilder.append('\'');
                    dbcachemanager.delete(stringbuilder.toString());
                }
            }

        }
    }

    /**
     * Array form of deleteExcludeUsers. It removes the single user carried in a task's 'user'
     * extra, wrapped in a one-element array.
     */
    private void removeExcludeUsers(long l, BusinessSimpleUserData abusinesssimpleuserdata[]) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ctgdBDDuRFYE3MYVIrUgWcDdXwAfmPuLkH+Ec4aXGm2FSYnxwg/Bv4cs3e5YqMxQeS7CGq1gjpVH");

        synchronized (excludeCache) {
            loadCache(excludeCache, l);
            deleteUserArray(excludeCache.cacheManager, abusinesssimpleuserdata);
        }
    }

    /**
     * Block-cache twin of removeExcludeUsers.
     */
    private void removeBlockUsers(long l, BusinessSimpleUserData abusinesssimpleuserdata[]) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ctgdBDDuRFYExs2vpDXArka5XxNQeY+3V0zFBqpINyaD883ebNyNmsMVoQ3bg5civg==");

        synchronized (blockCache) {
            loadCache(blockCache, l);
            deleteUserArray(blockCache.cacheManager, abusinesssimpleuserdata);
        }
    }

    /**
     * Same condition as deleteUsers; the array itself must not be null.
     */
    private void deleteUserArray(DbCacheManager dbcachemanager, BusinessSimpleUserData abusinesssimpleuserdata[]) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ctgdBDDuRFYE/Ff0XvMdcMQGIIDvr7P62Mt5sIpuBGmw0zWMCg5qQuw+pUn53wf4NTdIDeS/lI4I");

        if (dbcachemanager != null) {
            int i = 0;
            for (int j = abusinesssimpleuserdata.length; i < j; i++) {
                BusinessSimpleUserData businesssimpleuserdata = abusinesssimpleuserdata[i];
                if (businesssimpleuserdata != null) {
                    StringBuilder stringbuilder = new StringBuilder();
                    stringbuilder.append("uin='");
                    stringbuilder.append(businesssimpleuserdata.uin);
                    stringbuilder.append('\'');
                    dbcachemanager.delete(stringbuilder.toString());
                }
            }

        }
    }

    /**
     * Writes the collection into owner l's exclude cache with save mode 1 (writeUserList). It runs
     * after an exclude add succeeds.
     */
    private void replaceExcludeUsers(long l, Collection collection) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cjGVTeGOP6Ag2YilqlP8aPAGpgp//jJ+XyX9GHsFUsYinivA/P4xVL0=");

        synchronized (excludeCache) {
            loadCache(excludeCache, l);
            writeUserList(excludeCache.cacheManager, collection);
        }
    }

    /**
     * Block-cache twin of replaceExcludeUsers, run after a block add succeeds.
     */
    private void replaceBlockUsers(long l, Collection collection) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cq0J72vNpESbszMiQd2q+fOKIR8JKJdegeYKq3gn4fh7");

        synchronized (blockCache) {
            loadCache(blockCache, l);
            writeUserList(blockCache.cacheManager, collection);
        }
    }

    /**
     * Saves a collection with mode 1; a null manager makes the call a no-op.
     */
    private void writeUserList(DbCacheManager dbcachemanager, Collection collection) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18chm0S2vpjNKQiBT7rQK40eQ/jhMNe2p0OfKObTSlDR6XdA5apDM71ckuwhqtYI6VRw==");

        if (dbcachemanager != null)
            dbcachemanager.saveDataCollection(collection, 1);
    }

    /**
     * Array form of replaceExcludeUsers, for the one user of an addExcludeUser request.
     */
    private void replaceExcludeUserArray(long l, BusinessSimpleUserData abusinesssimpleuserdata[]) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cjGVTeGOP6Ag2YilqlP8aPAmaNqATzRZurzm83m4mgVlLRfxd8oHvYvGvmf0jUVnpQ==");

        synchronized (excludeCache) {
            loadCache(excludeCache, l);
            writeUserArray(excludeCache.cacheManager, abusinesssimpleuserdata);
        }
    }

    /**
     * Block-cache twin of replaceExcludeUserArray, for the one user of addBlockUser.
     */
    private void replaceBlockUserArray(long l, BusinessSimpleUserData abusinesssimpleuserdata[]) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cq0J72vNpESbszMiQd2q+fP+QiSGVZCg0hy88PnMBXPjzani09iGCttjpLQb4N5QyQ==");

        synchronized (blockCache) {
            loadCache(blockCache, l);
            writeUserArray(blockCache.cacheManager, abusinesssimpleuserdata);
        }
    }

    /**
     * Same mode 1 as writeUserList, but goes through saveDataArray for an array.
     */
    private void writeUserArray(DbCacheManager dbcachemanager, BusinessSimpleUserData abusinesssimpleuserdata[]) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18chm0S2vpjNKQiBT7rQK40eQ/jhMNe2p0OXQLptz6OE1whEm0QGpfrXi5EREzc8EMzOpVxF8YxxQx");

        if (dbcachemanager != null)
            dbcachemanager.saveDataArray(abusinesssimpleuserdata, 1);
    }

    // Reopens the cache when the owner changed or the current one is missing or expired
    private void loadCache(UserListCache cache, long l) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18co3N7EIdBDDtO4n0NR49a5s0HsllpthbYtL0h+1Aszsy+YiZFqT5l3U=");

        // A null cache is ignored. Example: if the cache was opened for uin 100 and the call
        // passes 200, ownerUin becomes 200 and a manager is opened for 200 under the same
        // category. A later call with 200, while that manager is open and not closed, keeps it.
        // Callers hold the cache's lock, so ownerUin and cacheManager always change as a pair.
        if (cache != null && (l != cache.ownerUin || cache.cacheManager == null || cache.cacheManager.isClosed())) {
            cache.ownerUin = l;
            cache.cacheManager = CacheManager.getDbCacheService().getCacheManager(BusinessSimpleUserData.class, l, cache.category);
        }
    }

    /**
     * Turns server s_user entries into BusinessSimpleUserData made of uin and nickname, dropping
     * null entries. A null input gives null, while an empty input gives an empty list.
     */
    private Collection toSimpleUsers(Collection collection) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cr6uhiEOkWH0/4joL0l+GE+9c3qjF8rxMAGY7BvkSkl6DIgVdE0dwsA=");

        ArrayList arraylist;
        if (collection == null) {
            arraylist = null;
        } else {
            arraylist = new ArrayList();
            for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
                s_user s_user1 = (s_user) iterator.next();
                if (s_user1 != null)
                    arraylist.add(new BusinessSimpleUserData(s_user1.uin, s_user1.nickname));
            }

        }
        return ((Collection) (arraylist));
    }

    /**
     * A null or empty input gives null, not an empty list, and null entries are skipped: [uin 10,
     * null, uin 20] gives [10L, 20L]. Elements that are not BusinessSimpleUserData make the cast
     * throw.
     */
    public static ArrayList toUinLongList(Collection collection) {
        ArrayList arraylist;
        if (collection == null || collection.size() == 0) {
            arraylist = null;
        } else {
            arraylist = new ArrayList();
            for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
                BusinessSimpleUserData businesssimpleuserdata = (BusinessSimpleUserData) iterator.next();
                if (businesssimpleuserdata != null)
                    arraylist.add(Long.valueOf(businesssimpleuserdata.uin));
            }

        }
        return arraylist;
    }

    /**
     * Same rules as toUinLongList, with each uin as its decimal string: [uin 10, uin 20] gives
     * ["10", "20"].
     */
    public static ArrayList toUinStringList(Collection collection) {
        ArrayList arraylist;
        if (collection == null || collection.size() == 0) {
            arraylist = null;
        } else {
            arraylist = new ArrayList();
            for (Iterator iterator = collection.iterator(); iterator.hasNext(); ) {
                BusinessSimpleUserData businesssimpleuserdata = (BusinessSimpleUserData) iterator.next();
                if (businesssimpleuserdata != null)
                    arraylist.add(String.valueOf(businesssimpleuserdata.uin));
            }

        }
        return arraylist;
    }

    /**
     * Asks for the users one item (ugcId of appId) is shown to or hidden from, by privacy type.
     * The answer reaches handler as result 1000092.
     */
    /**
     * The account's friend tags: the list the server last sent, else the tags stored in the tag
     * table (null when none are stored). A fresh list is asked for each time; its answer replaces
     * both for the next call. Reads the database, so callers run it off the UI thread.
     */
    public BusinessUGCTagListData getTagListData() {
        // The uin comes from the login state on each call, so the request and the cache lookup
        // always use the account signed in now.
        long uin = com.syteria.common.account.LoginData.getInstance().getUin();
        QZoneTask task = new QZoneTask(new com.syteria.permissionsetting.business.protocol.QZoneGetUGCTagListRequest(uin),
                null, this, TASK_UGC_TAG_LIST);
        // The fetch has no handler. Its answer only updates tagListData and the table through
        // onTagListResult, so the list this call returns is the one held before the fetch.
        QZoneBusinessService.getInstance().getTaskService().submit(task);
        // The volatile field is read once into a local, so the uin check and the return use the
        // same object even if an answer lands meanwhile.
        BusinessUGCTagListData data = this.tagListData;
        // The uin check keeps a list held for a previous account from being returned after an
        // account switch.
        if (data != null && data.uin == uin) {
            return data;
        }
        DbCacheManager cache = CacheManager.getDbCacheService().getCacheService(UGCTagCacheData.class, uin, TAG_LIST_TABLE);
        // A missing cache service is treated like an empty table, and both give null.
        ArrayList rows = cache == null ? null : cache.queryAll();
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        data = new BusinessUGCTagListData();
        data.uin = uin;
        data.tagList = new ArrayList<NS_MOBILE_TAGLIST.TagInfo>();
        // Each row becomes a TagInfo of its id, name and member uins, kept in the order queryAll
        // returns them.
        for (Object row : rows) {
            UGCTagCacheData tag = (UGCTagCacheData) row;
            data.tagList.add(new NS_MOBILE_TAGLIST.TagInfo(tag.id, tag.name, tag.uinList));
        }
        return data;
    }

    /** The server's tag list: kept for getTagListData and written to the tag table. */
    private void onTagListResult(QZoneTask qzonetask) {
        // A failed task, or a response of another type, leaves both the field and the table as
        // they were.
        if (!qzonetask.isSuccess() || !(qzonetask.mRequest.rsp instanceof NS_MOBILE_TAGLIST.GetTagListRsp)) {
            return;
        }
        BusinessUGCTagListData data = BusinessUGCTagListData.fromResponse((NS_MOBILE_TAGLIST.GetTagListRsp) qzonetask.mRequest.rsp);
        if (data == null) {
            return;
        }
        // The field is set before the table write, so getTagListData sees the new list even when
        // no cache service is available. The table is saved with
        // DbCacheManager.SAVE_MODE_REPLACE_ALL.
        this.tagListData = data;
        DbCacheManager cache = CacheManager.getDbCacheService().getCacheService(UGCTagCacheData.class, data.uin, TAG_LIST_TABLE);
        if (cache != null) {
            cache.saveData(UGCTagCacheData.createFromResponse(data.tagList), DbCacheManager.SAVE_MODE_REPLACE_ALL);
        }
    }

    public void getUgcRightList(long uin, int type, String ugcId, int appId, Handler handler) {
        // No extras are stored, because the answer needs only the response. The caller's handler
        // rides on the task and receives result 1000092.
        QZoneGetUGCRightListRequest request = new QZoneGetUGCRightListRequest(uin, type, ugcId, appId);
        QZoneTask qzonetask = new QZoneTask(request, handler, this, TASK_UGC_RIGHT_LIST);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    /** The users of the item's right list go to the handler as the result's data, a list of their uins. */
    private void onUgcRightListResult(QZoneTask qzonetask) {
        // Success follows the task's own flag. When the response is missing or of another type,
        // the result still goes out, just with no data.
        QZoneResult qzoneresult = qzonetask.createResult(1000092);
        qzoneresult.setSuccess(qzonetask.isSuccess());
        if (qzonetask.mRequest.rsp instanceof mobile_sub_get_ugcright_list_rsp) {
            qzoneresult.setData(((mobile_sub_get_ugcright_list_rsp) qzonetask.mRequest.rsp).uinlist);
        }
        qzonetask.deliverResult(qzoneresult);
    }

    /**
     * Sends the edited tag (its id, new name and members) to the server. The editor has already
     * returned the edit to its caller, so no handler waits for the answer.
     */
    public void updateTag(NS_MOBILE_TAGLIST.TagInfo tagInfo) {
        // A null tag sends nothing.
        if (tagInfo == null) {
            return;
        }
        com.syteria.permissionsetting.business.protocol.QZoneUGCModifyTagRequest request =
                new com.syteria.permissionsetting.business.protocol.QZoneUGCModifyTagRequest(
                        com.syteria.common.account.LoginData.getInstance().getUin(), tagInfo);
        QZoneTask qzonetask = new QZoneTask(request, null, this, TASK_UGC_TAG_MODIFY);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    /**
     * Sends a new tag (its name and members) to the server. The editor keeps its local copy under
     * clientKey and has already returned it to its caller, so no handler waits for the answer.
     */
    public void createTag(String name, java.util.ArrayList uins, String clientKey) {
        // A new tag goes out with id 0, a null name sent as an empty string and null uins sent as
        // an empty list. The uins list is cast as it stands, so its entries are taken as Long
        // uins.
        NS_MOBILE_TAGLIST.TagInfo tagInfo = new NS_MOBILE_TAGLIST.TagInfo(0L, name == null ? "" : name,
                uins == null ? new java.util.ArrayList<Long>() : (java.util.ArrayList<Long>) uins);
        com.syteria.permissionsetting.business.protocol.QZoneUGCAddTagRequest request =
                new com.syteria.permissionsetting.business.protocol.QZoneUGCAddTagRequest(
                        com.syteria.common.account.LoginData.getInstance().getUin(), tagInfo);
        QZoneTask qzonetask = new QZoneTask(request, null, this, TASK_UGC_TAG_ADD);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    /**
     * Asks the server to delete the tag with this id. The editor has already dropped its local
     * copy, so no handler waits for the answer.
     */
    public void deleteTag(long tagId) {
        // Only the id matters here; the name and member list are sent empty.
        NS_MOBILE_TAGLIST.TagInfo tagInfo = new NS_MOBILE_TAGLIST.TagInfo(tagId, "", new java.util.ArrayList<Long>());
        com.syteria.permissionsetting.business.protocol.QZoneUGCDeleteTagRequest request =
                new com.syteria.permissionsetting.business.protocol.QZoneUGCDeleteTagRequest(
                        com.syteria.common.account.LoginData.getInstance().getUin(), tagInfo);
        QZoneTask qzonetask = new QZoneTask(request, null, this, TASK_UGC_TAG_DELETE);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    public void getSpaceRight(long l, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cplbDOaOD3bgYCv5ZRCa8/rqtDlHxHzmxUo7CH8hxj7tsjdcQIKi/qI=");

        // The second request argument is false here. The answer comes back as result 999979
        // through onSpaceRightResult.
        QZoneGetSpaceRightRequest qzonegetspacerightrequest = new QZoneGetSpaceRightRequest(l, false);
        QZoneTask qzonetask = new QZoneTask(qzonegetspacerightrequest, handler, this, TASK_SPACE_RIGHT_GET);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onSpaceRightResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cvACWiMejfDpG3IsBA50CFx/8tsqLXWE4t7GDXkXi+kpn4OTSddYaHg=");

        // A missing response marks the result failed with no data. Otherwise the whole response
        // object becomes the data, and the handler reads its fields.
        QZoneResult qzoneresult = qzonetask.createResult(999979);
        mobile_sub_getspaceright_rsp mobile_sub_getspaceright_rsp1 = (mobile_sub_getspaceright_rsp) qzonetask.request.rsp;
        if (mobile_sub_getspaceright_rsp1 != null)
            qzoneresult.setData(mobile_sub_getspaceright_rsp1);
        else
            qzoneresult.setSuccess(false);
        qzonetask.deliverResult(qzoneresult);
    }

    public void setSpaceRight(long l, int i, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ciFdxZP+YHBYYCv5ZRCa8/rqtDlHxHzmxcb54RaSfOw1yrNHFu4YwY4=");

        // i is the right value sent. onSetSpaceRightResult later reads it back from the request,
        // not from the response.
        QZoneSetSpaceRightRequest qzonesetspacerightrequest = new QZoneSetSpaceRightRequest(l, i);
        QZoneTask qzonetask = new QZoneTask(qzonesetspacerightrequest, handler, this, TASK_SPACE_RIGHT_SET);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onSetSpaceRightResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ciNAsqFgDIWGG3IsBA50CFx/8tsqLXWE4t7GDXkXi+kpn4OTSddYaHg=");

        QZoneResult qzoneresult = qzonetask.createResult(999980);
        mobile_sub_setspaceright_req mobile_sub_setspaceright_req1 = (mobile_sub_setspaceright_req) qzonetask.request.req;
        // Only right value 2 uses the server's response. Setting 1 delivers Integer 1 as data
        // whatever came back, while setting 2 delivers the response object, or a failed result if
        // it is missing.
        if (mobile_sub_setspaceright_req1.rightval != 2) {
            qzoneresult.setData(Integer.valueOf(mobile_sub_setspaceright_req1.rightval));
        } else {
            mobile_sub_setspaceright_rsp mobile_sub_setspaceright_rsp1 = (mobile_sub_setspaceright_rsp) qzonetask.request.rsp;
            if (mobile_sub_setspaceright_rsp1 != null)
                qzoneresult.setData(mobile_sub_setspaceright_rsp1);
            else
                qzoneresult.setSuccess(false);
        }
        qzonetask.deliverResult(qzoneresult);
    }

    public void fetchExcludeList(long l, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18croMz93wZl1ODKKl+/wcZlv6SnCSSuYWUL+VcsejT9A1LnG2Qkf/STM=");

        QZoneGetExcludeRequest qzonegetexcluderequest = new QZoneGetExcludeRequest(l);
        QZoneTask qzonetask = new QZoneTask(qzonegetexcluderequest, handler, this, TASK_EXCLUDE_GET);
        // The owner uin rides in the 'uin' extra, so the fetched list can be cached for that same
        // owner.
        qzonetask.extras.put("uin", Long.valueOf(l));
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onExcludeListResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18clLzbJlqGiHD8NvIfVY7aAR9eAB3ph9OZraEKd/v8ASJnivA/P4xVL0=");

        // A missing response fails the result. A response with no uncare block gives null data but
        // still counts as success.
        QZoneResult qzoneresult = qzonetask.createResult(999981);
        mobile_sub_uncare_rsp mobile_sub_uncare_rsp1 = (mobile_sub_uncare_rsp) qzonetask.request.rsp;
        Collection collection = null;
        if (mobile_sub_uncare_rsp1 != null) {
            collection = toSimpleUsers(mobile_sub_uncare_rsp1.uncare == null ? null : mobile_sub_uncare_rsp1.uncare.datalist);
            qzoneresult.setData(collection);
        } else {
            qzoneresult.setSuccess(false);
        }
        // The handler is answered before the cache write, so it does not wait on the database.
        qzonetask.deliverResult(qzoneresult);
        // The owner is read back from the extra, not from the request. A missing or non-Long value
        // leaves 0, and 0 skips caching.
        Object obj = qzonetask.extras.get("uin");
        long l = 0L;
        if (obj != null && (obj instanceof Long))
            l = ((Long) obj).longValue();
        if (qzoneresult.isSuccess() && l != 0L)
            saveExcludeUsers(l, collection);
    }

    public void setExcludeList(long l, Collection collection, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18crTlxA6eis6Fn0cfULuQa2gGpgp//jJ+XyX9GHsFUsYiM3E4eI+Ny9meK8D8/jFUvQ==");

        // Sends the whole list with mode 2. A null or empty collection is sent as a null uin list.
        // The users are kept in the 'users' extra so they can be cached once the server accepts.
        QZoneSetExcludeRequest qzonesetexcluderequest = new QZoneSetExcludeRequest(2, l, toUinLongList(collection));
        QZoneTask qzonetask = new QZoneTask(qzonesetexcluderequest, handler, this, TASK_EXCLUDE_SET);
        qzonetask.extras.put("uin", Long.valueOf(l));
        qzonetask.extras.put("users", collection);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onSetExcludeListResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18csQojFYoafmYgaSTcMGtprvjQoqS1trjTZ3Y0K088EF6");

        // Success here is whatever createResult reports, because no response is read. Only on
        // success is the 'users' extra saved for the 'uin' owner. A missing or wrongly typed extra
        // skips the save, but the result is still delivered.
        QZoneResult qzoneresult = qzonetask.createResult(999982);
        if (qzoneresult.isSuccess()) {
            Collection collection = null;
            Object obj = qzonetask.extras.get("uin");
            long l = 0L;
            if (obj != null && (obj instanceof Long))
                l = ((Long) obj).longValue();
            Object obj1 = qzonetask.extras.get("users");
            if (obj1 != null && (obj1 instanceof Collection))
                collection = (Collection) obj1;
            if (l != 0L && collection != null)
                saveExcludeUsers(l, collection);
        }
        qzonetask.deliverResult(qzoneresult);
    }

    public void setExcludeUser(long l, BusinessSimpleUserData businesssimpleuserdata, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ctgdBDDuRFYExfe2iy0Y5SI5FLEtsgiBb3+Ec4aXGm2FSYnxwg/Bv4cs/AJAauKxOmGIg4MOPU2VLsIarWCOlUc=");

        // Sends one uin with mode 0 and keeps the user in the 'user' extra. businesssimpleuserdata
        // must not be null, because its uin is read here.
        QZoneSetExcludeRequest qzonesetexcluderequest = new QZoneSetExcludeRequest(0, l, new long[]{
                businesssimpleuserdata.uin
        });
        QZoneTask qzonetask = new QZoneTask(qzonesetexcluderequest, handler, this, TASK_EXCLUDE_USER_SET);
        qzonetask.extras.put("uin", Long.valueOf(l));
        qzonetask.extras.put("user", businesssimpleuserdata);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onSetExcludeUserResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cuMF1kSWZOsmvu73GH5HBvFuML8lKsSQIEHlAG+DGdYFLsIarWCOlUc=");

        // Needs both a successful result and a response of the set-uncare type; otherwise the
        // result is marked failed with no data.
        QZoneResult qzoneresult = qzonetask.createResult(999983);
        mobile_sub_setuncare_rsp mobile_sub_setuncare_rsp1 = (mobile_sub_setuncare_rsp) qzonetask.request.rsp;
        if (qzoneresult.isSuccess() && mobile_sub_setuncare_rsp1 != null) {
            Object obj = qzonetask.extras.get("uin");
            long l = 0L;
            if (obj != null && (obj instanceof Long))
                l = ((Long) obj).longValue();
            Object obj1 = qzonetask.extras.get("user");
            BusinessSimpleUserData businesssimpleuserdata = null;
            if (obj1 != null && (obj1 instanceof BusinessSimpleUserData))
                businesssimpleuserdata = (BusinessSimpleUserData) obj1;
            Object obj2 = qzonetask.extras.get("users");
            Collection collection = null;
            if (obj2 != null && (obj2 instanceof Collection))
                collection = (Collection) obj2;
            // Each form is handled on its own: a 'user' is removed as a one-element array, and a
            // 'users' collection, when a task carries one, is removed as well. setExcludeUser
            // stores only 'user'.
            if (l != 0L && businesssimpleuserdata != null)
                removeExcludeUsers(l, new BusinessSimpleUserData[]{
                        businesssimpleuserdata
                });
            if (l != 0L && collection != null)
                deleteExcludeUsers(l, collection);
            // The server's care status goes to the handler in a Bundle under 'care_status', the
            // same string as CARE_STATUS_KEY.
            Bundle bundle = new Bundle();
            bundle.putInt("care_status", mobile_sub_setuncare_rsp1.carestatus);
            qzoneresult.setData(bundle);
        } else {
            qzoneresult.setSuccess(false);
        }
        qzonetask.deliverResult(qzoneresult);
    }

    public void addExcludeList(long l, Collection collection, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cjGVTeGOP6Agn0cfULuQa2gGpgp//jJ+XyX9GHsFUsYiM3E4eI+Ny9meK8D8/jFUvQ==");

        // Appends with mode 1. It shares TASK_EXCLUDE_ADD with addExcludeUser, so both end in
        // onAddExcludeUserResult.
        QZoneSetExcludeRequest qzonesetexcluderequest = new QZoneSetExcludeRequest(1, l, toUinLongList(collection));
        QZoneTask qzonetask = new QZoneTask(qzonesetexcluderequest, handler, this, TASK_EXCLUDE_ADD);
        qzonetask.extras.put("uin", Long.valueOf(l));
        qzonetask.extras.put("users", collection);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    public void addExcludeUser(long l, BusinessSimpleUserData businesssimpleuserdata, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cjGVTeGOP6Agn0cfULuQa2gmaNqATzRZurzm83m4mgVlLRfxd8oHvYu9FSZw3j6XO/iw0AVddNVB");

        // One-uin append with mode 1; the user is kept in 'user' and must not be null.
        QZoneSetExcludeRequest qzonesetexcluderequest = new QZoneSetExcludeRequest(1, l, new long[]{
                businesssimpleuserdata.uin
        });
        QZoneTask qzonetask = new QZoneTask(qzonesetexcluderequest, handler, this, TASK_EXCLUDE_ADD);
        qzonetask.extras.put("uin", Long.valueOf(l));
        qzonetask.extras.put("user", businesssimpleuserdata);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onAddExcludeUserResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18crkOrs3m5P9OgaSTcMGtprvjQoqS1trjTZ3Y0K088EF6");

        // Even when the task succeeded, a missing response fails the result. On success, the added
        // user or collection is written to the exclude cache with save mode 1, and the care status
        // goes into the Bundle.
        QZoneResult qzoneresult = qzonetask.createResult(999984);
        mobile_sub_setuncare_rsp mobile_sub_setuncare_rsp1 = (mobile_sub_setuncare_rsp) qzonetask.request.rsp;
        if (qzoneresult.isSuccess() && mobile_sub_setuncare_rsp1 != null) {
            Object obj = qzonetask.extras.get("uin");
            long l = 0L;
            if (obj != null && (obj instanceof Long))
                l = ((Long) obj).longValue();
            Object obj1 = qzonetask.extras.get("user");
            BusinessSimpleUserData businesssimpleuserdata = null;
            if (obj1 != null && (obj1 instanceof BusinessSimpleUserData))
                businesssimpleuserdata = (BusinessSimpleUserData) obj1;
            Object obj2 = qzonetask.extras.get("users");
            Collection collection = null;
            if (obj2 != null && (obj2 instanceof Collection))
                collection = (Collection) obj2;
            if (l != 0L && businesssimpleuserdata != null)
                replaceExcludeUserArray(l, new BusinessSimpleUserData[]{
                        businesssimpleuserdata
                });
            if (l != 0L && collection != null)
                replaceExcludeUsers(l, collection);
            Bundle bundle = new Bundle();
            bundle.putInt("care_status", mobile_sub_setuncare_rsp1.carestatus);
            qzoneresult.setData(bundle);
        } else {
            qzoneresult.setSuccess(false);
        }
        qzonetask.deliverResult(qzoneresult);
    }

    public void fetchBlockList(long l, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18croMz93wZl1OlLrvQWQuefuRNzU7yG7QnWGIg4MOPU2VLsIarWCOlUc=");

        // The owner uin rides in 'uin' so the fetched block list is cached for that owner.
        QZoneGetBlockRequest qzonegetblockrequest = new QZoneGetBlockRequest(l);
        QZoneTask qzonetask = new QZoneTask(qzonegetblockrequest, handler, this, TASK_BLOCK_GET);
        qzonetask.extras.put("uin", Long.valueOf(l));
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onBlockListResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18clLzbJlqGiHDfq/Dfny/RYXPRgimzu0I1sYGhSVe6tC7");

        // Mirrors onExcludeListResult for the block list under result 999985: the handler is
        // answered first, then the cache is written on success for a non-zero owner.
        QZoneResult qzoneresult = qzonetask.createResult(999985);
        mobile_sub_black_rsp mobile_sub_black_rsp1 = (mobile_sub_black_rsp) qzonetask.request.rsp;
        Collection collection = null;
        if (mobile_sub_black_rsp1 != null) {
            collection = toSimpleUsers(mobile_sub_black_rsp1.black == null ? null : mobile_sub_black_rsp1.black.datalist);
            qzoneresult.setData(collection);
        } else {
            qzoneresult.setSuccess(false);
        }
        qzonetask.deliverResult(qzoneresult);
        Object obj = qzonetask.extras.get("uin");
        long l = 0L;
        if (obj != null && (obj instanceof Long))
            l = ((Long) obj).longValue();
        if (qzoneresult.isSuccess() && l != 0L)
            saveBlockUsers(l, collection);
    }

    public void setBlockList(long l, Collection collection, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cuudoxT3sBZRdjEGv4RLItuKIR8JKJdegV9DNRpmm0Y5yrNHFu4YwY4=");

        // Sends the whole block list with mode 2 and keeps the users in 'users' for caching on
        // success.
        QZoneSetBlockRequest qzonesetblockrequest = new QZoneSetBlockRequest(2, l, toUinLongList(collection));
        QZoneTask qzonetask = new QZoneTask(qzonesetblockrequest, handler, this, TASK_BLOCK_SET);
        qzonetask.extras.put("uin", Long.valueOf(l));
        qzonetask.extras.put("users", collection);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onSetBlockListResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cjG2iqh2AqMp3iKMCzBlOhmd3iN45MoMTBJhnLbfBdlQ");

        // Mirrors onSetExcludeListResult: the block cache is written only when createResult
        // reports success and both extras are present.
        QZoneResult qzoneresult = qzonetask.createResult(999986);
        if (qzoneresult.isSuccess()) {
            Collection collection = null;
            Object obj = qzonetask.extras.get("uin");
            long l = 0L;
            if (obj != null && (obj instanceof Long))
                l = ((Long) obj).longValue();
            Object obj1 = qzonetask.extras.get("users");
            if (obj1 != null && (obj1 instanceof Collection))
                collection = (Collection) obj1;
            if (l != 0L && collection != null)
                saveBlockUsers(l, collection);
        }
        qzonetask.deliverResult(qzoneresult);
    }

    public void setBlockUser(long i, BusinessSimpleUserData businesssimpleuserdata, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18ctgdBDDuRFYE8rRXECM6T0gM33OXaAmahUzFBqpINyaD883ebNyNmsP8DdXYauGfg1CkU6MGUzP4");

        // One-uin block change with mode 0; the user is kept in 'user' and must not be null.
        QZoneSetBlockRequest qzonesetblockrequest = new QZoneSetBlockRequest(0, i, new long[]{
                businesssimpleuserdata.uin
        });
        QZoneTask qzonetask = new QZoneTask(qzonesetblockrequest, handler, this, TASK_BLOCK_USER_SET);
        qzonetask.extras.put("uin", Long.valueOf(i));
        qzonetask.extras.put("user", businesssimpleuserdata);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onSetBlockUserResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cuMF1kSWZOsmifCCO/VET2yufzxctzmpyOuN5nWoa2Ni");

        // Unlike the exclude form, no response is checked and no Bundle is built. Success alone
        // removes the carried user or users from the block cache, and the result goes out with no
        // data.
        QZoneResult qzoneresult = qzonetask.createResult(999987);
        if (qzoneresult.isSuccess()) {
            Object obj = qzonetask.extras.get("uin");
            long l = 0L;
            if (obj != null && (obj instanceof Long))
                l = ((Long) obj).longValue();
            Object obj1 = qzonetask.extras.get("user");
            BusinessSimpleUserData businesssimpleuserdata = null;
            if (obj1 != null && (obj1 instanceof BusinessSimpleUserData))
                businesssimpleuserdata = (BusinessSimpleUserData) obj1;
            Object obj2 = qzonetask.extras.get("users");
            Collection collection = null;
            if (obj2 != null && (obj2 instanceof Collection))
                collection = (Collection) obj2;
            if (l != 0L && businesssimpleuserdata != null)
                removeBlockUsers(l, new BusinessSimpleUserData[]{
                        businesssimpleuserdata
                });
            if (l != 0L && collection != null)
                deleteBlockUsers(l, collection);
        }
        qzonetask.deliverResult(qzoneresult);
    }

    public void addBlockList(long l, Collection collection, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cq0J72vNpESbdjEGv4RLItuKIR8JKJdegV9DNRpmm0Y5yrNHFu4YwY4=");

        // Appends to the block list with mode 1. It shares TASK_BLOCK_ADD with addBlockUser.
        QZoneSetBlockRequest qzonesetblockrequest = new QZoneSetBlockRequest(1, l, toUinLongList(collection));
        QZoneTask qzonetask = new QZoneTask(qzonesetblockrequest, handler, this, TASK_BLOCK_ADD);
        qzonetask.extras.put("uin", Long.valueOf(l));
        qzonetask.extras.put("users", collection);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    public void addBlockUser(long i, BusinessSimpleUserData businesssimpleuserdata, Handler handler) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cq0J72vNpESbdjEGv4RLItv+QiSGVZCg0hy88PnMBXPjzani09iGCtuOyWqBKLc9ILI3XECCov6i");

        // One-uin block append with mode 1; the user is kept in 'user' and must not be null.
        QZoneSetBlockRequest qzonesetblockrequest = new QZoneSetBlockRequest(1, i, new long[]{
                businesssimpleuserdata.uin
        });
        QZoneTask qzonetask = new QZoneTask(qzonesetblockrequest, handler, this, TASK_BLOCK_ADD);
        qzonetask.extras.put("uin", Long.valueOf(i));
        qzonetask.extras.put("user", businesssimpleuserdata);
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onAddBlockUserResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cqaWWQ9l7a403iKMCzBlOhmd3iN45MoMTBJhnLbfBdlQ");

        // On success, the carried user or collection is written to the block cache with save mode
        // 1. No response or care status is read.
        QZoneResult qzoneresult = qzonetask.createResult(999988);
        if (qzoneresult.isSuccess()) {
            Object obj = qzonetask.extras.get("uin");
            long l = 0L;
            if (obj != null && (obj instanceof Long))
                l = ((Long) obj).longValue();
            Object obj1 = qzonetask.extras.get("user");
            BusinessSimpleUserData businesssimpleuserdata = null;
            if (obj1 != null && (obj1 instanceof BusinessSimpleUserData))
                businesssimpleuserdata = (BusinessSimpleUserData) obj1;
            Object obj2 = qzonetask.extras.get("users");
            Collection collection = null;
            if (obj2 != null && (obj2 instanceof Collection))
                collection = (Collection) obj2;
            if (l != 0L && businesssimpleuserdata != null)
                replaceBlockUserArray(l, new BusinessSimpleUserData[]{
                        businesssimpleuserdata
                });
            if (l != 0L && collection != null)
                replaceBlockUsers(l, collection);
        }
        qzonetask.deliverResult(qzoneresult);
    }

    /**
     * The same follow request from a screen that names where it was made (source: 2 the video
     * list, 3 a homepage); the source rides along as the "source" extra for the result handler.
     */
    public void requestConcern(long l, boolean flag, int source, Handler handler, String s, int i) {
        // true is sent as 1 and false as 0 in the follow request.
        int j = flag ? 1 : 0;
        QZoneTask qzonetask = new QZoneTask(new QZoneAutherRequest(l, j), handler, this, TASK_CONCERN);
        // These extras ride on the task unchanged for the result's receiver; this service never
        // reads them.
        qzonetask.putExtra("feeds_key", s);
        qzonetask.putExtra("is_follow", Boolean.valueOf(flag));
        qzonetask.putExtra("feeds_position", Integer.valueOf(i));
        qzonetask.putExtra("source", Integer.valueOf(source));
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    public void requestConcern(long l, boolean flag, Handler handler, String s, int i) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cti4TTFxvgpBVzx3wHtCtAm6Bs2EI+JFdQRO4uAQjclYbp2Z/7KWAIwfiHAOITc6kQ==");

        // Same request as the overload with a source, minus the 'source' extra; true is sent as 1
        // and false as 0.
        int j = 1;
        if (!flag)
            j = 0;
        QZoneAutherRequest qzoneautherrequest = new QZoneAutherRequest(l, j);
        QZoneTask qzonetask = new QZoneTask(qzoneautherrequest, handler, this, TASK_CONCERN);
        qzonetask.putExtra("feeds_key", s);
        qzonetask.putExtra("is_follow", Boolean.valueOf(flag));
        qzonetask.putExtra("feeds_position", Integer.valueOf(i));
        QZoneBusinessService.getInstance().getTaskService().submit(qzonetask);
    }

    private void onConcernResult(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cgGUjOm69dRCHb9VbfMysqS2hCnf7/AEiZ4rwPz+MVS9");

        // Success comes from createResult unless the response is missing. No data is attached to
        // the result.
        QZoneResult qzoneresult = qzonetask.createResult(1000001);
        if ((mobile_sub_concern_rsp) qzonetask.request.rsp == null)
            qzoneresult.setSuccess(false);
        qzonetask.deliverResult(qzoneresult);
    }

    @Override
    public void onTaskResponse(QZoneTask qzonetask) {
        logEnter("xuHq0qG73HXKZZjA2VQ9WTrG34Okl9YqR9EthfTb1tFsg1DkcrmKvlfM5r4uA0AxDToNCeha/VPNg69qVH18cusxTCZ8YHTqtQhlZIPKhvid3iN45MoMTBJhnLbfBdlQ");

        // Routes by the task id given when each task was built; the literal cases equal the TASK_
        // constant values. Tag modify, add and delete answers, and any other id, fall to default
        // and reach no handler.
        switch (qzonetask.sequence) {
            case 1:
                onSpaceRightResult(qzonetask);
                break;
            case 2:
                onSetSpaceRightResult(qzonetask);
                break;
            case 3:
                onExcludeListResult(qzonetask);
                break;
            case 4:
                onSetExcludeListResult(qzonetask);
                break;
            case 5:
                onSetExcludeUserResult(qzonetask);
                break;
            case 6:
                onAddExcludeUserResult(qzonetask);
                break;
            case 7:
                onBlockListResult(qzonetask);
                break;
            case 8:
                onSetBlockListResult(qzonetask);
                break;
            case 9:
                onSetBlockUserResult(qzonetask);
                break;
            case 10:
                onAddBlockUserResult(qzonetask);
                break;
            case 11:
                onConcernResult(qzonetask);
                break;
            case 12:
                onUgcRightListResult(qzonetask);
                break;
            case TASK_UGC_TAG_LIST:
                onTagListResult(qzonetask);
                break;
            default:
                break;
        }
    }
}
