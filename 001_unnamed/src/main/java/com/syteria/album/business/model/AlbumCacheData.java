package com.syteria.album.business.model;

import NS_MOBILE_FEEDS.cell_pic;
import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.s_picurl;
import NS_MOBILE_MATERIAL.CustomAlbumItem;
import NS_MOBILE_MATERIAL.MaterialFile;
import NS_MOBILE_MATERIAL.MaterialItem;
import NS_MOBILE_MATERIAL.PhotoFrameView;
import NS_MOBILE_PHOTO.Album;

import android.content.ContentValues;
import android.os.Parcel;
import android.text.TextUtils;

import com.syteria.album.business.QZoneAlbumUtil;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.model.JceEncoder;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.component.cache.database.DbCacheData;
import com.syteria.proxy.albumcomponent.model.TimeEvent;
import com.syteria.proxy.feedcomponent.model.PictureUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AlbumCacheDbCreator;

/**
 * Cache row for one album of the album list. The column names pair with the ones
 * AlbumCacheDbCreator declares and reads back, and writeTo fills exactly those columns. The
 * fields below the columns (birth date parts, the template's drawing data, time events, action)
 * are kept in memory only, for the album that is shown; the template it wears is a column, and
 * an album with one is individual and gets its drawing data from it (here and read back).
 */
public class AlbumCacheData extends DbCacheData {
    public static final String ALBUMNAME = "albumname";
    public static final String ALBUMID = "albumid";
    public static final String ALBUMTYPE = "albumtype";
    public static final String ALBUMNUM = "albumnum";
    public static final String UPLOADNUM = "uploadnum";
    public static final String ALBUMRIGHTS = "albumrights";
    public static final String ALBUMQUESTION = "albumquestion";
    public static final String ALBUMANSWER = "albumanswer";
    public static final String ALBUMDESC = "albumdesc";
    public static final String OWNERUIN = "ownerUin";
    public static final String SORTORDER = "sortorder";
    public static final String ATTACH_INFO = "attach_info";
    public static final String LOGINUIN = "loginUin";
    public static final String ALBUM_WHITE_LIST = "ALBUM_WHITE_LIST";
    public static final String ALBUM_EXTRA_DATA = "album_extra_data";
    public static final String LAST_REFRESH_TIME = "last_refresh_time";
    public static final String ANONYMITY = "anonymity";
    public static final String OPERATEMASK = "operatemask";
    public static final String BIRTH_DATE_TIME = "birth_date_time";
    public static final String PARENTINGDATA = "parentingdata";
    public static final String TRAVELDATA = "traveldata";
    public static final String ALBUM_TEMPLATE = "album_template";

    public static final cooperation.qzone.model.DbCacheData.DbCreator DB_CREATOR = new AlbumCacheDbCreator();

    /** anonymity values of the two theme albums. */
    public static final int ANONYMITY_PARENTING = 5;
    public static final int ANONYMITY_TRAVEL = 6;

    public String albumname;
    public String albumid = "";
    public int albumtype;
    public int albumnum;
    /** Photos uploaded into the album since the list was last seen; non-zero marks it new. */
    public int uploadnum;
    public int albumrights;
    public String albumquestion = "";
    public String albumanswer = "";
    public String albumdesc = "";
    public long ownerUin;
    public int sortorder;
    public String attach_info = "";
    public long loginUin;
    /** Uins allowed to see an album whose rights name a white list. */
    public ArrayList<Long> album_white_list;
    public Map busi_param = new HashMap();
    public PictureUrl coverUrl = new PictureUrl();
    public long lastRefreshTime;
    public int anonymity;
    public int operatemask;
    /** Birth date of a baby album, in seconds. */
    public long birthDateTime;
    public ParentingAlbumData parentingData;
    public TravelAlbumData travelData;

    public String birthNickname;
    /** 1 boy, 2 girl, 0 not set. */
    public int sexual;
    public long birthYear;
    public long birthMonth;
    public long birthDay;
    /** 0: the age in years, months and days; 1: the days before the birth. */
    public long birthType;
    /** Creation time in seconds. */
    public long createTime;
    /** 1 when the album wears a template (albumTemplate and albumTemplateData). */
    public long individual;
    public MaterialItem albumTemplate;
    public TemplateData albumTemplateData;
    public ArrayList<TimeEvent> timeEventData;
    /** 2: clicking the album opens actionUrl instead of the photo list. */
    public int actiontype;
    public String actionUrl;

    /**
     * What the album's template draws: its background in two sizes, its items and its photo frames.
     */
    public static class TemplateData {
        public MaterialFile stTmpBgImageLarge;
        public MaterialFile stTmpBgImageMiddle;
        public ArrayList<CustomAlbumItem> vecItems = new ArrayList<CustomAlbumItem>();
        public ArrayList<PhotoFrameView> vecPhotoFrameView = new ArrayList<PhotoFrameView>();

        /**
         * What a template of the album list's answer draws: the answer gives only its pictures (the
         * banner is the header's cover), so its one item is the album's name, as the plain header
         * writes it (18dp, #FF333333).
         */
        public static TemplateData named() {
            TemplateData data = new TemplateData();
            CustomAlbumItem title = new CustomAlbumItem();
            title.iItemType = 0;
            title.iTextColor = 0xFF333333L;
            title.iLargeFontSize = title.iMiddleFontSize = title.iSmallFontSize = 36;
            data.vecItems.add(title);
            return data;
        }
    }

    public AlbumCacheData() {
    }

    /**
     * Builds the cache row of an album of the server's list; null for a null album. The cover url
     * becomes the cover picture, and the row is stamped with the current time.
     */
    public static AlbumCacheData createFromResponse(Album album) {
        if (album == null) {
            return null;
        }
        AlbumCacheData data = new AlbumCacheData();
        data.albumid = album.albumid;
        data.albumname = album.name;
        data.albumdesc = album.desc;
        data.albumnum = album.total;
        data.ownerUin = album.uin;
        data.albumtype = album.type;
        data.albumrights = album.priv;
        data.albumquestion = album.question;
        data.albumanswer = album.answer;
        data.operatemask = album.opmask;
        data.createTime = album.svrtime;
        if (!TextUtils.isEmpty(album.coverurl)) {
            PictureUrl cover = new PictureUrl();
            cover.url = album.coverurl;
            data.coverUrl = cover;
        }
        data.lastRefreshTime = System.currentTimeMillis();
        return data;
    }

    /**
     * Builds the cache row of an album of the album list's answer (the picture cell of an entry),
     * as the shared and group album lists read theirs; the row is kept for the signed-in account.
     */
    public static AlbumCacheData createFromResponse(cell_pic cell) {
        if (cell == null) {
            return null;
        }
        AlbumCacheData data = new AlbumCacheData();
        data.albumid = cell.albumid;
        data.albumname = cell.albumname;
        data.albumdesc = cell.desc;
        data.albumnum = cell.albumnum;
        data.uploadnum = cell.uploadnum;
        data.albumrights = cell.albumrights;
        data.albumquestion = cell.albumquestion;
        data.albumanswer = cell.albumanswer;
        data.albumtype = cell.albumtype;
        data.anonymity = cell.anonymity;
        data.ownerUin = cell.uin;
        data.albumTemplate = cell.albumTemplate;
        if (cell.albumTemplate != null) {
            data.individual = 1;
            data.albumTemplateData = TemplateData.named();
        }
        data.loginUin = LoginData.getInstance().getUin();
        // The cover is the first picture in its fourth size, the third for a very tall one, as the
        // shared album list takes it.
        if (cell.picdata != null && !cell.picdata.isEmpty() && cell.picdata.get(0) != null
                && cell.picdata.get(0).photourl != null) {
            s_picdata pic = cell.picdata.get(0);
            s_picurl url = pic.photourl.get(3);
            if (url != null && url.height > url.width * 2 && pic.photourl.get(2) != null) {
                url = pic.photourl.get(2);
            }
            if (url != null && url.url != null) {
                data.coverUrl = new PictureUrl(url.url, url.width, url.height);
            }
        }
        data.lastRefreshTime = System.currentTimeMillis();
        return data;
    }

    /**
     * The album struct sent to create (sourceType 0) or edit (sourceType 1) the album described by
     * data. An edit keeps the album's id; a new album has none yet.
     */
    public Album createAlbumRequestModel(int sourceType, AlbumCacheData data) {
        if (data == null) {
            data = this;
        }
        Album album = new Album();
        if (sourceType == 1 && data.albumid != null) {
            album.albumid = data.albumid;
        }
        album.name = data.albumname != null ? data.albumname : "";
        album.desc = data.albumdesc != null ? data.albumdesc : "";
        album.priv = data.albumrights;
        album.type = data.albumtype;
        album.total = data.albumnum;
        album.uin = data.ownerUin;
        album.opmask = data.operatemask;
        album.question = data.albumquestion != null ? data.albumquestion : "";
        album.answer = data.albumanswer != null ? data.albumanswer : "";
        if (data.coverUrl != null && data.coverUrl.url != null) {
            album.coverurl = data.coverUrl.url;
        }
        return album;
    }

    /** The cover picture's url, or null when the album has no cover. */
    public String getLloc() {
        return this.coverUrl != null ? this.coverUrl.url : null;
    }

    /** The theme of the album as the list reports it: 1 normal, 8 and 9 the two graduate themes. */
    public int getAlbumThemeTypeValue() {
        return QZoneAlbumUtil.mapTypeForward(this.anonymity);
    }

    /** True while the album holds photos uploaded since the list was last seen. */
    public boolean isJustUploaded() {
        return this.uploadnum > 0;
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(ALBUMNAME, this.albumname);
        values.put(ALBUMID, this.albumid);
        values.put(ALBUMTYPE, Integer.valueOf(this.albumtype));
        values.put(ALBUMNUM, Integer.valueOf(this.albumnum));
        values.put(UPLOADNUM, Integer.valueOf(this.uploadnum));
        values.put(ALBUMRIGHTS, Integer.valueOf(this.albumrights));
        values.put(ALBUMQUESTION, this.albumquestion);
        values.put(ALBUMANSWER, this.albumanswer);
        values.put(ALBUMDESC, this.albumdesc);
        values.put(OWNERUIN, Long.valueOf(this.ownerUin));
        values.put(SORTORDER, Integer.valueOf(this.sortorder));
        values.put(ATTACH_INFO, this.attach_info);
        values.put(LOGINUIN, Long.valueOf(this.loginUin));
        Parcel parcel = Parcel.obtain();
        parcel.writeList(this.album_white_list);
        values.put(ALBUM_WHITE_LIST, parcel.marshall());
        parcel.recycle();
        // the map first, then the cover: AlbumCacheDbCreator reads them back in this order
        parcel = Parcel.obtain();
        parcel.writeMap(this.busi_param);
        ParcelableWrapper.writeToParcel(parcel, 0, this.coverUrl);
        values.put(ALBUM_EXTRA_DATA, parcel.marshall());
        parcel.recycle();
        values.put(LAST_REFRESH_TIME, Long.valueOf(this.lastRefreshTime));
        values.put(ANONYMITY, Integer.valueOf(this.anonymity));
        values.put(OPERATEMASK, Integer.valueOf(this.operatemask));
        values.put(BIRTH_DATE_TIME, Long.valueOf(this.birthDateTime));
        parcel = Parcel.obtain();
        parcel.writeParcelable(this.parentingData, 0);
        values.put(PARENTINGDATA, parcel.marshall());
        parcel.recycle();
        parcel = Parcel.obtain();
        parcel.writeParcelable(this.travelData, 0);
        values.put(TRAVELDATA, parcel.marshall());
        parcel.recycle();
        values.put(ALBUM_TEMPLATE, JceEncoder.encode(this.albumTemplate));
    }
}
