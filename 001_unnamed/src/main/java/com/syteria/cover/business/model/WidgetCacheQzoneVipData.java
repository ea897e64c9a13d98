package com.syteria.cover.business.model;

import NS_MOBILE_MAIN_PAGE.s_profile;

import android.content.ContentValues;

import cooperation.qzone.model.DbCacheData;

import unnamed.VipCacheDbCreator;

/**
 * Cache row of a user's VIP state, as the VIP widget shows it. The columns pair with the ones
 * VipCacheDbCreator declares and reads back.
 */
public class WidgetCacheQzoneVipData extends DbCacheData {
    public static final DbCacheData.DbCreator DB_CREATOR = new VipCacheDbCreator();

    public boolean isVip;
    public boolean isSuperVip;
    public int vipLevel;
    public int vipScore;
    /** Points gained per day. */
    public int vipSpeed;
    public int vipRatio;
    public long uin;
    /** How long the state stays valid, in seconds. */
    public int cachetime;
    /** When the state was stored, in seconds. */
    public int updatetime;

    public WidgetCacheQzoneVipData() {
    }

    /** The VIP state of the profile of a user's main page; null for no profile. */
    public static WidgetCacheQzoneVipData createFromResponse(s_profile profile) {
        if (profile == null) {
            return null;
        }
        WidgetCacheQzoneVipData data = new WidgetCacheQzoneVipData();
        data.uin = profile.uin;
        data.updatetime = (int) (System.currentTimeMillis() / 1000L);
        return data;
    }

    /** The state as the widget shows it. */
    public WidgetQzoneVipData toBusinessData() {
        WidgetQzoneVipData data = new WidgetQzoneVipData();
        data.isVip = this.isVip;
        data.isSuperVip = this.isSuperVip;
        data.level = this.vipLevel;
        data.score = this.vipScore;
        data.growthValue = this.vipSpeed;
        data.vipRatio = this.vipRatio;
        data.updateTime = this.updatetime;
        data.uin = this.uin;
        return data;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put("is_vip", Integer.valueOf(this.isVip ? 1 : 0));
        values.put("is_supervip", Integer.valueOf(this.isSuperVip ? 1 : 0));
        values.put("vip_level", Integer.valueOf(this.vipLevel));
        values.put("vip_score", Integer.valueOf(this.vipScore));
        values.put("vip_speed", Integer.valueOf(this.vipSpeed));
        values.put("vip_ratio", Integer.valueOf(this.vipRatio));
        values.put("uin", Long.valueOf(this.uin));
        values.put("cachetime", Integer.valueOf(this.cachetime));
        values.put("updatetime", Integer.valueOf(this.updatetime));
    }
}
