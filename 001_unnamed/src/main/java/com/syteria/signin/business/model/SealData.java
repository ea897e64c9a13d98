package com.syteria.signin.business.model;

/**
 * 印章的基本结构.
 *
 */
public class SealData {
    
    /**
     * 显示new新图标
     */
    public static final int SHOW_NEW_ICON = 1;
    
    /**
     * 隐藏new新图标
     */
    public static final int HIDE_NEW_ICON = 0;
    
    /**
     * 刷新类型  全部刷新
     */
    public static final int REFRESH_TYPE_ALL = 1;
    
    /**
     * 刷新类型 更多数据加载
     */
    public static final int REFRESH_TYPE_MORE = 2;
    
    /**
     * 印章或者推荐列表名称
     */
    private String name;
    
    /**
     * 印章或者推荐列表状态
     */
    private int status;
    
    /**
     * 印章或者推荐列表排序
     */
    private int sortOrder;
    
    /**
     * 获取名称
     *
     * @return
     */
    public String getName() {
        // Shared by seal, group and recommend list subclasses; null until set.
        return name;
    }
    /**
     * 设置名称
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }
    /**
     * 获取状态
     *
     * @return
     */
    public int getStatus() {
        // Status is stored as given; this class defines no status constants.
        return status;
    }
    
    /**
     * 设置状态
     *
     * @param status
     */
    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * 获取排序
     *
     * @return
     */
    public int getSortOrder() {
        // Defaults to zero, so unset items tie when sorted by this value.
        return sortOrder;
    }
    /**
     * 设置排序
     *
     * @param sortOrder
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** The server has more items after these (its "hasmore" flag, 0 or 1). */
    private int hasMore;

    /** The server's cursor for the next page. */
    private String attachInfo;

    /** What the request was (REFRESH_TYPE_ALL, REFRESH_TYPE_MORE, or the seal asked about). */
    private int requestType;

    public boolean isHasMore() {
        return hasMore != 0;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    /** The server's "hasmore" flag as it came (0: nothing more). */
    public int getHasMore() {
        return hasMore;
    }

    public String getAttachInfo() {
        return attachInfo;
    }

    public void setAttachInfo(String attachInfo) {
        this.attachInfo = attachInfo;
    }

    public int getRequestType() {
        return requestType;
    }

    /** The page the data answers: REFRESH_TYPE_ALL (1) for the first page, else a further one. */
    public int getPageNo() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }
}
