// Stand-in for the host messenger app's observer of the dating feature's results.
package com.tencent.mobileqq.dating;

import com.tencent.mobileqq.app.BusinessObserver;
import com.tencent.mobileqq.data.DatingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears the results of the dating requests (DatingHandler). {@link #onUpdate} unpacks a result by
 * its type (TYPE_*; the data is an Object[] of the callback's arguments after the success flag) and
 * calls the matching method, which a subclass overrides.
 */
public class DatingObserver implements BusinessObserver {
    public static final int TYPE_DATING_DELETED = 1;
    public static final int TYPE_JOINED_LIST = 2;
    public static final int TYPE_PUBLISHED_LIST = 3;
    public static final int TYPE_REFRESH_FINISHED = 4;
    public static final int TYPE_REFRESH_FINISHED_WITH_STRING = 5;
    public static final int TYPE_TEXT_UPDATED = 6;
    public static final int TYPE_UPDATE_FINISHED = 7;
    public static final int TYPE_UPDATE_FINISHED_WITH_STRING = 8;

    @Override
    public void onUpdate(int type, boolean isSuccess, Object data) {
        Object[] a = data instanceof Object[] ? (Object[]) data : new Object[0];
        switch (type) {
            case TYPE_DATING_DELETED:
                onDatingDeleted(isSuccess, intAt(a, 0), strAt(a, 1), (DatingInfo) at(a, 2), (byte[]) at(a, 3), strAt(a, 4));
                break;
            case TYPE_JOINED_LIST:
                onJoinedListResult(isSuccess, (List) at(a, 0), intAt(a, 1), intAt(a, 2), intAt(a, 3), intAt(a, 4));
                break;
            case TYPE_PUBLISHED_LIST:
                onPublishedListResult(isSuccess, (List) at(a, 0), intAt(a, 1), intAt(a, 2), intAt(a, 3), intAt(a, 4));
                break;
            case TYPE_REFRESH_FINISHED:
                onRefreshFinished(isSuccess, intAt(a, 0), (ArrayList) at(a, 1), strAt(a, 2));
                break;
            case TYPE_REFRESH_FINISHED_WITH_STRING:
                onRefreshFinishedWithString(isSuccess, intAt(a, 0), strAt(a, 1), strAt(a, 2));
                break;
            case TYPE_TEXT_UPDATED:
                onTextUpdated(isSuccess, strAt(a, 0), strAt(a, 1), strAt(a, 2));
                break;
            case TYPE_UPDATE_FINISHED:
                onUpdateFinished(isSuccess, intAt(a, 0), (ArrayList) at(a, 1), strAt(a, 2));
                break;
            case TYPE_UPDATE_FINISHED_WITH_STRING:
                onUpdateFinishedWithString(isSuccess, intAt(a, 0), strAt(a, 1), strAt(a, 2));
                break;
            default:
                break;
        }
    }

    private static Object at(Object[] a, int i) {
        return i < a.length ? a[i] : null;
    }

    private static int intAt(Object[] a, int i) {
        Object o = at(a, i);
        return o instanceof Number ? ((Number) o).intValue() : 0;
    }

    private static String strAt(Object[] a, int i) {
        Object o = at(a, i);
        return o == null ? null : o.toString();
    }

    /** A dating was deleted (or not): result code, message, the dating, server data, its id. */
    public void onDatingDeleted(boolean success, int code, String message, DatingInfo dating, byte[] data, String datingId) {
    }

    /**
     * A page of the joined datings came: the list, the page number, 0 when more pages follow, the
     * server stamp (seconds) and the request kind (4097 first load, 4098 refresh, 4099 more).
     */
    public void onJoinedListResult(boolean success, List list, int page, int isEnd, int stamp, int kind) {
    }

    /** A page of the published datings came; arguments as onJoinedListResult. */
    public void onPublishedListResult(boolean success, List list, int page, int isEnd, int stamp, int kind) {
    }

    public void onRefreshFinished(boolean success, int type, ArrayList list, String message) {
    }

    public void onRefreshFinishedWithString(boolean success, int type, String value, String message) {
    }

    public void onTextUpdated(boolean success, String datingId, String text, String message) {
    }

    public void onUpdateFinished(boolean success, int type, ArrayList list, String message) {
    }

    public void onUpdateFinishedWithString(boolean success, int type, String value, String message) {
    }
}
