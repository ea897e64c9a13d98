// Stand-in for the outside messaging SDK's request base: a request sent to the other messaging
// app, matched to its response by transaction.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
