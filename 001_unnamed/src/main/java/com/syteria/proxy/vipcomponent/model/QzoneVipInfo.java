package com.syteria.proxy.vipcomponent.model;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * A user's membership: type (0 none, 1 trial, 2 and up member), level, whether it is paid by the
 * year, the super, star and diamond grades, growth value, days left, balance and score, and the
 * raw flag bits the server sent.
 */
public class QzoneVipInfo {
    public int vipType;
    public int vipLevel;
    public boolean isYearVip;
    public int superLevel;
    public int starLevel;
    public boolean isDiamondVip;
    public int growthValue;
    public int remainDays;
    public int vipBalance;
    public int vipScore;
    public int vipFlag;

    public QzoneVipInfo() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public int getVipType() {
        return this.vipType;
    }

    public int getVipLevel() {
        return this.vipLevel;
    }

    public boolean isYearVip() {
        return this.isYearVip;
    }

    /** Same as isYearVip. */
    public boolean isVipYear() {
        return this.isYearVip;
    }

    /** Same as isYearVip. */
    public boolean isAnnualVip() {
        return this.isYearVip;
    }

    public int getSuperLevel() {
        return this.superLevel;
    }

    public boolean isSuperVip() {
        return this.superLevel > 0;
    }

    public int getStarLevel() {
        return this.starLevel;
    }

    public boolean isStarVip() {
        return this.starLevel > 0;
    }

    public boolean isDiamondVip() {
        return this.isDiamondVip;
    }

    public int getGrowthValue() {
        return this.growthValue;
    }

    public int getRemainDays() {
        return this.remainDays;
    }

    public int getVipBalance() {
        return this.vipBalance;
    }

    public int getVipScore() {
        return this.vipScore;
    }

    public int getVipFlag() {
        return this.vipFlag;
    }

    public boolean hasVipFlag() {
        return this.vipFlag != 0;
    }

    /** A membership in force: a member type with days left, or no count of days known. */
    public boolean isVipValid() {
        return this.vipType >= 1 && this.remainDays >= 0;
    }

    /**
     * Type, level and the yearly bit packed into one int for the preferences: bits 0-7 type,
     * 8-15 level, bit 16 yearly.
     */
    public int toStorageValue() {
        return (this.vipType & 0xFF) | ((this.vipLevel & 0xFF) << 8) | (this.isYearVip ? 1 << 16 : 0);
    }
}
