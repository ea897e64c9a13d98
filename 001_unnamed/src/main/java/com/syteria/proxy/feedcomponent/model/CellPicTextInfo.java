/*
 * Holds a cell's list of pictures with text, which from() converts from the server data one entry
 * at a time. bindKeys() derives the left and right area keys from the cell key. It then passes the
 * first entry's summary to the area manager under the left key. writeToParcel() writes the count
 * followed by the list.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.st_pic_text;

import android.os.Parcel;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.util.ArrayList;
import java.util.Iterator;

import mqq.app.MobileQQ;

/**
 *         包含文字的图片列表
 */

public class CellPicTextInfo implements SmartParcelable
{
    /**
     * Suffixes for the area keys: cell key "c1" gives "c1pic_text_left" and "c1pic_text_right".
     */
    public static final String PIC_TEXT_LEFT = "pic_text_left";
    public static final String PIC_TEXT_RIGHT = "pic_text_right";
    
    @NeedParcel
    public ArrayList dataList;//数据列表
    
    @NeedParcel
    public int dataNum;//数据个数
    
    public String leftKey;//文本左侧中元素key
    
    public String rightKey;//文本右侧中元素key

    public CellPicTextInfo()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    // 生成此类
    public static CellPicTextInfo from(JceCellData JceInfo)
    {
        CellPicTextInfo info = null;

        // Null input or no picText block yields null.
        if(JceInfo != null && JceInfo.picText != null)
        {
            info = new CellPicTextInfo();
            info.dataNum = JceInfo.picText.data_num;
            
            // dataNum is copied as sent and is not checked against the list's length. A null list
            // leaves dataList null.
            if(JceInfo.picText.data_list != null)
            {
                info.dataList = new ArrayList();
                for(Iterator iterator = JceInfo.picText.data_list.iterator(); iterator.hasNext();)
                {
                    st_pic_text text = (st_pic_text)iterator.next();
                    PicText result = FeedDataConvertHelper.convertPicText(text);
                    info.dataList.add(result);
                }
            }
        } else
        {
            info = null;
        }
        return info;
    }

    public void writeToParcel(Parcel out)
    {
        // The count goes first, then the list, so anything reading this parcel must take them in
        // that order.
        out.writeInt(dataNum);
        out.writeList(dataList);
    }
    
    public void bindKeys(String cellKey)
    {
        StringBuilder leftBuilder = new StringBuilder();
        leftBuilder.append(cellKey).append(PIC_TEXT_LEFT);
        this.leftKey = leftBuilder.toString();
        
        StringBuilder rightBuilder = new StringBuilder();
        rightBuilder.append(cellKey).append(PIC_TEXT_RIGHT);
        this.rightKey = rightBuilder.toString();
        
        // Nothing is passed on when dataNum is 0 or less or there is no list, though both keys are
        // still set. Only index 0 reaches the area manager, so three entries hand over just the
        // first summary.
        if(dataNum > 0 && dataList != null)
        {
        	for(int i = 0;i<dataList.size();i++)
        	{
        		PicText text = (PicText)dataList.get(i);
        		
        		String baseContent = text.summary;
        		if(i == 0)
        		{
        			FeedUIHelper.areaManager.onAreaDismiss(baseContent, this.leftKey);
        		}
        	}
        }
    }
}
