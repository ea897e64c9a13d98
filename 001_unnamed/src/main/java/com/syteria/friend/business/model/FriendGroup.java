/*
 * Holds a friend group's id, name and friend list for the database cache: writeTo flattens them
 * into an Android Parcel, then stores the marshalled bytes in one column and the id in a unique
 * integer column. writeToParcel and readFromParcel share one field order. A nested comparator
 * sorts groups by ascending seqId.
 */
package com.syteria.friend.business.model;

import android.content.ContentValues;
import android.os.Parcel;

import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Comparator;

import mqq.app.MobileQQ;

import unnamed.FriendGroupDbCreator;

public class FriendGroup extends DbCacheData
{
	public static final String DATA = "data";
	public static final DbCacheData.DbCreator<FriendGroup> DB_CREATOR = new FriendGroupDbCreator();
	public static final String GID = "groupId";
	public static final String TYPE_DATA = "BLOB";
	public static final String TYPE_GID = "INTEGER UNIQUE";
	private static final SeqIdComparator seqIdComparator = new SeqIdComparator();
	public ArrayList<Friend> friendList;
	public int mGroupId = -1;
	public String mName = "";
	/**
	 * Not written by writeToParcel, so a group read back from the cache keeps the default of -1.
	 */
	public int seqId = -1;

	public FriendGroup()
	{
	}

	public FriendGroup(int mGroupId, String mName, ArrayList<Friend> friendList)
	{
		// Class reference that keeps this class from being pre-verified
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
		this.mGroupId = mGroupId;
		this.mName = mName;
		this.friendList = friendList;
	}

	public void readFromParcel(Parcel parcel)
	{
		this.mGroupId = parcel.readInt();
		this.mName = parcel.readString();
		this.friendList = ParcelableWrapper.readArrayList(parcel);
	}

	@Override
	public void writeTo(ContentValues values)
	{
		Parcel parcel = Parcel.obtain();
		writeToParcel(parcel);
		// Keys match the DATA and GID constants and their BLOB and INTEGER UNIQUE column types.
		values.put("data", parcel.marshall());
		values.put("groupId", Integer.valueOf(this.mGroupId));
		// marshall has already copied the bytes out, so the pooled parcel can be returned.
		parcel.recycle();
	}

	public void writeToParcel(Parcel parcel)
	{
		parcel.writeInt(this.mGroupId);
		parcel.writeString(this.mName);
		ParcelableWrapper.writeArrayList(parcel, 0, this.friendList);
	}

	static class SeqIdComparator
		implements Comparator
	{
		SeqIdComparator()
		{
			// Class reference that keeps this class from being pre-verified
			if (NotDoVerifyClasses.sForceLoadMobileQQ)
			{
				MobileQQ.class.getName();
			}
		}

		public int compareBySeqId(FriendGroup group, FriendGroup group1)
		{
			// Ascending order: seqIds 2 and 5 give -3, so the group with 2 sorts first.
			return group.seqId - group1.seqId;
		}

		@Override
		public int compare(Object o, Object o1)
		{
			return compareBySeqId((FriendGroup)o, (FriendGroup)o1);
		}
	}
}
