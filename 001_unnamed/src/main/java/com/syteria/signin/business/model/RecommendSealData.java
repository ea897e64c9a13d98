/*
 * Holds one server answer for the recommended-seal screen. On top of the name, status, sort order
 * and paging fields from SealData, it carries several seal lists (all, grouped, hot, recommended,
 * used before, static and dynamic), banner lists, off-shelf seal ids and display settings. Each
 * setter stores the reference it is given and each getter returns that same reference, so whoever
 * fills the object decides the element types and whether a list is null or empty.
 */
package com.syteria.signin.business.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐印章列表的数据结构
 *
 */
public class RecommendSealData extends SealData {
    /**
     * 印章列表
     */
    private List sealList;
    
    /**
     * 印章分组列表
     */
    private List groupList;
    
    /**
     * 推荐列表类型
     */
    private int recommendType;
    
    /**
     * 热门印章列表
     */
    private List hotList;
    
    /**
     * 推荐列表
     */
    private List recommendList;
    
    /**
     * 使用过的印章列表
     */
    private List historyList;
    
    /**
     * 排位
     */
    private int rank;
    
    /**
     * 推荐原因
     */
    private String recommendReason;
    
    /**
     * 总记录数
     */
    private int totalCount;
    
    /**
     * 获取印章
     *
     * @return
     */
    public List getSealList() {
        // The lists are raw types, so nothing checks what they hold; a reader casts each element
        // itself, and a wrong cast fails only when that element is read.
        return sealList;
    }
    /**
     * 设置印章
     *
     * @param sealList
     */
    public void setSealList(List sealList) {
        // Keeps the caller's list object, not a copy, so later changes to that list also show
        // through the getter.
        this.sealList = sealList;
    }
    /**
     * 获取印章组
     *
     * @return
     */
    public List getGroupList() {
        return groupList;
    }
    /**
     * 设置印章组
     *
     * @param groupList
     */
    public void setGroupList(List groupList) {
        this.groupList = groupList;
    }
    /**
     * 获取推荐印章列表类型
     *
     * @return
     */
    public int getRecommendType() {
        // Returned exactly as set; this class gives the values no meaning, and the field stays 0
        // until set.
        return recommendType;
    }
    /**
     * 设置推荐印章列表类型
     *
     * @param recommendType
     */
    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }
    /**
     * 获取热门印章
     *
     * @return
     */
    public List getHotList() {
        return hotList;
    }
    /**
     * 设置热门印章
     *
     * @param hotList
     */
    public void setHotList(List hotList) {
        this.hotList = hotList;
    }
    /**
     * 获取推荐
     *
     * @return
     */
    public List getRecommendList() {
        return recommendList;
    }
    /**
     * 设置推荐
     *
     * @param recommendList
     */
    public void setRecommendList(List recommendList) {
        this.recommendList = recommendList;
    }
    
    /**
     * 获取历史使用列表
     *
     * @return
     */
    public List getHistoryList() {
        return historyList;
    }
    /**
     * 设置历史使用列表
     *
     * @param historyList
     */
    public void setHistoryList(List historyList) {
        this.historyList = historyList;
    }
    /**
     * 获取排位
     *
     * @return
     */
    public int getRank() {
        // rank and totalCount default to 0, so a 0 can be a real value or a value that was never
        // set.
        return rank;
    }
    /**
     * 设置排位
     *
     * @param rank
     */
    public void setRank(int rank) {
        this.rank = rank;
    }
    /**
     * 获取推荐描述
     *
     * @return
     */
    public String getRecommendReason() {
        return recommendReason;
    }
    /**
     * 设置推荐描述
     *
     * @param recommendReason
     */
    public void setRecommendReason(String recommendReason) {
        this.recommendReason = recommendReason;
    }
    /**
     * 获取总数量
     *
     * @return
     */
    public int getTotalCount() {
        return totalCount;
    }
    /**
     * 设置总数量
     *
     * @param totalCount
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    

    /** Whether the entry shows the red dot (the server's flag, 0 or 1). */
    private int showRedPoint;
    /**
     * These lists are null until their setters run, so readers must check before iterating.
     */
    private ArrayList staticSeals;
    private ArrayList dynamicSeals;
    private ArrayList adBanners;
    private ArrayList eventADBanners;
    /** Ids of seals taken off the shelf. */
    private ArrayList offshelfSealIds;
    /** Colours (ARGB) of the seal frame and of a pressed seal, and the background picture. */
    private int frameColor;
    private int pressedColor;
    private String background;

    /**
     * Any non-zero flag counts as shown: 1 gives true, 0 gives false, and a stray 2 would also
     * give true.
     */
    public boolean isShowRedPoint() {
        return showRedPoint != 0;
    }

    /**
     * Takes the raw int as received; only isShowRedPoint turns it into a yes or no.
     */
    public void setShowRedPoint(int showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public ArrayList getStaticSeals() {
        return staticSeals;
    }

    public void setStaticSeals(ArrayList staticSeals) {
        this.staticSeals = staticSeals;
    }

    public ArrayList getDynamicSeals() {
        return dynamicSeals;
    }

    public void setDynamicSeals(ArrayList dynamicSeals) {
        this.dynamicSeals = dynamicSeals;
    }

    public ArrayList getADBanners() {
        return adBanners;
    }

    public void setADBanners(ArrayList adBanners) {
        this.adBanners = adBanners;
    }

    public ArrayList getEventADBanners() {
        return eventADBanners;
    }

    public void setEventADBanners(ArrayList eventADBanners) {
        this.eventADBanners = eventADBanners;
    }

    public ArrayList getOffshelfSealIds() {
        return offshelfSealIds;
    }

    public void setOffshelfSealIds(ArrayList offshelfSealIds) {
        this.offshelfSealIds = offshelfSealIds;
    }

    /**
     * An unset colour reads as 0, which as ARGB is fully transparent black.
     */
    public int getFrameColor() {
        return frameColor;
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
