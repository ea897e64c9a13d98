// Stand-in for the host messenger app's public account record (com.tencent.mobileqq.data.PublicAccountSearchInfo).
package com.tencent.mobileqq.data;

/**
 * One public account the user follows: its number, its name, where it comes from (1 for an
 * enterprise account) and, for enterprise accounts, the enterprise's account name.
 */
public class PublicAccountSearchInfo {
    public long mPublicuin;
    public String mPublicname;
    public int mSource;
    public String mEqqNameAccount;
}
