/*
 * Holds the visit counts, paging fields and visitor lists that the visitor widget reads, plus a
 * nested Parcelable record for one visitor. Object equality covers only four counts: totalCount,
 * todayCount, newCount and unreadCount. equals compares them one after another and stops at the
 * first mismatch, and hashCode combines the same four, so equal objects always hash alike. The
 * nested WidgetVistor writes and reads its account and visit type in one fixed order.
 */
package com.syteria.cover.business.model;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import android.os.Parcel;
import android.os.Parcelable;
import unnamed.WidgetVistorCreator;

public class WidgetVisitorsData {
    public int totalCount;
    public int todayCount;
    public int newCount;
    public int unreadCount;
    public int pageIndex;
    public int pageSize;
    public ArrayList visitors;
    public long lastVisitTime;
    /** The visit counts the visitor widget shows: all visits, new since last look, new feeds. */
    public int visitorCount;
    public int deltaCount;
    public int feedCount;
    /** The latest visitors (WidgetVistor), newest first. */
    public ArrayList visitorList;
    /** The popularity level (1..4) that picks the widget's star icons; 0 for none. */
    public int level;

    /**
     * Zeroes the counts and paging fields and gives visitors an empty list. visitorList,
     * lastVisitTime and the widget counts keep Java defaults, so visitorList is null until
     * something assigns it.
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

    @Override
    public boolean equals(Object other) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy76/kodh3X8QE1K0CwS2PedacaW+T6K06L6KCrE7o9F2", 0);
        boolean result = false;
        // A null argument, or one that is not a WidgetVisitorsData, gives false, and result stays
        // false unless every nested check passes.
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

    @Override
    public int hashCode() {
        // A 31-multiplier fold: counts 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810, and int
        // overflow simply wraps.
        int h = this.totalCount;
        h = 31 * h + this.todayCount;
        h = 31 * h + this.newCount;
        h = 31 * h + this.unreadCount;
        return h;
    }

public static class WidgetVistor
    implements Parcelable
  {
    public static final Parcelable.Creator CREATOR = new WidgetVistorCreator();
    public long uin = 0L;
    public int visitType = 0;
    /** When the visit was, in seconds; kept in memory only (not part of the parcel). */
    public int visit_time = 0;

    @Override
    public int describeContents()
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy76/kodh3X8QE1K0CwS2PedYEU4sOa2lyM6Uq/GqLSrBNy9g0tRIkogE0KJO9nKJHbIgn6ItoxiJ", 0);
      // Nothing special such as a file descriptor goes into the parcel, so this returns 0.
      return 0;
    }

    public void readFromParcel(Parcel parcel)
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy76/kodh3X8QE1K0CwS2PedYEU4sOa2lyM6Uq/GqLSrB92XWshK25C7uFDzq+yAZMq8oXcWViUwW", 0);
      // Reads in exactly the order writeToParcel writes, a long and then an int; changing the
      // order on one side only would misalign both fields.
      this.uin = parcel.readLong();
      this.visitType = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      CrowdLogCat.getInstance().log(this, "xuHq0qG73HUN5oF5YfxEU7CMW0ZzaAzt8XLcojJmuQ0EXS/HzCdNy76/kodh3X8QE1K0CwS2PedYEU4sOa2lyM6Uq/GqLSrBJQaA8oQwF3YAS8yaImegopxlMYUliK7DThwBSBfNUQs=", 0);
      parcel.writeLong(this.uin);
      parcel.writeInt(this.visitType);
    }
  }
}
