/*
 * Turns a GetTagListRsp into local data. Tags, friend total, fingerprint and special list are kept
 * as given, and friendInfo is copied into a new map. Each friend group in that map becomes a
 * BusinessGroupInfo in groupList, ordered by group id.
 */
package com.syteria.permissionsetting.business;

import NS_MOBILE_TAGLIST.GetTagListRsp;
import NS_MOBILE_TAGLIST.GroupInfo;
import NS_MOBILE_TAGLIST.TagInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 标签结果对象，由服务器返回，本地用于显示和数据存储
 */
public class BusinessUGCTagListData {
    public long uin;
    public ArrayList<TagInfo> tagList;
    public int totalFriendCount;
    public HashMap friendInfo;
    public String fingerPrint;

    public boolean flagChanged;
    public Map specialList;

    public ArrayList tags;

    /** The account's friend groups (BusinessGroupInfo, ordered by group id), from friendInfo. */
    public ArrayList groupList;

    /**
     * 由服务器返回对象生成
     */
    public static BusinessUGCTagListData fromResponse(GetTagListRsp payload) {
        BusinessUGCTagListData response = null;
        if (payload != null) {
            response = new BusinessUGCTagListData();
            response.uin = payload.uin;
            response.tagList = payload.tagList;
            response.totalFriendCount = payload.totalFriendCount;
            // qq分组信息
            response.friendInfo = payload.friendInfo != null ? new HashMap(payload.friendInfo) : null;
            response.fingerPrint = payload.fingerPrint;
            // Any nonzero flagChange counts as changed.
            response.flagChanged = payload.flagChange != 0;
            response.specialList = payload.specialList;
            response.groupList = new ArrayList();
            if (payload.friendInfo != null) {
                // TreeMap orders entries by key, so with keys 3 and 1, groupList gets group 1
                // first and then group 3; the keys must be mutually comparable.
                TreeMap sorted = new TreeMap(payload.friendInfo);
                Iterator it = sorted.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    // A null GroupInfo value gives a null group, which is skipped. Keys must be
                    // Integer, or the cast below throws ClassCastException.
                    BusinessGroupInfo group = BusinessGroupInfo.fromGroupInfo((GroupInfo) entry.getValue());
                    if (group != null) {
                        group.groupId = ((Integer) entry.getKey()).intValue();
                        response.groupList.add(group);
                    }
                }
            }
        }
        return response;
    }
}
