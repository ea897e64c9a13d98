package com.syteria.module.vipcomponent.service;

import android.content.SharedPreferences;

import com.syteria.proxy.vipcomponent.adapter.VipEnv;
import com.syteria.proxy.vipcomponent.model.QzoneVipInfo;

import NS_MOBILE_COMM.combine_diamond_info;
import NS_MOBILE_COMM.star_info;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.VipDialogTypeLoader;
import unnamed.VipInfoSaveTask;

/**
 * The membership records of users, by uin: kept in memory and in the preferences
 * "QZONE_VIP_INFO" (type, level and the yearly bit packed in one int, see
 * QzoneVipInfo.toStorageValue), so the last known state is there after a restart. Records come
 * from the server's answers; a user with no record is no member.
 */
public class VipInfoManager {
    public static final String TAG = "VipInfoManager";
    private static final String PREF_NAME = "QZONE_VIP_INFO";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static volatile VipInfoManager instance;

    private final HashMap<String, QzoneVipInfo> infos = new HashMap<String, QzoneVipInfo>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    /** Which open dialog the server asks for (the pay type); 2 until loaded. */
    private volatile int openVipDialogType = 2;

    private VipInfoManager() {
        this.writer.execute(new VipDialogTypeLoader(this));
    }

    public static VipInfoManager getInstance() {
        if (instance == null) {
            synchronized (VipInfoManager.class) {
                if (instance == null) {
                    instance = new VipInfoManager();
                }
            }
        }
        return instance;
    }

    /** The preference key of a user's record. */
    public static String getSpKey(VipInfoManager manager, String uin) {
        return "vip_info_" + uin;
    }

    public static void setOpenVipDialogType(VipInfoManager manager, int type) {
        manager.openVipDialogType = type;
    }

    public int getPayType() {
        return this.openVipDialogType;
    }

    public long getUin() {
        return VipEnv.getUin();
    }

    /** The user's record: from memory, else from the preferences, else an empty one (no member). */
    public QzoneVipInfo getVipInfo(String uin) {
        synchronized (this.infos) {
            QzoneVipInfo info = this.infos.get(uin);
            if (info != null) {
                return info;
            }
            info = new QzoneVipInfo();
            SharedPreferences sp = VipEnv.getSharedPreferences(PREF_NAME);
            if (sp != null && uin != null) {
                int packed = sp.getInt(getSpKey(this, uin), 0);
                info.vipType = packed & 0xFF;
                info.vipLevel = (packed >> 8) & 0xFF;
                info.isYearVip = (packed & (1 << 16)) != 0;
            }
            this.infos.put(uin, info);
            return info;
        }
    }

    /** Keeps the record and writes it to the preferences in the background. */
    public void setVipInfo(String uin, QzoneVipInfo info) {
        if (uin == null || info == null) {
            return;
        }
        synchronized (this.infos) {
            this.infos.put(uin, info);
        }
        this.writer.execute(new VipInfoSaveTask(this, uin, info));
    }

    public void setVipType(String uin, int vipType, boolean yearVip) {
        QzoneVipInfo info = getVipInfo(uin);
        info.vipType = vipType;
        info.isYearVip = yearVip;
        setVipInfo(uin, info);
    }

    /** The membership of the type ends at expireTime (ms); the days left follow from it. */
    public void setVipExpire(String uin, int vipType, long expireTime) {
        QzoneVipInfo info = getVipInfo(uin);
        info.vipType = vipType;
        long left = expireTime - System.currentTimeMillis();
        info.remainDays = left <= 0 ? -1 : (int) ((left + DAY_MS - 1) / DAY_MS);
        setVipInfo(uin, info);
    }

    /** Type, level and the star and diamond states as the server sent them. */
    public void updateStarAndDiamondInfo(String uin, int vipType, int vipLevel, boolean yearVip,
            star_info starInfo, combine_diamond_info diamondInfo) {
        QzoneVipInfo info = getVipInfo(uin);
        info.vipType = vipType;
        info.vipLevel = vipLevel;
        info.isYearVip = yearVip;
        if (starInfo != null) {
            info.starLevel = starInfo.iStarStatus != 0 ? starInfo.iStarLevel : 0;
        }
        if (diamondInfo != null) {
            info.isDiamondVip = diamondInfo.iDiamondStatus != 0;
            info.superLevel = diamondInfo.isSuperVip != 0 ? diamondInfo.iDiamondLevel : 0;
        }
        setVipInfo(uin, info);
    }
}
