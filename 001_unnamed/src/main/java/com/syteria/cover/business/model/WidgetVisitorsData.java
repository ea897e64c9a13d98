package com.syteria.cover.business.model;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

public class WidgetVisitorsData {
    public int totalCount;
    public int todayCount;
    public int newCount;
    public int unreadCount;
    public int pageIndex;
    public int pageSize;
    public ArrayList visitors;
    public long lastVisitTime;

    /**
     * All counters start at zero and visitors starts as an empty list, so a new instance never
     * holds a null list. lastVisitTime keeps its default of 0.
     */
    public WidgetVisitorsData() {
        this.totalCount = 0;
        this.todayCount = 0;
        this.newCount = 0;
        this.unreadCount = 0;
        this.pageIndex = 0;
        this.pageSize = 0;
        this.visitors = new ArrayList<>();
    }

    /**
     * Only the four counts are compared. pageIndex, pageSize, visitors and lastVisitTime are
     * ignored, so two instances with different visitor lists compare equal when their counts
     * match.
     */
    @Override
    public boolean equals(Object other) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy76/kodh3X8QE1K0CwS2PedacaW+T6K06L6KCrE7o9F2", 0);
        boolean result = false;
        if (other != null) {
            boolean sameClass = other instanceof WidgetVisitorsData;
            result = false;
            if (sameClass) {
                WidgetVisitorsData data = (WidgetVisitorsData) other;
                int otherTotal = data.totalCount;
                int thisTotal = this.totalCount;
                result = false;
                if (otherTotal == thisTotal) {
                    int otherToday = data.todayCount;
                    int thisToday = this.todayCount;
                    result = false;
                    if (otherToday == thisToday) {
                        int otherNew = data.newCount;
                        int thisNew = this.newCount;
                        result = false;
                        if (otherNew == thisNew) {
                            int otherUnread = data.unreadCount;
                            int thisUnread = this.unreadCount;
                            result = false;
                            if (otherUnread == thisUnread) {
                                result = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }
}
