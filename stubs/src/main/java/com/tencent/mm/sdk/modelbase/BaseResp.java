// Stand-in for the outside messaging SDK's response: the outcome of a request, with the
// transaction of the request it answers.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    /** Outcome codes. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String transaction;
}
