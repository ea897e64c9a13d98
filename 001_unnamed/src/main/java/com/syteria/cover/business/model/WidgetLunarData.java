package com.syteria.cover.business.model;

import android.text.TextUtils;

/**
 * The day the cover's almanac widget shows: the lunar month and day with the year's animal, the
 * solar date and weekday, the day's good and bad deeds (short and full texts) and its almanac
 * terms, and the two lines the small widget draws.
 */
public class WidgetLunarData {
    /** Animal of the lunar year, 0 to 11. */
    public int animal;
    public String lunarMonth;
    public String lunarDay;
    public String lunarEx;
    public String solar;
    public String week;
    public String yi;
    public String ji;
    public String yiEx;
    public String jiEx;
    public String chong;
    public String sha;
    public String cheng;
    public String zhengchong;
    public String taishen;
    /** When the data was made, in seconds. */
    public int updateTime;
    /** The small widget's upper line (the lunar date) and lower line (the weekday and date). */
    public String topText;
    public String bottomText;

    public WidgetLunarData() {
    }

    /** The day as the cache stores it. */
    public static WidgetLunarData createFromCache(WidgetCacheLunarData cache) {
        if (cache == null) {
            return null;
        }
        WidgetLunarData data = new WidgetLunarData();
        data.animal = cache.animal;
        data.lunarMonth = cache.lunar_m;
        data.lunarDay = cache.lunar_d;
        data.lunarEx = cache.lunar_ex;
        data.solar = cache.solar;
        data.week = cache.week;
        data.yi = cache.yi;
        data.ji = cache.ji;
        data.yiEx = cache.yi_ex;
        data.jiEx = cache.ji_ex;
        data.chong = cache.chong;
        data.sha = cache.sha;
        data.cheng = cache.cheng;
        data.zhengchong = cache.zhengchong;
        data.taishen = cache.taishen;
        data.updateTime = cache.updatetime;
        data.topText = (TextUtils.isEmpty(cache.lunar_m) ? "" : cache.lunar_m) + (TextUtils.isEmpty(cache.lunar_d) ? "" : cache.lunar_d);
        data.bottomText = (TextUtils.isEmpty(cache.week) ? "" : cache.week) + (TextUtils.isEmpty(cache.solar) ? "" : " " + cache.solar);
        return data;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Same day and texts; the update time is not compared. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WidgetLunarData)) {
            return false;
        }
        WidgetLunarData data = (WidgetLunarData) other;
        return this.animal == data.animal && same(this.lunarMonth, data.lunarMonth) && same(this.lunarDay, data.lunarDay)
            && same(this.lunarEx, data.lunarEx) && same(this.solar, data.solar) && same(this.week, data.week)
            && same(this.yi, data.yi) && same(this.ji, data.ji) && same(this.yiEx, data.yiEx) && same(this.jiEx, data.jiEx)
            && same(this.chong, data.chong) && same(this.sha, data.sha) && same(this.cheng, data.cheng)
            && same(this.zhengchong, data.zhengchong) && same(this.taishen, data.taishen)
            && same(this.topText, data.topText) && same(this.bottomText, data.bottomText);
    }

    @Override
    public int hashCode() {
        int hash = this.animal;
        hash = hash * 31 + (this.lunarMonth != null ? this.lunarMonth.hashCode() : 0);
        hash = hash * 31 + (this.lunarDay != null ? this.lunarDay.hashCode() : 0);
        return hash * 31 + (this.solar != null ? this.solar.hashCode() : 0);
    }
}
