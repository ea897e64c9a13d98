/*
 * Declares the VIP component's service. It exposes the current user's uin and VIP type, and stored
 * VIP info per uin with setters for type, expiry and star and diamond data. It also offers reload
 * and refresh hooks and queries on VIP kind, level, growth value and remaining days.
 */
package com.syteria.proxy.vipcomponent;

import NS_MOBILE_COMM.combine_diamond_info;
import NS_MOBILE_COMM.star_info;

import com.syteria.proxy.vipcomponent.adapter.IVipManager;
import com.syteria.proxy.vipcomponent.model.QzoneVipInfo;

public interface IVipComponentService
{
	/**
	 * The uin is a long here but a String in the per-uin methods, so callers must convert between
	 * the two forms.
	 */
	public long getUin();
	
	public int getVipType();
	
	public IVipManager getVipManager();
	
	public QzoneVipInfo getVipInfo();

	public QzoneVipInfo getVipInfoByUin(String uin);
	
	public void setVipInfo(String uin,QzoneVipInfo vipInfo);
	
	public void setVipExpire(String uin,int vipType,long expire);
	
	public void setVipType(String uin, int vipType);
	
	public void setVipVisible(boolean bVisible);
	
	public void updateStarAndDiamondInfo(String uin,int vipType,int payType,boolean isTrial,star_info si,combine_diamond_info ci);
	
	public void reloadVipInfo();
	
	public void refreshVipInfo();
	
	public void setAutoRenew(boolean isAuto);
	
	public boolean isLoaded();
	

	public boolean isYearVip();


	public boolean isSuperVip();
	

	public int getSuperLevel();


	public int getGrowthValue();
	

	public boolean isDiamondVip();
	

	public int getStarLevel();
	

	public boolean isStarVip();
	

	public int getRemainDays();
	

	public boolean isVipValid();
	

	public int getPayType();
	

	public boolean isTrialVip();
	

	public int getVipLevel();


	public boolean isVip();
}
