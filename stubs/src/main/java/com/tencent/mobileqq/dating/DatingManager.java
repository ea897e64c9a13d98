// Stand-in for the host messenger app's manager of the dating feature (per account).
package com.tencent.mobileqq.dating;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.data.DatingInfo;

import java.util.ArrayList;
import java.util.List;

import mqq.manager.Manager;

/**
 * Holds the account's datings: the published (type 1) and joined (type 2) lists, when each was
 * last refreshed, and the dating being made. Requests go through the DatingHandler.
 */
public class DatingManager implements Manager {
    public static final int TYPE_PUBLISHED = 1;
    public static final int TYPE_JOINED = 2;
    private static final int PAGE_SIZE = 20;
    /** Request kind of a refresh. */
    private static final int KIND_REFRESH = 4098;

    public final QQAppInterface app;
    /** Whether the published (0) and joined (1) lists were refreshed since the manager was made. */
    public final boolean[] refreshedFlags = new boolean[2];
    private final DatingDataManager dataManager = new DatingDataManager();
    private final StampChecker stampChecker = new StampChecker();
    /** Id of the dating being made, or null. */
    private String datingId;

    public DatingManager(QQAppInterface app) {
        this.app = app;
    }

    /** Id of the dating being made, or null. */
    public static String getDatingId(DatingManager manager) {
        return manager.datingId;
    }

    public DatingDataManager getDatingDataManager() {
        return dataManager;
    }

    public StampChecker getStampChecker() {
        return stampChecker;
    }

    /**
     * Asks the server again for the first page of list {@code type} (TYPE_*); {@code source}
     * names what asked (1: the list screen, 5: its edit mode).
     */
    public void sendRequest(DatingHandler handler, int type, int source) {
        if (handler == null) {
            return;
        }
        DatingUtil.log("sendRequest", type, source);
        stampChecker.onRefresh(type);
        if (type == TYPE_PUBLISHED) {
            handler.requestList(stampChecker.getStamp(type), 0, PAGE_SIZE, 0, KIND_REFRESH);
        } else if (type == TYPE_JOINED) {
            handler.requestPage(stampChecker.getStamp(type), 0, PAGE_SIZE, KIND_REFRESH);
        }
    }

    /**
     * Deletes dating {@code id} from list {@code type}; {@code quit} tells whether the user quits
     * it (a joined dating) rather than cancels it (a published one).
     */
    public void deleteDating(String id, boolean quit, int type) {
        DatingUtil.log("deleteDating", id, quit, type);
        dataManager.remove(type, id);
    }

    @Override
    public void onDestroy() {
        dataManager.clear();
    }

    /** The lists of datings the account holds. */
    public static class DatingDataManager {
        private final List<DatingInfo> published = new ArrayList<DatingInfo>();
        private final List<DatingInfo> joined = new ArrayList<DatingInfo>();

        private List<DatingInfo> listOf(int type) {
            return type == TYPE_PUBLISHED ? published : type == TYPE_JOINED ? joined : null;
        }

        /** A copy of list {@code type} (TYPE_*), or null for an unknown type. */
        public synchronized List<DatingInfo> getDatingList(int type) {
            List<DatingInfo> list = listOf(type);
            return list == null ? null : new ArrayList<DatingInfo>(list);
        }

        synchronized void remove(int type, String id) {
            List<DatingInfo> list = listOf(type);
            if (list == null || id == null) {
                return;
            }
            for (int i = list.size() - 1; i >= 0; i--) {
                if (id.equals(list.get(i).datingId)) {
                    list.remove(i);
                }
            }
        }

        synchronized void clear() {
            published.clear();
            joined.clear();
        }
    }

    /** When each list was last refreshed, and whether it may be refreshed again. */
    public static class StampChecker {
        /** Least time between two refreshes of a list. */
        static final long REFRESH_INTERVAL_MS = 3 * 60 * 1000L;
        private final long[] refreshTimes = new long[3];

        /**
         * Whether list {@code type} may be refreshed: the interval since its last refresh has passed
         * ({@code factor} times the least interval; 0 or less: always).
         */
        public synchronized boolean canRefresh(int type, int factor) {
            if (type < 0 || type >= refreshTimes.length || factor <= 0) {
                return true;
            }
            return System.currentTimeMillis() - refreshTimes[type] >= REFRESH_INTERVAL_MS * factor;
        }

        synchronized void onRefresh(int type) {
            if (type >= 0 && type < refreshTimes.length) {
                refreshTimes[type] = System.currentTimeMillis();
            }
        }

        /** Server stamp (seconds) of the last refresh of list {@code type}. */
        synchronized int getStamp(int type) {
            return type >= 0 && type < refreshTimes.length ? (int) (refreshTimes[type] / 1000L) : 0;
        }
    }
}
