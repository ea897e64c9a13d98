/*
 * Carries one album's fields (owner, id, name, cover, privacy, counts, times) as a Parcelable, on
 * top of BaseBusinessAlbumInfo, which holds most of them. Instances are built from a bare album
 * id, from a cached album record or from a server Album, and copyFrom merges a second instance
 * into this one. Identity rests on albumId alone: equals and hashCode ignore every other field, so
 * two instances with the same id compare equal whatever else differs. The private constructor
 * reads a parcel in the order writeToParcel writes it, and the nested Privacy class turns rights
 * codes into display text.
 */
package com.syteria.album.business.model;

import NS_MOBILE_PHOTO.Album;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.syteria.feed.utils.UGCPrivType;
import com.syteria.util.ViewUtils;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.qphone.base.util.BaseApplication;

import cooperation.qzone.model.BaseBusinessAlbumInfo;

import unnamed.BusinessAlbumInfoCreator;

public class BusinessAlbumInfo extends BaseBusinessAlbumInfo
{
    /**
     * Android rebuilds instances from a parcel through this creator; the public constructor that
     * takes a BusinessAlbumInfoCreator is the way in to the private parcel reader.
     */
    public static final Parcelable.Creator CREATOR = new BusinessAlbumInfoCreator();

    /** An individual (themed) album, a placeholder album not yet on the server, and its last upload time. */
    public boolean isIndividual;
    public boolean isFake;
    public long lastUploadTime;
    /** The page the album was opened from (the answer page clears it). */
    public String referrer;

    /**
     * Forwards to the private parcel-reading constructor, which code outside this class cannot
     * call directly.
     */
    public BusinessAlbumInfo(Parcel paramParcel, BusinessAlbumInfoCreator paramCreator)
    {
        this(paramParcel);
    }

    /**
     * Only the id is set here; the superclass constructor decides the other fields' starting
     * values.
     */
    public BusinessAlbumInfo(String albumId)
    {
        super(albumId);
    }

    public String getAlbumId()
    {
        return this.albumId;
    }

    public String getAlbumName()
    {
        return this.albumName;
    }

    /**
     * Fields are read in a fixed order (ownerUin, albumId, privacy, photoCount, coverUrl,
     * albumName, modifyTime, albumType, serverTime, anonymity, albumSubType, account, then
     * isIndividual, isFake, lastUploadTime). Whatever writes the parcel must
     * use the same order and types, or every later field is read shifted.
     */
    private BusinessAlbumInfo(Parcel paramParcel)
    {
        this.ownerUin = paramParcel.readLong();
        this.albumId = paramParcel.readString();
        this.privacy = paramParcel.readInt();
        this.photoCount = paramParcel.readInt();
        this.coverUrl = paramParcel.readString();
        this.albumName = paramParcel.readString();
        this.modifyTime = paramParcel.readLong();
        this.albumType = paramParcel.readInt();
        this.serverTime = paramParcel.readLong();
        this.anonymity = paramParcel.readInt();
        this.albumSubType = paramParcel.readInt();
        this.account = paramParcel.readString();
        this.isIndividual = paramParcel.readInt() != 0;
        this.isFake = paramParcel.readInt() != 0;
        this.lastUploadTime = paramParcel.readLong();
        // referrer is read last, after lastUploadTime, matching the last writeString in
        // writeToParcel.
        this.referrer = paramParcel.readString();
    }

    /** The base fields in their order, then this class's own three. */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Superclass fields go first, so the private constructor must read all of them before the
        // fields written here.
        super.writeToParcel(dest, flags);
        // Booleans travel as 1 or 0, and the reader turns any non-zero int back into true.
        dest.writeInt(this.isIndividual ? 1 : 0);
        dest.writeInt(this.isFake ? 1 : 0);
        dest.writeLong(this.lastUploadTime);
        dest.writeString(this.referrer);
    }

    @Override
    public int describeContents()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxdq660pdlbRbnoxD2Ic35QT41i/HztX6c2IcS9qEM95nnivA/P4xVL0=", 0);
        // Zero means the parcel carries no special contents such as file descriptors.
        return 0;
    }

    /**
     * Whitespace-only text counts as non-empty; only null or a zero-length string returns true.
     */
    public static boolean isEmpty(String text)
    {
        return text == null || text.length() == 0;
    }

    /**
     * Merges owner, counts, privacy, type, server time and anonymity from the source; albumId,
     * account, modifyTime, albumSubType and this class's own fields stay as they were. A null
     * source changes nothing.
     */
    public void copyFrom(BusinessAlbumInfo paramBusinessAlbumInfo)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxdq660pdlbRb0l6IpeVL92Bk/MpueUtspiurilA7v24HOmVWMpmfOLNb31bMVM00sw==", 0);
        if (paramBusinessAlbumInfo != null)
        {
            this.ownerUin = paramBusinessAlbumInfo.ownerUin;
            this.photoCount = paramBusinessAlbumInfo.photoCount;
            this.privacy = paramBusinessAlbumInfo.privacy;
            this.albumType = paramBusinessAlbumInfo.albumType;
            // Name and cover are only taken over when the source has them
            if (!isEmpty(paramBusinessAlbumInfo.albumName))
                this.albumName = paramBusinessAlbumInfo.albumName;
            if (!isEmpty(paramBusinessAlbumInfo.coverUrl))
                this.coverUrl = paramBusinessAlbumInfo.coverUrl;
            this.serverTime = paramBusinessAlbumInfo.serverTime;
            this.anonymity = paramBusinessAlbumInfo.anonymity;
        }
    }

    @Override
    public int hashCode()
    {
        int i = 0;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxdq660pdlbRboZqMCQRn4ereeUfuhHKWrJ4rwPz+MVS9", 0);
        String str = this.albumId;
        if (str != null)
            i = this.albumId.hashCode();
        // Only albumId counts, matching equals: a null id gives 31 + 0 = 31, otherwise 31 plus the
        // string's hash.
        return 31 + i;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Starts true so that comparing an object with itself returns true without further checks.
        boolean equal = true;
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxdq660pdlbRb4e6+W2TpTIqJLN65x83dxLKKtQ8cdGwG", 0);
        if (this != obj)
        {
            if (obj == null)
            {
                equal = false;
            }
            else if (getClass() != obj.getClass())
            {
                // Exact class match is required, so a subclass instance never equals a
                // BusinessAlbumInfo, even with the same id.
                equal = false;
            }
            else
            {
                BusinessAlbumInfo localBusinessAlbumInfo = (BusinessAlbumInfo)obj;
                // Two null ids count as equal; a null id never equals a non-null one.
                if (this.albumId == null)
                {
                    if (localBusinessAlbumInfo.albumId != null)
                        equal = false;
                }
                else if (!this.albumId.equals(localBusinessAlbumInfo.albumId))
                {
                    equal = false;
                }
            }
        }
        return equal;
    }

    public String getPrivacyText()
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2LCMW0ZzaAzt8XLcojJmuQ3HiL4e011qxdq660pdlbRbZkMQAFMkP9NbXpvOY1VW8siJDK8GG8YRzpFq8vPzXh8=", 0);
        return BusinessAlbumInfo.Privacy.getText(this.privacy);
    }

    /**
     * A null id gives null rather than an object with no id.
     */
    public static BusinessAlbumInfo fromAlbumId(String albumId)
    {
        BusinessAlbumInfo localBusinessAlbumInfo;
        if (albumId == null)
            localBusinessAlbumInfo = null;
        else
            localBusinessAlbumInfo = new BusinessAlbumInfo(albumId);
        return localBusinessAlbumInfo;
    }

    /**
     * Maps the record's id, type, name, cover, rights, count and anonymity; ownerUin and
     * serverTime are not set here. Null input gives null.
     */
    public static BusinessAlbumInfo fromCacheData(AlbumCacheData paramAlbumCacheData)
    {
        BusinessAlbumInfo localBusinessAlbumInfo;
        if (paramAlbumCacheData == null)
        {
            localBusinessAlbumInfo = null;
        }
        else
        {
            localBusinessAlbumInfo = new BusinessAlbumInfo(paramAlbumCacheData.albumid);
            localBusinessAlbumInfo.albumType = paramAlbumCacheData.albumtype;
            localBusinessAlbumInfo.albumName = paramAlbumCacheData.albumname;
            localBusinessAlbumInfo.coverUrl = paramAlbumCacheData.getLloc();
            localBusinessAlbumInfo.privacy = paramAlbumCacheData.albumrights;
            localBusinessAlbumInfo.photoCount = paramAlbumCacheData.albumnum;
            localBusinessAlbumInfo.anonymity = paramAlbumCacheData.anonymity;
        }
        return localBusinessAlbumInfo;
    }

    /**
     * Maps the server album's fields; unlike fromCacheData, anonymity is not set here. Null input
     * gives null.
     */
    public static BusinessAlbumInfo fromAlbum(Album paramAlbum)
    {
        BusinessAlbumInfo localBusinessAlbumInfo;
        if (paramAlbum == null)
        {
            localBusinessAlbumInfo = null;
        }
        else
        {
            localBusinessAlbumInfo = new BusinessAlbumInfo(paramAlbum.albumid);
            localBusinessAlbumInfo.privacy = paramAlbum.priv;
            localBusinessAlbumInfo.albumName = paramAlbum.name;
            localBusinessAlbumInfo.photoCount = paramAlbum.total;
            localBusinessAlbumInfo.ownerUin = paramAlbum.uin;
            localBusinessAlbumInfo.albumType = paramAlbum.type;
            localBusinessAlbumInfo.serverTime = paramAlbum.svrtime;
            localBusinessAlbumInfo.coverUrl = paramAlbum.coverurl;
        }
        return localBusinessAlbumInfo;
    }

    /**
     * privacyType is mapped to an icon, and paddingDp is the icon padding in dp.
     * Nothing changes for a null view, a padding of zero or less, or a type with no icon.
     * Otherwise the icon takes the left slot and the other three compound drawables are cleared.
     */
    public static void setPrivacyIcon(TextView textView, int privacyType, int paddingDp)
    {
        if ((textView != null) && (paddingDp > 0))
        {
            int i = UGCPrivType.getPrivIconRes(privacyType);
            if (i != 0)
            {
                // The icon is loaded from the application context's resources, not from the view's
                // own context.
                Drawable localDrawable = BaseApplication.getContext().getResources().getDrawable(i);
                textView.setCompoundDrawablePadding(ViewUtils.dpToPx(paddingDp));
                textView.setCompoundDrawablesWithIntrinsicBounds(localDrawable, null, null, null);
            }
        }
    }

    /** The texts of an album's rights (the server's visibility codes). */
    public static class Privacy {
        /** Visible to those who answer the album's question. */
        public static final int RIGHTS_QUESTION = 5;

        /**
         * Code 5 gets a fixed text here; every other code goes to
         * UGCPrivType.getPrivDescFromProto.
         */
        public static String getText(int rights) {
            if (rights == RIGHTS_QUESTION) {
                return "回答问题可见";
            }
            return com.syteria.feed.utils.UGCPrivType.getPrivDescFromProto(rights);
        }

        /**
         * getRightsText and getPrivacyText are both plain aliases of getText.
         */
        public static String getRightsText(int rights) {
            return getText(rights);
        }

        public static String getPrivacyText(int rights) {
            return getText(rights);
        }
    }
}
