/*
 * Describes one picture address with its pixel size, type, quality and scale; isInvalid lets
 * callers treat a null object and a missing url alike.
 */
package com.syteria.proxy.feedcomponent.model;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class PictureUrl implements SmartParcelable
{
	
    /**
     * Null or an empty url count as invalid, so new PictureUrl() stays invalid until url is set.
     */
    public static boolean isInvalid(PictureUrl pictureUrl)
    {
      return pictureUrl == null || TextUtils.isEmpty(pictureUrl.url);
    }
   
	@NeedParcel
	public int height;
	@NeedParcel
	public int pictureType;
	@NeedParcel
	public int quality;
	@NeedParcel
	public float scaleX;
	@NeedParcel
	public float scaleY;
	@NeedParcel
	public String url;
	@NeedParcel
	public int width;
	/** Largest enlargement allowed when showing the picture, in percent (150 = 1.5 times); 0 = no limit. */
	@NeedParcel
	public int maxScalePercent;
	
	public PictureUrl()
	{
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}
	
	public PictureUrl(String url, int width, int height)
	{
		this.url = url;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Compares ignoring case; a null url here, or a null otherUrl, gives false.
	 */
	public boolean isSameUrl(String otherUrl)
	{
		boolean same = false;
		if (this.url == null)
			return same;
		if (this.url.equalsIgnoreCase(otherUrl))
			same = true;
		return same;
	}
	
	public boolean isAnimated()
	{
		// Only pictureType 2 counts as animated; every other value reads as still.
		return this.pictureType == 2;
	}
	
	@Override
	public String toString()
	{
		// Leaves out quality, the scales and maxScalePercent.
		return "PictureUrl [url=" + this.url + ", width=" + this.width + ", height=" + this.height + ", pictureType=" + this.pictureType + "]";
	}

}
