package com.syteria.proxy.vipcomponent.adapter;

import com.qq.taf.jce.JceStruct;

/**
 * Host side of the VIP manager: sends JCE requests and delivers results, each tagged by a request
 * id.
 */
public abstract interface IVipManager$IEnvironment
{
  public abstract void deliverResult(int requestId, ResultWrapper result);

  public abstract void sendJceRequest(int requestId, JceStruct jceStruct, String cmd, ServiceCallbackWrapper callback, IVipManager$RequestCallbackListener listener);
}
