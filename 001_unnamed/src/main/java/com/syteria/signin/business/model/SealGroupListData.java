/*
 * Carries a raw list of seal groups and an update time on top of SealData's paging fields; both
 * are stored as given, with no checks.
 */
package com.syteria.signin.business.model;

import java.util.ArrayList;

/**
 * 印章组数据结构.
 *
 */
public class SealGroupListData extends SealData {
    private long updateTime;
    private ArrayList groupList;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public ArrayList getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList groupList) {
        this.groupList = groupList;
    }
}
