/*
 * Holds a recommendation header's titles, button type and optional custom icon with its size,
 * which from() copies. buildDisplayText() then puts inline image markup for the icon in front of
 * the left title, scaled to a fixed height. hasContent() tells whether there is anything to show.
 */
package com.syteria.proxy.feedcomponent.model;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;

import java.net.URLEncoder;

import mqq.app.MobileQQ;

/**
 *         头
 */

public class CellRecommHeader implements SmartParcelable
{
    @NeedParcel
    public String leftTitle;
    @NeedParcel
    public String rightTitle;
    @NeedParcel
    public byte btnType;
    @NeedParcel
    public String customIcon;
    @NeedParcel
    public int iconWidth;
    @NeedParcel
    public int iconHeight;
    
    public String displayText;
    
    public CellRecommHeader()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    public static CellRecommHeader from(JceCellData JceInfo)
    {
        CellRecommHeader recommHeader = null;

        if(JceInfo != null && JceInfo.recommHeader != null)
        {
        	recommHeader = new CellRecommHeader();
        	recommHeader.leftTitle = JceInfo.recommHeader.left_title;
        	recommHeader.rightTitle = JceInfo.recommHeader.right_title;
        	recommHeader.btnType = JceInfo.recommHeader.btn_type;
        	recommHeader.customIcon = JceInfo.recommHeader.custom_icon;
        	recommHeader.iconWidth = JceInfo.recommHeader.icon_width;
        	recommHeader.iconHeight = JceInfo.recommHeader.icon_height;
        } else
        	recommHeader = null;

        return recommHeader;
    }
    
    public void buildDisplayText()
    {
    	// The icon url is URL-encoded, so any commas and braces in it become % escapes and cannot
    	// be read as separators of the markup.
    	String icon = TextUtils.isEmpty(customIcon) ? null : URLEncoder.encode(customIcon);
    	int iconWidthCal = (int)(GlobalEnv.getDensity()*11);
    	// The icon height is fixed at 11 times the density, and the width keeps the icon's aspect
    	// ratio. Multiplying before dividing keeps integer precision. For example, density 2.0
    	// gives height 22, and a 40x20 icon gives width 40*22/20 = 44. A zero height gives width 0
    	// instead of a division by zero.
    	int newWidth = iconHeight == 0 ? 0 : iconWidth*iconWidthCal/iconHeight;
    	// Without an icon the display text is just leftTitle, which may be null.
    	displayText = icon == null ? leftTitle : "{img:" + icon + ",w:" + newWidth + ",h:" + iconWidthCal + "} " + this.leftTitle;
    }
    

    /** Whether the header has anything to show. */
    public boolean hasContent()
    {
        return !TextUtils.isEmpty(this.leftTitle) || !TextUtils.isEmpty(this.rightTitle) || this.btnType != 0;
    }
}
