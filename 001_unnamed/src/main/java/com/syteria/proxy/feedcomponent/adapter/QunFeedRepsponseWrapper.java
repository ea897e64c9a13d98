/*
 * Presents a qun feed list response in the shape of the shared response wrapper. wrap copies the
 * task's success flag, response and uni attributes into a new instance. Each getter then casts the
 * stored response to qun_feeds_rsp and reads one field, falling back to a default when no response
 * is stored.
 */
package com.syteria.proxy.feedcomponent.adapter;

import NS_MOBILE_FEEDS.single_feed;

import NS_MOBILE_QUN.qun_feeds_rsp;

import com.syteria.common.business.task.QZoneTask;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class QunFeedRepsponseWrapper extends BaseResponseWrapper {
    private QunFeedRepsponseWrapper() {
        // keeps a reference to MobileQQ for the dalvik verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static QunFeedRepsponseWrapper wrap(QZoneTask task) {
        QunFeedRepsponseWrapper wrapper = new QunFeedRepsponseWrapper();
        wrapper.succeeded = task.succeeded();
        // The response is kept exactly as received. A response of any other type makes every
        // casting getter throw ClassCastException.
        wrapper.response = task.mRequest.rsp;
        wrapper.uniAttr = task.mUniAttr;
        return wrapper;
    }

    @Override
    public int getHasMore() {
        qun_feeds_rsp rsp = (qun_feeds_rsp) getResponse();
        return rsp == null ? 0 : rsp.hasmore;
    }

    @Override
    public String getAttachInfo() {
        qun_feeds_rsp rsp = (qun_feeds_rsp) getResponse();
        return rsp == null ? null : rsp.attach_info;
    }

    @Override
    public ArrayList<single_feed> getFeeds() {
        qun_feeds_rsp rsp = (qun_feeds_rsp) getResponse();
        return rsp == null ? null : rsp.all_feeds_data;
    }

    @Override
    public int getNoUpdate() {
        // Reports 1 (no update) exactly when no response is stored, and 0 otherwise.
        return ((qun_feeds_rsp) getResponse()) == null ? 1 : 0;
    }

    @Override
    public String getUserSid() {
        // This response carries no user sid, so the empty string is returned.
        return "";
    }

    @Override
    public int getAutoLoad() {
        qun_feeds_rsp rsp = (qun_feeds_rsp) getResponse();
        return rsp == null ? 0 : rsp.auto_load;
    }

    @Override
    public int getReqCount() {
        // The request, new, extra and extend counts are not read from this response and always
        // return 0.
        return 0;
    }

    @Override
    public int getNewCount() {
        return 0;
    }

    @Override
    public int getExtraCount() {
        return 0;
    }

    @Override
    public int getExtendValue() {
        return 0;
    }
}
