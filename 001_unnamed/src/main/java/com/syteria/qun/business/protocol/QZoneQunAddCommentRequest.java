/*
 * Builds the server payload for the "qunAddComment" command and stores it in the req field
 * inherited from QZoneRequest. The first constructor fills a qun_add_comment_req from its
 * arguments and the logged-in uin, while the Parcel constructor and CREATOR let the request be
 * rebuilt after parceling. The getters report the command name, the default service name and that
 * login is required.
 */
package com.syteria.qun.business.protocol;

import NS_MOBILE_QUN.qun_add_comment_req;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.account.LoginData;
import com.syteria.common.protocol.request.QZoneRequest;
import com.syteria.util.NickUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.Map;

import unnamed.AddCommentRequestCreator;

public class QZoneQunAddCommentRequest extends QZoneRequest {
    private static final String COMMAND_NAME = "qunAddComment";
    /**
     * Used by Android to recreate instances from a Parcel, which reaches the Parcel constructor
     * below.
     */
    public static final Parcelable.Creator CREATOR = new AddCommentRequestCreator();

    public QZoneQunAddCommentRequest(long ownUin, String qunId, String srcId, String content, String albumId, boolean useAltType, String extraInfo, Map busiParam) {
        super(COMMAND_NAME, true);
        setExtra(extraInfo);
        qun_add_comment_req comment_req = new qun_add_comment_req();
        comment_req.qunid = qunId;
        // The uin comes from LoginData's current session rather than a parameter, so the request
        // needs a logged-in account when it is built.
        comment_req.uin = LoginData.getInstance().getUin();
        comment_req.ownuin = ownUin;
        comment_req.srcid = srcId;
        comment_req.content = NickUtil.formatContent(content);
        // Maps the flag to the wire value: true gives 2 and false gives 1.
        comment_req.comment_type = useAltType ? 2 : 1;
        // A null albumId is sent as an empty string, while null extraInfo or busiParam are passed
        // through unchanged.
        if (albumId == null) {
            albumId = "";
        }
        comment_req.albumId = albumId;
        comment_req.busi_param = busiParam;
        this.req = comment_req;
    }

    /**
     * Delegates all restored state to QZoneRequest.
     */
    public QZoneQunAddCommentRequest(Parcel parcel) {
        super(parcel);
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//MgkW8q0eOT3N+1HA09dGKrAoQUuSC3uW3h+IPCsYmRVOWLsIarWCOlUc=", 0);
        return COMMAND_NAME;
    }

    @Override
    public String getServiceName() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//MgkW8q0eOT3N+1HA09dGKrAoQUuSC3uW3hxCf0ihljqbefN7P6D+gjxwlt9YdwG39ZA==", 0);
        return getDefaultServiceName();
    }

    @Override
    public boolean isLoginRequired() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HW+dzU8sW6LH4Q1FXbvf+SZJL8FTu+/xibtCyuWK//MgkW8q0eOT3N+1HA09dGKrAoQUuSC3uW3h4ejX+C2TaRflDPhEA1e8qfMUbHKrspFDQ==", 0);
        return true;
    }
}
