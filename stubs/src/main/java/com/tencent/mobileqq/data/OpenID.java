// Stand-in for the host messenger app's open id record (com.tencent.mobileqq.data.OpenID).
package com.tencent.mobileqq.data;

/** The open id a third-party app knows the account by. */
public class OpenID {
    public String openID;
}
