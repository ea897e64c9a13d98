/*
 * Callback that receives one untyped result object through onResult.
 */
package com.syteria.common.business;

public abstract interface IQzoneCallback
{
  public abstract void onResult(Object result);
}
