/*
 * Holds the source app a feed refers to: its name, icon, and jump and download data, which from()
 * copies. showReferInfo() derives the area keys from the cell key and the app name. It then passes
 * the name to the area manager under one key or the other, depending on whether the icon is an
 * http url.
 */
package com.syteria.proxy.feedcomponent.model;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.net.URLEncoder;

import mqq.app.MobileQQ;

/**
 *         APP列表名称
 */

public class CellReferInfo implements SmartParcelable
{
    public static final String REFER_TAG = "referinfo";
    
    @NeedParcel
    public String appName;

    @NeedParcel
    public int actionType;

    @NeedParcel
    public String actionUrl;

    @NeedParcel
    public String downloadUrl;

    @NeedParcel
    public String appId;
    
    @NeedParcel
    public String icon;
    
    public String referKey;//关联来源元素key
    
    public String titleKey;//关联来源后面文本元素key

    public CellReferInfo()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    public static CellReferInfo from(JceCellData JceInfo)
    {
        CellReferInfo info = null;
        // Null input or no refer block yields null.
        if(JceInfo != null && JceInfo.refer != null)
        {
            info = new CellReferInfo();
            info.appName = JceInfo.refer.appname;
            info.actionUrl = JceInfo.refer.actionurl;
            info.downloadUrl = JceInfo.refer.downloadurl;
            info.appId = JceInfo.refer.appid;
            info.actionType = JceInfo.refer.actiontype;
            info.icon = JceInfo.refer.icon;
        } else
        {
            info = null;
        }
        return info;
    }
    
    /** The refer's icon as inline image markup for the text areas; "" without an http icon. */
    public String getIconMarkup() {
        // Only an icon that starts with "http" becomes markup, and the markup gives w and h as 0.
        if (!TextUtils.isEmpty(this.icon) && this.icon.startsWith("http")) {
            return "{img:" + URLEncoder.encode(icon) + ",w:0,h:0}";
        }
        return "";
    }

    public void showReferInfo(String cellKey) {
		// An empty app name does nothing and leaves referKey and titleKey as an earlier call set
		// them.
		if (!TextUtils.isEmpty(this.appName)) {
			String iconText = "";
			if (!TextUtils.isEmpty(this.icon) && this.icon.startsWith("http")) {
				iconText = "{img:" + URLEncoder.encode(icon) + ",w:0,h:0}";
			}
			// Cell key "c1" and app name "Foo" give referKey "c1Fooreferinfo" and titleKey
			// "c1Fooreferinfotitle".
			this.referKey = cellKey + this.appName + REFER_TAG;
			this.titleKey = this.referKey + "title";
			// With no icon markup, the text is a space and the name, handed to
			// removeAreaValueFlagged under referKey. With markup, the icon and name go to
			// onAreaExposure under titleKey.
			if (TextUtils.isEmpty(iconText)) {
				FeedUIHelper.areaManager.removeAreaValueFlagged(iconText + " "
						+ this.appName, this.referKey, true);
			} else {
				FeedUIHelper.areaManager.onAreaExposure(iconText + " "
						+ this.appName, this.titleKey);
			}
		}
	}
}
