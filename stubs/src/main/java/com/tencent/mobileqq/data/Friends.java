// Stand-in for the host messenger app's friend record (com.tencent.mobileqq.data.Friends).
package com.tencent.mobileqq.data;

/** One friend: uin, name, remark and the group it is in (-1002 is the blacklist group). */
public class Friends {
    public String uin;
    public String name;
    public String remark;
    public int groupid;
}
