package com.syteria.proxy.vipcomponent.adapter;

/**
 * Told of a request's outcome along with its request id.
 */
public abstract interface IVipManager$RequestCallbackListener
{
  public abstract void onSuccess(ResultWrapper result, int requestId);

  public abstract void onFailure(ResultWrapper result, int requestId);
}
