/*
 * Holds a user's medal: its type, state, level, picture url and jump url, filled from the server's
 * s_user by fromUser.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_user;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class UserMedal implements SmartParcelable
{
	@NeedParcel
	public int medalType;
	@NeedParcel
	public int medalState;
	@NeedParcel
	public int level;
	@NeedParcel
	public String jumpUrl;
	@NeedParcel
	public String picUrl;

	public UserMedal()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
		// Defaults are zero and empty strings, not null.
		this.medalType = 0;
		this.medalState = 0;
		this.level = 0;
		this.picUrl = "";
		this.jumpUrl = "";
	}
	
	  public static UserMedal fromUser(s_user serverUser)
	  {
		  UserMedal medal = null;
		    // Returns null when the user or its medalInfo is missing, so a caller cannot tell the
		    // two cases apart.
		    if (serverUser == null || serverUser.medalInfo == null)
		    {
		    	return medal;
		    }
		    medal = new UserMedal();
		    medal.medalType = serverUser.medalInfo.medal_type;
		    medal.medalState = serverUser.medalInfo.medal_state;
		    medal.level = serverUser.medalInfo.level;
		    // The server's strings replace the empty defaults as they are.
		    medal.picUrl = serverUser.medalInfo.pic_url;
		    medal.jumpUrl = serverUser.medalInfo.jump_url;
		    return medal;
	  }

}
