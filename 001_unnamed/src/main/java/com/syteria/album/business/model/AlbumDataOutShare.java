/*
 * Holds an album's outside-sharing data (two share links, title, summary, access rights and a map
 * of pictures) and carries it across Android Parcels. fromOutShare builds an instance from a
 * server s_outshare record. writeToParcel and readFromParcel must use the same field order: four
 * strings, two ints, then the map.
 */
package com.syteria.album.business.model;

import NS_MOBILE_FEEDS.s_picurl;

import NS_MOBILE_PHOTO.s_outshare;

import android.os.Parcel;
import android.os.Parcelable;

import com.syteria.common.business.model.FeedDataConvertHelper;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.AlbumDataOutShareCreator;

public class AlbumDataOutShare implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new AlbumDataOutShareCreator();
	public String weixinUrl = "";
	public String qqUrl = "";
	public String title = "";
	public String summary = "";
	/**
	 * Stays null unless fromOutShare saw a non-empty source map or readFromParcel filled it.
	 */
	public Map photoUrls;
	/** The album's and the space's access rights; 1 (everyone) lets the album be shared outside. */
	public int albumRight = 1;
	public int spaceRight = 1;

	@Override
	public int describeContents()
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0GUKG+F/QjqFoy4cEgklU7Xm5kwgTFfFj41i/HztX6c2IcS9qEM95nnivA/P4xVL0=", 0);
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0GUKG+F/QjqFoy4cEgklU7qlDrWr2aH3uO8OlHyMDBo8/8xBrnhLmsqlOJnfaQgJouwhqtYI6VRw==", 0);
		// The order here must match readFromParcel exactly, or every later field is read from the
		// wrong slot.
		dest.writeString(this.weixinUrl);
		dest.writeString(this.qqUrl);
		dest.writeString(this.title);
		dest.writeString(this.summary);
		dest.writeInt(this.albumRight);
		dest.writeInt(this.spaceRight);
		dest.writeMap(this.photoUrls);
	}

	public void readFromParcel(Parcel paramParcel)
	{
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ0GUKG+F/QjqFoy4cEgklU7iRKkJ3TBCkoJSXyDbOO8FlzzdNT/IAYR", 0);
		this.weixinUrl = paramParcel.readString();
		this.qqUrl = paramParcel.readString();
		this.title = paramParcel.readString();
		this.summary = paramParcel.readString();
		this.albumRight = paramParcel.readInt();
		this.spaceRight = paramParcel.readInt();
		// The class loader lets the map's custom value objects be recreated.
		this.photoUrls = paramParcel.readHashMap(getClass().getClassLoader());
	}

	public static AlbumDataOutShare fromOutShare(s_outshare paramOutShare)
	{
		// A null record yields null.
		if (paramOutShare == null)
			return null;
		AlbumDataOutShare localAlbumDataOutShare = new AlbumDataOutShare();
		localAlbumDataOutShare.weixinUrl = paramOutShare.weixin_url;
		localAlbumDataOutShare.qqUrl = paramOutShare.qq_url;
		localAlbumDataOutShare.title = paramOutShare.title;
		localAlbumDataOutShare.summary = paramOutShare.summary;
		// A null or empty source map leaves photoUrls null rather than empty. The rights fields
		// are not copied, so they keep their default of 1.
		if ((paramOutShare.photourl != null) && (paramOutShare.photourl.size() > 0))
		{
			localAlbumDataOutShare.photoUrls = new HashMap();
			Iterator localIterator = paramOutShare.photourl.entrySet().iterator();
			while (true)
			{
				// The loop ends only here, so a two-entry map gives two puts and then this return.
				if (!localIterator.hasNext())
					return localAlbumDataOutShare;
				Map.Entry localEntry = (Map.Entry)localIterator.next();
				// Each value is cast to s_picurl and converted, while its key is kept unchanged.
				Object localPicture = FeedDataConvertHelper.convertPicUrl((s_picurl)localEntry.getValue());
				localAlbumDataOutShare.photoUrls.put(localEntry.getKey(), localPicture);
			}
		}
		return localAlbumDataOutShare;
	}
}
