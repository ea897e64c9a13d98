/*
 * Describes one recent picture that can be selected: a picture url in several sizes plus a recent
 * type and index, each field marked @NeedParcel so SmartParcelable carries it.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PictureItemRecent extends PictureItem implements SmartParcelable {
	
	@NeedParcel
	public boolean isSelected;

    @NeedParcel
	public String picUrl;

    @NeedParcel
	public String thumbUrl;

    @NeedParcel
    public String bigUrl;

    @NeedParcel
    public String middleUrl;

    @NeedParcel
    public String originUrl;
	
	//最近照片类型
	@NeedParcel
	public int recentType;

	//最近照片索引
	@NeedParcel
	public int recentIndex;
	
	public PictureItemRecent() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
    	isSelected = false;
    	// Urls start as empty strings rather than null, and recentIndex starts at -1 rather than
    	// 0.
    	picUrl = "";
    	thumbUrl = "";
        bigUrl = "";
        middleUrl = "";
        originUrl = "";
    	recentType = 0;
    	recentIndex = -1;
    }
}
