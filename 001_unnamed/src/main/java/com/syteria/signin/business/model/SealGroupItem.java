/*
 * Pairs one SealGroup with the raw list of seals shown under it, on top of SealData's paging and
 * status fields; both are stored and returned as the same references, and nothing checks the
 * list's element type.
 */
package com.syteria.signin.business.model;

import java.util.ArrayList;

/**
 * 印章列表的数据结构.
 *
 */
public class SealGroupItem extends SealData {
    /**
     * 印章分组
     */
    private SealGroup group;
    
    /**
     * 对应分组下的印章列表数据
     */
    private ArrayList seals;
    
    /**
     * 获取印章列表
     *
     * @return
     */
    public ArrayList getSeals() {
        return seals;
    }
    /**
     * 设置印章列表
     *
     * @param seals
     */
    public void setSeals(ArrayList seals) {
        this.seals = seals;
    }
    
    /**
     * 获取分组
     *
     * @return
     */
    public SealGroup getGroup() {
        return group;
    }
    /**
     * 设置分组
     *
     * @param group
     */
    public void setGroup(SealGroup group) {
        this.group = group;
    }
}
