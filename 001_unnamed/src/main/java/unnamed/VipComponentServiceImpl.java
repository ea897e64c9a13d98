/*
 * Implements the vip component service as a thin facade: each method forwards to static state on
 * VipBusinessManager, to VipEnv, or to the shared VipInfoManager instance. Queries about the
 * current user build a uin string from VipEnv.getUin, fetch that user's QzoneVipInfo and read one
 * field from it, so each such call performs a fresh lookup.
 */
package unnamed;

import NS_MOBILE_COMM.combine_diamond_info;
import NS_MOBILE_COMM.star_info;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.VipcomponentModule;
import com.syteria.module.vipcomponent.service.VipInfoManager;
import com.syteria.module.vipcomponent.service.VipManager;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;
import com.syteria.proxy.vipcomponent.IVipComponentService;
import com.syteria.proxy.vipcomponent.adapter.IVipManager;
import com.syteria.proxy.vipcomponent.adapter.VipEnv;
import com.syteria.proxy.vipcomponent.model.QzoneVipInfo;

import mqq.app.MobileQQ;

public class VipComponentServiceImpl
        implements IVipComponentService {
    final VipcomponentModule module;

    public VipComponentServiceImpl(VipcomponentModule module) {
        this.module = module;
        // Dalvik class verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void setVipVisible(boolean visible) {
        // These setters write static fields on VipBusinessManager, so the value is shared
        // process-wide, not held by this instance.
        VipBusinessManager.sVipVisible = visible;
    }

    @Override
    public boolean isVip() {
        return VipBusinessManager.isVip();
    }

    @Override
    public void setAutoRenew(boolean autoRenew) {
        VipBusinessManager.sAutoRenew = autoRenew;
    }

    @Override
    public boolean isSuperVip() {
        return VipBusinessManager.isSuperVip();
    }

    @Override
    public void refreshVipInfo() {
        VipEnv.refreshVipInfo();
    }

    @Override
    public void reloadVipInfo() {
        VipEnv.reloadVipInfo();
    }

    /**
     * getVipType through isVipValid each read one field of getVipInfo(), the current user's entry,
     * so their results follow whatever VipInfoManager last stored for that uin.
     */
    @Override
    public int getVipType() {
        return getVipInfo().getVipType();
    }

    @Override
    public int getVipLevel() {
        return getVipInfo().getVipLevel();
    }

    @Override
    public boolean isYearVip() {
        return getVipInfo().isYearVip();
    }

    @Override
    public int getGrowthValue() {
        return getVipInfo().getGrowthValue();
    }

    @Override
    public int getSuperLevel() {
        return getVipInfo().getSuperLevel();
    }

    @Override
    public boolean isDiamondVip() {
        return getVipInfo().isDiamondVip();
    }

    @Override
    public int getStarLevel() {
        return getVipInfo().getStarLevel();
    }

    @Override
    public int getRemainDays() {
        return getVipInfo().getRemainDays();
    }

    @Override
    public boolean isStarVip() {
        return getVipInfo().isStarVip();
    }

    @Override
    public boolean isVipValid() {
        return getVipInfo().isVipValid();
    }

    @Override
    public IVipManager getVipManager() {
        // A new VipManager is built on every call; callers get no shared instance from here.
        return new VipManager();
    }

    @Override
    public void updateStarAndDiamondInfo(String uin, int vipType, int vipLevel, boolean yearVip, star_info starInfo, combine_diamond_info diamondInfo) {
        VipInfoManager.getInstance().updateStarAndDiamondInfo(uin, vipType, vipLevel, yearVip, starInfo, diamondInfo);
    }

    @Override
    public void setVipInfo(String uin, QzoneVipInfo vipInfo) {
        VipInfoManager.getInstance().setVipInfo(uin, vipInfo);
    }

    @Override
    public boolean isTrialVip() {
        // isTrialVip and isLoaded test the same vip type against different thresholds: a type of 1
        // makes isTrialVip true but isLoaded false, 2 or more makes both true, and 0 or below
        // makes both false.
        return VipInfoManager.getInstance().getVipInfo(String.valueOf(VipEnv.getUin())).getVipType() >= 1;
    }

    @Override
    public boolean isLoaded() {
        return VipInfoManager.getInstance().getVipInfo(String.valueOf(VipEnv.getUin())).getVipType() >= 2;
    }

    @Override
    public QzoneVipInfo getVipInfoByUin(String uin) {
        return VipInfoManager.getInstance().getVipInfo(uin);
    }

    @Override
    public void setVipType(String uin, int vipType) {
        VipInfoManager.getInstance().setVipType(uin, vipType, false);
    }

    @Override
    public QzoneVipInfo getVipInfo() {
        // The key is built by string concatenation, which gives the same text as the
        // String.valueOf used in isTrialVip and isLoaded, so both paths look up the same entry.
        return getVipInfoByUin("" + VipEnv.getUin());
    }

    @Override
    public void setVipExpire(String uin, int vipType, long expireTime) {
        VipInfoManager.getInstance().setVipExpire(uin, vipType, expireTime);
    }

    @Override
    public int getPayType() {
        return VipInfoManager.getInstance().getPayType();
    }

    @Override
    public long getUin() {
        // This uin comes from VipInfoManager, while getVipInfo keys its lookup by VipEnv.getUin;
        // the two sources are not tied together here.
        return VipInfoManager.getInstance().getUin();
    }
}
