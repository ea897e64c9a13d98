package com.syteria.common.account;

import NS_MOBILE_COMM.combine_diamond_info;
import NS_MOBILE_COMM.star_info;

import android.text.TextUtils;

import com.syteria.app.QZoneAppInterface;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.vipcomponent.VipComponentProxy;
import com.syteria.proxy.vipcomponent.model.QzoneVipInfo;
import com.syteria.util.AccountUtil;
import com.syteria.util.QZLog;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.utils.HexUtil;
import com.tencent.qphone.base.remote.SimpleAccount;

import mqq.app.Constants;
import mqq.app.MobileQQ;
import mqq.manager.TicketManager;

/**
 * 登录用户基本资料, 以及登录态
 */
public class LoginData {
    private static final int LEVEL_ONE_BIT = 0x04000000;    //VIP的位flags
    private static final int LEVEL_TWO_BIT = 0x10000000;    //超级VIP的位flags
    private static final int LEVEL_MASK = 0x001e0000;    //VIP level的位flags
    private static final int SUB_FLAG_BIT = 0x00010000;
    private static volatile LoginData instance;
    private static final Object instanceLock = new Object();
    private long uin;
    private String nickName;
    private QZoneAppInterface appInterface;
    private TicketManager ticketManager;
    private TicketLogic ticketLogic;
    private volatile boolean switching;
    private String defaultText;
    /** The account key the host handed over for the current runtime; null when it has none. */
    private volatile String ticket;
    /** The kind of host app the plug-in runs in, as the host hands it; 0 when it gave none. */
    private volatile int hostType;
    /** The entry the host opened the plug-in from, as the host hands it; 0 when it gave none. */
    private volatile int referType;
    /** The extra info the host hands along with the entry; null when it gave none. */
    private volatile String extraInfo;

    public LoginData() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        nickName = "";
        defaultText = "";
    }

    /**
     * Double-checked locking. The volatile instance field ensures other threads see a fully
     * constructed object.
     */
    public static LoginData getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new LoginData();
                }
            }
        }
        return instance;
    }

    public void setUin(long uin) {
        this.uin = uin;
    }

    /**
     * 获得登录用户的帐号
     *
     * @return long型帐号
     */
    public long getUin() {
        // A uin of 0 means unset. It is filled lazily from the account string and cached for later
        // calls.
        if (uin != 0) {
            return uin;
        }
        String account = getAccount();
        if (!TextUtils.isEmpty(account)) {
            try {
                // A non-numeric account is logged and 0 is returned. The uin stays 0, so the parse
                // is retried on the next call.
                uin = Long.parseLong(account);
                return uin;
            } catch (Exception e) {
                QZLog.printException(e);
            }
        }
        return 0;
    }

    /**
     * 获得登录用户的帐号
     *
     * @return 返回String型帐号
     */
    public String getUinString() {
        return String.valueOf(getUin());
    }

    public long getUinLong() {
        return getUin();
    }

    /** The session id: the skey of the account. */
    public String getSid() {
        return getSkey();
    }

    public String getAccount() {
        if (uin != 0) {
            return String.valueOf(uin);
        }
        if (appInterface != null) {
            String account = appInterface.getAccount();
            if (account != null) {
                return account;
            }
        }
        // With no uin and no app interface, the literal "0" is returned rather than null or empty.
        return "0";
    }

    public String getPlaceholder() {
        return "";
    }

    /**
     * 获得登录用户的a2
     */
    public String getA2() {
        TicketManager ticketManager = getTicketManager();
        return ticketManager != null ? ticketManager.getA2(getAccount()) : "";
    }

    public String getVkey() {
        TicketManager ticketManager = getTicketManager();
        return ticketManager != null ? ticketManager.getVkey(getAccount()) : "";
    }

    private TicketManager getTicketManager() {
        if (ticketManager == null) {
            synchronized (this) {
                if (ticketManager == null) {
                    // The value 2 is the manager id passed to getManager. The result stays null
                    // until an app interface is set, and a null result is retried on later calls.
                    ticketManager = appInterface != null ? ((TicketManager)appInterface.getManager(2)) : null;
                }
            }
        }
        return ticketManager;
    }

    /**
     * 获得登录用户的a2的字节形式, 没有a2时返回null
     */
    public byte[] getA2Bytes() {
        String a2 = getA2();
        if (!TextUtils.isEmpty(a2)) {
            // An empty or missing A2 gives null here, not an empty array.
            return HexUtil.hexToBytes(a2);
        }
        QZLog.warn("QZLog", "getA2Bytes null");
        return null;
    }

    /**
     * 获得登录用户的Skey
     */
    public String getSkey() {
        TicketManager ticketManager = getTicketManager();
        return ticketManager != null ? ticketManager.getSkey(getAccount()) : "";
    }

    /**
     * 获得登录用户的PSkey,根据服务器,以区别
     *
     * @param vDomain
     */
    public String getPskey(String vDomain) {
        return ticketLogic != null ? ticketLogic.getPskey(getAccount(), vDomain) : "";
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 获得登录用户的昵称
     *
     * @param defalutName
     */
    public String getNickName(String defalutName) {
        String name = "";
        if (!TextUtils.isEmpty(nickName)) {
            name = nickName;
        } else if (Constants.PropertiesKey.nickName == null) {
            QZLog.error("QZLog", "class:LoginData;method:getNickName;defalutName:" + defalutName + ",Constants.PropertiesKey.nickName=null");

            name = defalutName;
        } else {
            // The name read from application properties is cached in nickName. Once it is
            // non-empty, later calls skip the lookup.
            nickName = BaseApplicationImpl.getApplication().getProperty(Constants.PropertiesKey.nickName.toString() + getAccount());
            if (!TextUtils.isEmpty(nickName)) {
                name = nickName;
            } else {
                name = defalutName;
            }
        }
        return name;
    }

    /**
     * 设置QZoneAppInterface到LoginData
     *
     * @param app
     */
    public void setAppInterface(QZoneAppInterface app) {
        this.appInterface = app;
        // TicketLogic is built from getTicketManager, which caches its first non-null result. A
        // later interface therefore reuses the manager obtained from the first one.
        ticketLogic = new TicketLogic(getTicketManager());
        switching = false;
    }

    public QZoneAppInterface getAppInterface() {
        return appInterface;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTicket() {
        return ticket;
    }

    public void switchAccount(String account) {
        // While one switch is in flight, any further switch request is dropped. The flag is
        // cleared only in setAppInterface, when the new interface arrives.
        if (switching) {
            QZLog.info("QZLog", 1, "drop login for " + AccountUtil.maskAccount(account));
            return;
        }
        // Switching to the account already held by appInterface does nothing and leaves the
        // switching flag as it was.
        if (!TextUtils.isEmpty(account) && appInterface != null && !account.equals(appInterface.getAccount())) {
            // A non-numeric account throws NumberFormatException here, before any state has
            // changed.
            long uin = Long.parseLong(account);
            // The uin is set before the switch begins, so getAccount returns the new account while
            // the switch is in flight.
            LoginData.getInstance().setUin(uin);
            SimpleAccount simpleAcct = new SimpleAccount();
            simpleAcct.setUin(account);
            simpleAcct.setAttribute("_isLogined", "true");
            QZLog.info("QZLog", 1, "switchAccount " + AccountUtil.maskAccount(account));
            switching = true;
            appInterface.switchAccount(simpleAcct, null);
        }
    }

    /** Whether an account is logged in (its uin is known). */
    public boolean isLoggedIn() {
        return getUin() != 0;
    }

    /** Whether the account may use what only vip members may (the vip-only seals and the like). */
    public boolean hasPrivilege() {
        return isVip();
    }

    /**
     * The vip state the server reported for the account (its kind: 0 none, 1 vip, 2 super vip, and
     * its level), handed to the vip component as updateVipInfo does.
     */
    public void updateYellowInfo(int vipType, int vipLevel) {
        updateVipInfo(vipType, vipLevel, 0);
    }

    /** The kind of the account's vip as the server reported it; the level stays as it is. */
    public void setVipType(int vipType) {
        updateVipInfo(vipType, getVipScore(), 0);
    }

    /** Whether the account has the space's vip (the yellow diamond). */
    public boolean isQzoneVip() {
        return isVip();
    }

    public boolean isVip() {
        QzoneVipInfo vipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo();
        // Level 1 or higher counts as VIP. With no VIP info, the answer is false.
        return vipInfo != null ? vipInfo.getVipLevel() >= 1 : false;
    }

    public boolean isEligibleForTrial(){
        // A trial is offered only to non-VIP users whose score is positive.
        return !isVip() && getVipScore() > 0;
    }

    public boolean isSuperVip() {
        QzoneVipInfo vipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo();
        return vipInfo != null ? vipInfo.getVipLevel() >= 2 : false;
    }

    public boolean hasVipFlag() {
        QzoneVipInfo vipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo();
        return vipInfo != null ? vipInfo.hasVipFlag() : false;
    }

    public int getVipLevel() {
        QzoneVipInfo vipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo();
        return vipInfo != null ? vipInfo.getVipLevel() : 0;
    }

    /** The kind of the account's vip (see QzoneVipInfo.vipType); 0 without vip info. */
    public int getVipType() {
        QzoneVipInfo vipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo();
        return vipInfo != null ? vipInfo.getVipType() : 0;
    }

    public int getVipScore() {
        QzoneVipInfo vipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo();
        return vipInfo != null ? vipInfo.getVipScore() : 0;
    }

    /** The account's star-vip level (the extra vip kind beside the yellow diamond); 0 without vip info. */
    public int getVipExtra() {
        QzoneVipInfo vipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo();
        return vipInfo != null ? vipInfo.getStarLevel() : 0;
    }

    public void setHostType(int hostType) {
        this.hostType = hostType;
    }

    /** The kind of host app the plug-in runs in; sent with the requests that carry it. */
    public int getHostType() {
        return hostType;
    }

    public void setReferType(int referType) {
        this.referType = referType;
    }

    /** The entry the host opened the plug-in from; sent with the requests that carry it. */
    public int getReferType() {
        return referType;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The extra info the host handed along, or defaultValue when it gave none. */
    public String getExtraInfo(String defaultValue) {
        return TextUtils.isEmpty(extraInfo) ? defaultValue : extraInfo;
    }

    public int getVipBalance() {
        QzoneVipInfo vipInfo = VipComponentProxy.INSTANCE.getServiceInterface().getVipInfo();
        return vipInfo != null ? vipInfo.getVipBalance() : 0;
    }

    /**
     * 更新VIP信息到sdk
     */
    public void updateVipInfo(int level, int score, int type) {
        VipComponentProxy.INSTANCE.getServiceInterface().updateStarAndDiamondInfo(getAccount(), level, score, type != 0, null, null);
    }

    /**
     * 更新VIP信息到sdk
     */
    public void updateVipInfoDetailed(int level, int score, int type, star_info starInfo, combine_diamond_info combineDiamondInfo) {
        VipComponentProxy.INSTANCE.getServiceInterface().updateStarAndDiamondInfo(getAccount(), level, score, type != 0, starInfo, combineDiamondInfo);
    }

    /**
     * 解析vipFlag并更新VIP信息
     * @param lVip
     */
    public void setVipFlags(long lVip) {
        // A zero flag word leaves the stored VIP info untouched rather than resetting it to level
        // 0.
        if (lVip != 0) {
            //第28位标识超级VIP，第26位标识VIP
            //17-20位标识VIP级别，第16位为子标志
            int score = (int)((lVip & LEVEL_MASK) >> 17);
            int level = 0;
            // The super VIP bit is checked first, so a value with both bits set gets level 2,
            // never 1.
            if ((lVip & LEVEL_TWO_BIT) == LEVEL_TWO_BIT) {
                level = 2;
            } else  if ((lVip & LEVEL_ONE_BIT) == LEVEL_ONE_BIT){
                level = 1;
            }

            // Bit 16 gives type 0 or 1. updateVipInfo passes it on as a boolean, true when it is
            // nonzero.
            int type = (int)((lVip & SUB_FLAG_BIT) >> 16);
            updateVipInfo(level, score, type);
        }
    }
}
