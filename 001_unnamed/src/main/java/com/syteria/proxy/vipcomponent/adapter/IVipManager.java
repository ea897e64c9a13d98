package com.syteria.proxy.vipcomponent.adapter;

/**
 * Sends VIP requests by uin, by string key, or with a request body. Results come back through the
 * callback wrapper.
 */
public abstract interface IVipManager
{
  /**
   * Supplies the environment used to send JCE requests and deliver their results.
   */
  public abstract void setEnvironment(IVipManager$IEnvironment paramIEnvironment);

  public abstract void sendRequest(long paramLong, int paramInt1, int paramInt2, String paramString, ServiceCallbackWrapper paramServiceCallbackWrapper);

  public abstract void sendRequestByKey(String paramString1, int paramInt1, int paramInt2, String paramString2, ServiceCallbackWrapper paramServiceCallbackWrapper);

  public abstract void sendRequestWithBody(long paramLong, int paramInt, String paramString, ServiceCallbackWrapper paramServiceCallbackWrapper);
}
