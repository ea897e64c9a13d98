// Stand-in for the host messenger app's ticket callback (oicq.wlogin_sdk.request.WtTicketPromise).
package oicq.wlogin_sdk.request;

import oicq.wlogin_sdk.tools.ErrMsg;

/** Gets the result of an asynchronous ticket request. */
public interface WtTicketPromise {
    void Done(Ticket ticket);

    void Failed(ErrMsg errMsg);

    void Timeout(ErrMsg errMsg);
}
