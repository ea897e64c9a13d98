// Stand-in for the host messenger app's business handler of the dating feature (its server requests).
package com.tencent.mobileqq.dating;

import com.tencent.mobileqq.app.BusinessHandler;
import com.tencent.mobileqq.app.QQAppInterface;

/**
 * Asks the dating server for the user's lists of datings. The dating server is not part of this
 * build: every request is answered, through the registered DatingObserver, as failed, with the
 * request's stamp and kind, so the screens show their "could not load" state.
 */
public class DatingHandler extends BusinessHandler {
    public DatingHandler(QQAppInterface app) {
        super(app);
    }

    /**
     * Asks for a page of the published datings.
     *
     * @param stamp    server stamp of the list held (seconds)
     * @param start    first item
     * @param count    items per page
     * @param listType kind of list (0: published)
     * @param kind     request kind (4097 first load, 4098 refresh, 4099 more)
     */
    public void requestList(int stamp, int start, int count, int listType, int kind) {
        DatingUtil.log("requestList", stamp, start, count, listType, kind);
        notifyUI(DatingObserver.class, DatingObserver.TYPE_PUBLISHED_LIST, false,
                new Object[] {null, start / Math.max(1, count), 1, stamp, kind});
    }

    /** Asks for a page of the joined datings; arguments as {@link #requestList} without a list type. */
    public void requestPage(int stamp, int start, int count, int kind) {
        DatingUtil.log("requestPage", stamp, start, count, kind);
        notifyUI(DatingObserver.class, DatingObserver.TYPE_JOINED_LIST, false,
                new Object[] {null, start / Math.max(1, count), 1, stamp, kind});
    }
}
