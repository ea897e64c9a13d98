/*
 * Turns an almanac day into a cache row and writes that row's columns out. createFromBusinessData
 * copies the day's fields and stamps the row in seconds, and writeTo puts each field under its
 * column name for the database cache.
 */
package com.syteria.cover.business.model;

import android.content.ContentValues;

import com.syteria.component.cache.database.DbCacheData;

import unnamed.LunarCacheCreator;

/**
 * Cache row of the almanac widget's day. The columns pair with the ones LunarCacheCreator
 * declares and reads back.
 */
public class WidgetCacheLunarData extends DbCacheData {
    public static final DbCacheData.DbCreator<WidgetCacheLunarData> DB_CREATOR = new LunarCacheCreator();

    public int animal;
    public String lunar_m;
    public String lunar_d;
    public String lunar_ex;
    public String solar;
    public String week;
    public String yi;
    public String ji;
    public String yi_ex;
    public String ji_ex;
    public String chong;
    public String sha;
    public String cheng;
    public String zhengchong;
    public String taishen;
    /** How long the day stays valid, in seconds. */
    public int cachetime;
    /** When the day was stored, in seconds. */
    public int updatetime;

    public WidgetCacheLunarData() {
    }

    /**
     * A null day still yields a row, but an empty one whose cachetime and updatetime stay 0.
     */
    public static WidgetCacheLunarData createFromBusinessData(WidgetLunarData data, int cacheTime) {
        WidgetCacheLunarData cache = new WidgetCacheLunarData();
        if (data == null) {
            return cache;
        }
        cache.animal = data.animal;
        cache.lunar_m = data.lunarMonth;
        cache.lunar_d = data.lunarDay;
        cache.lunar_ex = data.lunarEx;
        cache.solar = data.solar;
        cache.week = data.week;
        cache.yi = data.yi;
        cache.ji = data.ji;
        cache.yi_ex = data.yiEx;
        cache.ji_ex = data.jiEx;
        cache.chong = data.chong;
        cache.sha = data.sha;
        cache.cheng = data.cheng;
        cache.zhengchong = data.zhengchong;
        cache.taishen = data.taishen;
        cache.cachetime = cacheTime;
        // An updateTime of 0 means none was given, so the row is stamped now in seconds:
        // 1,700,000,000,123 ms becomes 1,700,000,000. QzoneWidgetService multiplies this by 1000
        // to compare it with its millisecond clock.
        cache.updatetime = data.updateTime != 0 ? data.updateTime : (int) (System.currentTimeMillis() / 1000L);
        return cache;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put("animal", Integer.valueOf(this.animal));
        values.put("lunar_m", this.lunar_m);
        values.put("lunar_d", this.lunar_d);
        values.put("lunar_ex", this.lunar_ex);
        values.put("solar", this.solar);
        values.put("week", this.week);
        values.put("yi", this.yi);
        values.put("ji", this.ji);
        values.put("yi_ex", this.yi_ex);
        values.put("ji_ex", this.ji_ex);
        values.put("chong", this.chong);
        values.put("sha", this.sha);
        values.put("cheng", this.cheng);
        values.put("zhengchong", this.zhengchong);
        values.put("taishen", this.taishen);
        // The int fields are boxed because ContentValues takes objects. A null string field is
        // stored as SQL NULL.
        values.put("cachetime", Integer.valueOf(this.cachetime));
        values.put("updatetime", Integer.valueOf(this.updatetime));
    }
}
