package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_user;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

/**
 * Feed user model; every field is parcelled, including the nested medal.
 */
public class User implements SmartParcelable
{
	@NeedParcel
	public String city;
	@NeedParcel
	public byte colorType;
	@NeedParcel
	public int fansCount;
	@NeedParcel
	public String nickName;
	@NeedParcel
	public String remark;
	@NeedParcel
	public long uin;
	@NeedParcel
	public int age;
	@NeedParcel
	public int followCount;
	@NeedParcel
	public int photoCount;
	@NeedParcel
	public String province;
	@NeedParcel
	public byte vipType;
	@NeedParcel
	public byte gender;
	@NeedParcel
	public int vipLevel;
	@NeedParcel
	public String company;
	@NeedParcel
	public int constellation;
	@NeedParcel
	public byte userType;
	@NeedParcel
	public String school;
	@NeedParcel
	public String signature;
	@NeedParcel
	public byte starLevel;
	@NeedParcel
	public byte realNameStatus;
	@NeedParcel
	public int flagOne;
	@NeedParcel
	public int flagTwo;
	@NeedParcel
	public int flagThree;
	@NeedParcel
	public int flagFour;
	@NeedParcel
	public int flagFive;
	@NeedParcel
	public int flagSix;
	@NeedParcel
	public int flagSeven;
	@NeedParcel
	public int flagEight;
	@NeedParcel
	public int flagNine;
	@NeedParcel
	public int flagTen;
	@NeedParcel
	public int flagEleven;
	/** Whether the name is drawn flashing (a vip's decoration); 0 for no. */
	@NeedParcel
	public int isNickNameFlash;
	/** Whether the user has a lovers' space (the sweet vip), which shows its icon by the name; 0 for no. */
	@NeedParcel
	public int isSweetVip;
	@NeedParcel
	public UserMedal medal;
	/** What a tap on the name does: 2 opens actionurl instead of the user's space; 35 a special famous space. */
	@NeedParcel
	public int actiontype;
	@NeedParcel
	public String actionurl;
	/** The user's space description, as a JSON text. */
	@NeedParcel
	public String qzoneDesc;
	/** Avatar url for users shown by picture rather than by uin (from 2 and 4). */
	@NeedParcel
	public String logo;
	/** Where the user comes from: 0 and 1 a member shown by uin, 2 and 4 shown by logo, 3 none. */
	@NeedParcel
	public int from;
	/** The app a user entry stands for (e.g. a message an app left on a board); 0 for a member. */
	@NeedParcel
	public int appId;
	/** Non-zero when the entry is shown as the app's (its name in the app colour). */
	@NeedParcel
	public int appFlag;
	/** Vip kind: 0 none, 1 and 2 the kinds that show a badge. */
	@NeedParcel
	public int vip;
	/** 1 for a yearly vip. */
	@NeedParcel
	public int isAnnualVip;
	/** 1 for a yearly star vip. */
	@NeedParcel
	public int isStarAnnualVip;
	/** Non-zero for a user in safe mode. */
	@NeedParcel
	public int isSafeModeUser;
	/** 3 when the user is on the famous-space white list. */
	@NeedParcel
	public int isFamousWhite;
	
	public User() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
    }
	
	/**
	 * Unlike the no-argument constructor, this one skips the DO_VERIFY_CLASSES check.
	 */
	public User(long uin, String nickName) {
        this.uin = uin;
        this.nickName = nickName;
    }
	
	public void setUserInfo(long uin, String nickName)
	{
		this.uin = uin;
		this.nickName = nickName;
	}
	
	/**
	 * Anonymous only if the numeric sum is at most zero and the nickname, remark and city are all
	 * empty. Negative values can offset positive ones in the sum.
	 */
	/** A vip of a kind that shows a badge (1 or 2) gets the vip icon beside the name. */
	public boolean isCanShowYellowVip()
	{
		return this.vip == 1 || this.vip == 2;
	}

	/** A user with a star level gets the star vip icon beside the name. */
	public boolean isCanShowStarVip()
	{
		return this.starLevel > 0;
	}

	/** A famous-space user gets the famous icon beside the name. */
	public boolean isCanShowFamousIcon()
	{
		return this.isFamousWhite == 3;
	}

	public boolean isAnonymousUser()
	{
		return (this.uin + this.age + this.vipLevel + this.constellation + this.fansCount <= 0L) && (TextUtils.isEmpty(this.nickName)) && (TextUtils.isEmpty(this.remark)) && (TextUtils.isEmpty(this.city));
	}
	
	/**
	 * A null input yields an empty list, never null. Each element must be an s_user or the cast
	 * throws.
	 */
	public static ArrayList convertUsers(ArrayList user)
	{
		ArrayList users = new ArrayList();
		if (user != null)
		{
			Iterator iterator = user.iterator();
			while (iterator.hasNext())
			{
				s_user serverUser = (s_user) iterator.next();
				users.add(FeedDataConvertHelper.convertUser(serverUser));
			}
		}
		return users;
	}
	
	@Override
	public String toString()
	{
		return "User [uin=" + this.uin + ", nickName=" + this.nickName + "]";
	}

}
