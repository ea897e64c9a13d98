package com.syteria.widget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * One tab of the quick-comment expression panel: its id and icon, the ids of its expressions and
 * their details, and where its pages sit in the panel (filled in when the panel lays out pages).
 */
public class RapidCommentTabInfo implements Serializable {
    private static final long serialVersionUID = 6912236710466015342L;

    public long rcTabId;
    public String rcTabIconUrl;
    /** Ids of the tab's expressions, in order. */
    public ArrayList<Long> rcExpressionList;
    /** Details of the expressions by id. */
    public HashMap<Long, RapidCommentExpressionInfo> rcExpressionInfoMap;

    /** Position of the tab in the tab strip. */
    public int tabIndex;
    /** Number of pages the tab's expressions fill. */
    public int tabPageCount;
    /** First and last page of the tab in the whole panel. */
    public int pageBeginIndex;
    public int pageEndIndex;

    public RapidCommentTabInfo() {
    }

    @Override
    public String toString() {
        return "RapidCommentTabInfo[id=" + rcTabId + ", expressions="
                + (rcExpressionList == null ? 0 : rcExpressionList.size()) + "]";
    }
}
