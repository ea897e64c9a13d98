package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.stPoi;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 * The remark cell of a feed: a line of remark text with its time, the place it was written at,
 * where its photos were shot, and the links a tap on the remark or on the place opens. calculate
 * gives it the keys its display areas are cached under.
 */
public class CellRemarkInfo implements SmartParcelable {

    private static final String REMARK_TAB = "_remark";
    private static final String SHOOT_TAB = "_shoot";
    private static final String FORWARD_TAB = "_forward";

    @NeedParcel
    public String remark;

    /** Seconds since 1970. */
    @NeedParcel
    public int time;

    /** The place the remark was written at; null when the feed names none. */
    @NeedParcel
    public stPoi location;

    /** Where and when the feed's photos were shot; null without shooting data. */
    @NeedParcel
    public ShootInfo shoot_info;

    /** Opened in the browser on a tap on the remark. */
    @NeedParcel
    public String jumpUrl;

    /** Opened on a tap on the place. */
    @NeedParcel
    public String link;

    private String remarkKey;
    private String shootKey;
    private String remarkDisplayStr;
    private String shootInfoString;

    public CellRemarkInfo() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /** Null when the feed has no remark cell. */
    public static CellRemarkInfo fromCellData(JceCellData data) {
        if (data == null || data.remark == null) {
            return null;
        }
        CellRemarkInfo info = new CellRemarkInfo();
        info.remark = data.remark.remark;
        info.time = data.remark.time;
        info.location = data.remark.lbs;
        info.shoot_info = ShootInfo.fromServer(data.remark.shoot_info);
        if (info.shoot_info != null) {
            info.captureTime = info.shoot_info.shootTime;
            info.geoName = info.shoot_info.shootLocation;
        }
        info.jumpUrl = data.remark.actionurl;
        info.link = data.remark.lbs_actionurl;
        return info;
    }

    /**
     * Builds the display texts and the keys of the remark and shooting areas, under the key of the
     * feed that shows them; a forwarded original's areas get keys of their own, so the same
     * remark shown inside a forward and on its own does not share one cached area.
     */
    public void calculate(String feedsKey, boolean isForward) {
        String prefix = (feedsKey == null ? "" : feedsKey) + (isForward ? FORWARD_TAB : "");
        this.remarkKey = prefix + REMARK_TAB;
        this.shootKey = prefix + SHOOT_TAB;
        this.remarkDisplayStr = this.remark;
        StringBuilder shoot = new StringBuilder();
        // A feed made here has no shoot_info: its shooting time (seconds) and place are captureTime and geoName.
        long shootTime = this.shoot_info != null ? this.shoot_info.shootTime : this.captureTime * 1000L;
        String shootLocation = this.shoot_info != null ? this.shoot_info.shootLocation : this.geoName;
        if (shootTime > 0L) {
            shoot.append(ShootInfo.formatDateSmart(shootTime));
        }
        if (!TextUtils.isEmpty(shootLocation)) {
            if (shoot.length() > 0) {
                shoot.append(' ');
            }
            shoot.append(shootLocation);
        }
        this.shootInfoString = shoot.length() > 0 ? shoot.toString() : null;
    }

    public String getRemarkKey() {
        return this.remarkKey;
    }

    public String getShootKey() {
        return this.shootKey;
    }

    /** The remark text; before calculate ran, the raw remark. */
    public String getRemarkDisplayStr() {
        return this.remarkDisplayStr != null ? this.remarkDisplayStr : this.remark;
    }

    /** Shooting date and place, e.g. "03月05日 West Lake"; null without shooting data. */
    public String getShootInfoString() {
        return this.shootInfoString;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public String getLink() {
        return this.link;
    }

    /** When and where the photo was taken (from the shooting info, or set for a feed made here). */
    @NeedParcel
    public long captureTime;
    @NeedParcel
    public String geoName;
}
