/*
 * Declares a contract for issuing VIP service requests through a pluggable environment: a manager
 * is given an IEnvironment, offers request methods keyed by a long or a String, and the
 * environment sends JCE requests and delivers ResultWrapper results tagged with an int request id.
 */
package com.syteria.proxy.vipcomponent.adapter;

import com.qq.taf.jce.JceStruct;

public abstract interface IVipManager
{
  public abstract void setEnvironment(IVipManager.IEnvironment paramIEnvironment);

  public abstract void sendRequest(long paramLong, int paramInt1, int paramInt2, String paramString, ServiceCallbackWrapper paramServiceCallbackWrapper);

  public abstract void sendRequestByKey(String paramString1, int paramInt1, int paramInt2, String paramString2, ServiceCallbackWrapper paramServiceCallbackWrapper);

  public abstract void sendRequestWithBody(long paramLong, int paramInt, String paramString, ServiceCallbackWrapper paramServiceCallbackWrapper);

    public abstract interface IEnvironment
    {
      public abstract void deliverResult(int requestId, ResultWrapper result);

      /**
       * The listener gets the outcome under the same requestId, so one listener can serve several
       * pending requests.
       */
      public abstract void sendJceRequest(int requestId, JceStruct jceStruct, String cmd, ServiceCallbackWrapper callback, IVipManager.RequestCallbackListener listener);
    }

    public abstract interface RequestCallbackListener
    {
      public abstract void onSuccess(ResultWrapper result, int requestId);

      public abstract void onFailure(ResultWrapper result, int requestId);
    }
}
