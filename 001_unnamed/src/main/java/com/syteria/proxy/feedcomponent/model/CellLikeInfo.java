/*
 * Holds a feed cell's like data: the like count, whether the current user liked it, and the
 * likers, which from() fills from the server's cell data. refreshPraise() then builds the praise
 * text. When there is text, it keys that text to the cell and hands it to the shared area manager.
 * getPraisePair() builds the paired form with the same separator and the same 5 as
 * refreshPraise(), so the two stay in step.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_likeman;

import android.text.TextUtils;
import android.util.Pair;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 *         点赞相关数据
 */

public class CellLikeInfo implements SmartParcelable
{
    /**
     * Appended to the cell key to form praiseKey, so cell key "c1" gives "c1praise_list".
     */
    public static final String PRAISE_LIST_TAG = "praise_list";

    @NeedParcel
    public int likeCount;

    @NeedParcel
    public boolean liked;//当前操作用户是否已赞
    
    @NeedParcel
    public ArrayList likeUsers;//点赞用户列表

    public String praiseText;//点赞文案
    
    public String praiseKey;//点赞文案的显示元素key
    
    public CellLikeInfo()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    	this.praiseText = "";
    }
    
    public static CellLikeInfo from(JceCellData JceInfo)
	{
    	CellLikeInfo info = null;
		// Null input or a cell without like data yields null, not an empty object. likeUsers stays
		// null when the server sends no liker list, so callers must tell null apart from an empty
		// list.
		if(JceInfo != null && JceInfo.like != null)
		{
			info = new CellLikeInfo();
			info.likeCount = JceInfo.like.num;
			info.liked = JceInfo.like.isliked == 1;
			
			if(JceInfo.like.likemans != null)
	        {
				info.likeUsers = new ArrayList();
	            for(int i = 0, size = JceInfo.like.likemans.size(); i < size; i++)
	            	info.likeUsers.add(FeedDataConvertHelper.convertUser(JceInfo.like.likemans.get(i).user));
	        }
		}
		return info;
	}
    
    public void refreshPraise(String cellKey, boolean isDetailMode)
    {
    	this.praiseText = FeedDataCalculateHelper.buildLikeText(this, "、", 5, isDetailMode);
    	if(!TextUtils.isEmpty(this.praiseText))
    	{
    		praiseKey = cellKey + PRAISE_LIST_TAG;
    		FeedUIHelper.areaManager.showAreaToggleEx(this.praiseText, this.liked, praiseKey, true, isDetailMode);
    	}else{
    		this.praiseKey = null;
    	}
    }

    public Pair getPraisePair(boolean isDetailMode)
    {
    	return FeedDataCalculateHelper.buildLikePair(this, "、", 5, isDetailMode);
    }
}
