/*
 * Builds a password-right check for the visitor: the host's uin, question and answer go into an
 * s_user record, which is wrapped in s_pwdright and attached to a request that carries the
 * visitor's uin. The finished body is stored in the inherited req field. getAnswerResponse then
 * reads the inherited rsp field as the matching response type, and getUrl returns the base URL
 * unchanged.
 */
package com.syteria.homepage.business.protocol;

import NS_MOBILE_MAIN_PAGE.mobile_sub_pwdright_req;
import NS_MOBILE_MAIN_PAGE.mobile_sub_pwdright_rsp;
import NS_MOBILE_MAIN_PAGE.s_pwdright;
import NS_MOBILE_MAIN_PAGE.s_user;

import com.syteria.common.protocol.request.QZoneRequest;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * Sends the host's question with the visitor's answer under "verifyPwdRight". The same constant is
 * passed to super and returned by getCmdString.
 */
public class QZoneAnswerQuestionRequest extends QZoneRequest {
    private static final String VERIFY_PWD_RIGHT_CMD = "verifyPwdRight";

    public QZoneAnswerQuestionRequest(long hostUin, long visitUin, String question, String answer) {
        super(VERIFY_PWD_RIGHT_CMD);
        mobile_sub_pwdright_req pwdrightReq = new mobile_sub_pwdright_req();
        // The outer body holds the visitor's uin, while the host's uin sits inside the nested user
        // record, so swapping the first two constructor arguments would silently put each uin in
        // the other slot.
        pwdrightReq.uin = visitUin;
        s_user user = new s_user();
        user.uin = hostUin;
        user.question = question;
        user.answer = answer;
        pwdrightReq.pwdright = new s_pwdright(user);
        this.req = pwdrightReq;
    }

    public mobile_sub_pwdright_rsp getAnswerResponse() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqVfM5r4uA0Ax+ldWycDZHWdwNOlI/WObF3ep/xXvS5fM0JKO443KGeeLHxHjm6zYkw==", 0);
        // The cast returns null when rsp is null and throws ClassCastException when rsp holds any
        // other type.
        return (mobile_sub_pwdright_rsp)this.rsp;
    }

    @Override
    public String getUrl() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqVfM5r4uA0Ax+ldWycDZHWdwNOlI/WObF3ep/xXvS5fMTLZ3dL3DZety4hlE9IBYV8xRscquykUN", 0);
        return getBaseUrl();
    }

    @Override
    public String getCmdString() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79ty6OE4N/uT4e2le1Smz4h4O7+rzeLaBqVfM5r4uA0Ax+ldWycDZHWdwNOlI/WObF+upSpW709EjAkQnA4LN1qA=", 0);
        return VERIFY_PWD_RIGHT_CMD;
    }
}
