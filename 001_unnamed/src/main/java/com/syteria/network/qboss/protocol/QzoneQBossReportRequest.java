/*
 * Wraps a list of banner feedback entries in a JCE body and sends it as a report request. The
 * constructor puts the list into ReportBody and hands the command to the superclass; the body
 * writes the list under tag 0 and reads it back from the same tag.
 */
package com.syteria.network.qboss.protocol;

import NS_MOBILE_QBOSS_PROTO.tMobileQbossFeedBackInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.syteria.common.protocol.request.QZoneRequest;

import java.util.ArrayList;

/**
 * Reports what the user did with operation banners (shown, clicked, closed): a list of feedback
 * entries, each with its trace, operation type and source, sent with the command
 * "mobileqboss.report".
 */
public class QzoneQBossReportRequest extends QZoneRequest {
    private static final String serviceCommand = "mobileqboss.report";

    /** The body of the report: the feedback entries. */
    public static final class ReportBody extends JceStruct {
        public ArrayList<tMobileQbossFeedBackInfo> vecMobileQbossFeedBackInfo;

        static ArrayList<tMobileQbossFeedBackInfo> cache_vecMobileQbossFeedBackInfo;

        public ReportBody() {
        }

        public ReportBody(ArrayList<tMobileQbossFeedBackInfo> infos) {
            this.vecMobileQbossFeedBackInfo = infos;
        }

        @Override
        public void writeTo(JceOutputStream os) {
            // A null list writes nothing, so tag 0 is then absent from the body.
            if (vecMobileQbossFeedBackInfo != null) {
                os.write(vecMobileQbossFeedBackInfo, 0);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void readFrom(JceInputStream is) {
            // The static template list is built once and shared by every read; its single empty
            // entry tells the JCE reader what type the list's elements are.
            if (cache_vecMobileQbossFeedBackInfo == null) {
                cache_vecMobileQbossFeedBackInfo = new ArrayList<tMobileQbossFeedBackInfo>();
                cache_vecMobileQbossFeedBackInfo.add(new tMobileQbossFeedBackInfo());
            }
            // The tag is read as optional, so a body without the list still decodes.
            vecMobileQbossFeedBackInfo = (ArrayList<tMobileQbossFeedBackInfo>) is.read(cache_vecMobileQbossFeedBackInfo, 0, false);
        }
    }

    public QzoneQBossReportRequest(ArrayList<tMobileQbossFeedBackInfo> infos) {
        super(serviceCommand, true);
        this.req = new ReportBody(infos);
    }

    @Override
    public String getRequestType() {
        return "report";
    }

    @Override
    public String getCmdString() {
        return super.getCmdString();
    }
}
