/*
 * Wraps one server GroupInfo as a friend-group record. fromGroupInfo copies seqId, name and friend
 * count, but leaves groupId at 0 and uinList empty. BusinessUGCTagListData.fromResponse later sets
 * groupId from the map key.
 */
package com.syteria.permissionsetting.business;

import NS_MOBILE_TAGLIST.GroupInfo;

import java.util.ArrayList;

/**
 * 简单的分组信息对象：由服务器返回的GroupInfo封装
 */
public class BusinessGroupInfo {
    /** 分组组id */
    public int groupId;
    /** 组名 */
    public String groupName;
    /** 用户数量 */
    public int friendCount;
    /** 用户列表 */
    public ArrayList<Long> uinList;
    public byte seqId;

    /**
     * 由服务器返回的GroupInfo对象生成
     */
    public static BusinessGroupInfo fromGroupInfo(GroupInfo data) {
        // Null input gives null.
        BusinessGroupInfo result = null;
        if (data != null) {
            result = new BusinessGroupInfo();
            result.seqId = data.seqId;
            result.groupName = data.groupName;
            result.friendCount = data.friendCount;
            result.uinList = new ArrayList<Long>();
        }
        return result;
    }
}
