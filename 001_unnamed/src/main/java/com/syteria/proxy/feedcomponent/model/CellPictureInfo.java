/*
 * Holds a feed cell's picture and album data: the converted pictures, album name, id, counts,
 * rights and question, the face marks of people in the pictures, and jump urls. from() fills it
 * from the server's picture block and derives individualAlbum from the album type.
 * refreshPicture() later builds the picture area key from the cell key and binds this object to
 * the shared area manager. from() does not set isAlbum, ownerUin or facemarkTag.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_picdata;
import NS_MOBILE_FEEDS.s_user;

import android.text.TextUtils;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 *         配图
 */

public class CellPictureInfo implements SmartParcelable
{
    /**
     * Appended to the cell key to form pictureKey, with "fd" after it in detail mode.
     */
    public static final String PICTURE_TAG = "picture";
    
    @NeedParcel
    public String desc;

    @NeedParcel
    public int albumNum;

    @NeedParcel
    public String albumName;

    @NeedParcel
    public int uploadNum;

    @NeedParcel
    public int albumRights;

    @NeedParcel
    public String albumQuestion;

    @NeedParcel
    public String albumAnswer;

    @NeedParcel
    public boolean balbum;

    @NeedParcel
    public int lastUpdateTime;

    @NeedParcel
    public String albumId;

    @NeedParcel
    public long uin;

    @NeedParcel
    public ArrayList pictures;
    
    @NeedParcel
    public Map busiParam;

    @NeedParcel
    public int actionType;

    @NeedParcel
    public String actionUrl;

    @NeedParcel
    public ArrayList faceMans;// 与图片有关的头像信息
    
    @NeedParcel
    public int faceManNum;

    //扩展跳转url
    @NeedParcel
    public String extendActionUrl;
    
    //匿名标记
    @NeedParcel
    public int anonymity;
    
    /** The album's kind (BusinessFeedData.ALBUM_TYPE_*). */
    @NeedParcel
    public int albumType;

    /** Whether the pictures come from an individual (themed) album. */
    @NeedParcel
    public boolean individualAlbum;

    /** 1 when the picture viewer may offer sharing. */
    @NeedParcel
    public int allow_share;

    /**
     * Set by refreshPicture(). When that call gets an empty owner key, this keeps the value from
     * the previous call.
     */
    public String pictureKey;//文本中元素key
    
    public String ownerKey;//拥有者元素key

    /** The face marks of the pictures as one string (built from facemans). */
    @NeedParcel
    public String facemarksString = "";

    public CellPictureInfo()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        // Both start at 0 until from() copies the server's values.
        actionType = 0;
        anonymity = 0;
    }

    public static CellPictureInfo from(JceCellData JceInfo)
    {
        CellPictureInfo info = null;
        // Null input or no pic block yields null.
        if(JceInfo != null && JceInfo.pic != null)
        {
            info = new CellPictureInfo();
            // pictures stays null, not empty, when the server sends no picdata. faceMans below
            // follows the same rule.
            if(JceInfo.pic.picdata != null)
            {
            	info.pictures = new ArrayList();
                for(int i = 0, size = JceInfo.pic.picdata.size(); i < size; i++)
                    info.pictures.add(FeedDataConvertHelper.convertPicture(JceInfo.pic.picdata.get(i)));
            }
            info.albumName = JceInfo.pic.albumname;
            info.albumId = JceInfo.pic.albumid;
            info.albumNum = JceInfo.pic.albumnum;
            info.uploadNum = JceInfo.pic.uploadnum;
            info.albumRights = JceInfo.pic.albumrights;
            info.albumQuestion = JceInfo.pic.albumquestion;
            info.albumAnswer = JceInfo.pic.albumanswer;
            info.desc = JceInfo.pic.desc;
            info.uin = JceInfo.pic.uin;
            info.balbum = JceInfo.pic.balbum;
            info.lastUpdateTime = JceInfo.pic.lastupdatetime;
            info.busiParam = JceInfo.pic.busi_param;
            info.actionType = JceInfo.pic.actiontype;
            info.actionUrl = JceInfo.pic.actionurl;
            if(JceInfo.pic.facemans != null)
            {
            	info.faceMans = new ArrayList();
                for(int i = 0, size = JceInfo.pic.facemans.size(); i < size; i++)
                    info.faceMans.add(FeedDataConvertHelper.convertUser(JceInfo.pic.facemans.get(i)));

            }
            // The helper is called with the raw facemans list whether or not that list is null.
            info.facemarksString = com.syteria.common.business.model.FeedDataCalculateHelper.buildFacemarksString(JceInfo.pic.facemans);
            // faceManNum is the server's count and is not checked against the size of faceMans.
            info.faceManNum = JceInfo.pic.faceman_num;
            info.extendActionUrl = JceInfo.pic.extend_actionurl;
            info.anonymity = JceInfo.pic.anonymity;
            info.albumType = JceInfo.pic.albumtype;
            // Derived once here. isIndividualAlbumData() returns this stored flag, so a later
            // change to albumType does not update it.
            info.individualAlbum = info.albumType == BusinessFeedData.ALBUM_TYPE_INDIVIDUAL;
        } else
        {
            info = null;
        }
        return info;
    }

    public boolean isIndividualAlbumData()
    {
        return this.individualAlbum;
    }

    /**
     * ownerKey is stored even when it is empty, but the area is bound only for a non-empty one.
     * Cell key "c1" gives pictureKey "c1picture" in list mode and "c1picturefd" in detail mode, so
     * the two modes use different keys.
     */
    public void refreshPicture(String ownerKey, String cellKey, boolean isDetailMode)
    {
    	this.ownerKey = ownerKey;
    	if(!TextUtils.isEmpty(this.ownerKey))
    	{
    		StringBuilder pictureBuilder = new StringBuilder();
    		pictureBuilder.append(cellKey).append(PICTURE_TAG);
    		if(isDetailMode)
    			pictureBuilder.append("fd");
    		pictureKey = pictureBuilder.toString();
    		
    		FeedUIHelper.areaManager.bindPictureInfo(this, isDetailMode, pictureKey, true);
    	}
    }

    /** Whether the pictures are an album's (a feed made on this client sets it). */
    @NeedParcel
    public boolean isAlbum;
    /** The uin of the pictures' owner. */
    @NeedParcel
    public long ownerUin;
    /** The key of the face marks' area. */
    public String facemarkTag;
}
