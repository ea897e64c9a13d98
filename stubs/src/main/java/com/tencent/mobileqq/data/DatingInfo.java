// Stand-in for the host messenger app's dating record (com.tencent.mobileqq.data.DatingInfo).
package com.tencent.mobileqq.data;

/** One dating invitation, known by its id. */
public class DatingInfo {
    public String datingId;
}
