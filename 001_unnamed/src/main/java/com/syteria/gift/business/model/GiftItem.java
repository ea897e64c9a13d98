/*
 * A model for one gift. It can be built from a server s_gift_item, from explicit values, or from a
 * cached row, and it can be turned into a GiftItemCacheData row keyed "<itemId>_<suffix>". Both
 * the cache row and the Parcel carry only part of the fields. Price, vipPrice, format and the
 * media urls are lost in either round trip. The Parcel holds itemId, name, remark, picUrl and
 * giftType, in that order.
 */
package com.syteria.gift.business.model;

import NS_MOBILE_TEMPLATE_GIFT.s_gift_item;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GiftItemCreator;

/**
 * 接口返回的对象
*/
public class GiftItem implements Parcelable {
    public long itemId;
    public String name= "";
    public int price;
    public int vipPrice;
    public String format="";
    public String remark="";
    public int giftType;
    public int specialType=1;
    public String preFormat="";
    public String picUrl="";
    public String warmMsg="";
    public String audioUrl="";
    public String videoUrl="";
    public String videoThumbnailUrl="";
    
    public GiftItem(){
        
    }
    
    /**
     * Makes a named item with itemId 0 and the given special type, going through the
     * three-argument constructor.
     */
    public GiftItem(String paramString, int paramInt)
    {
      this(0, paramString, paramInt);
    }
    
    /**
     * Sets price, vipPrice and giftType to 0 and format and remark to empty strings.
     */
    public GiftItem(int paramInt1, String paramString, int paramInt2)
    {
      this(paramInt1, paramString, 0, 0, "", 0, "", paramInt2);
    }
    
    public GiftItem(long itemId, String name, int price, int vipPrice, String format, int giftType, String remark, int specialType)
    {	
      this.itemId = itemId;
      this.name = name;
      this.price = price;
      this.vipPrice = vipPrice;
      this.format = format;
      this.giftType= giftType;
      this.remark = remark;
      this.specialType = specialType;
    }
    
    /**
     * obj must not be null. The optional text fields pre_format, picUrl, warm_msg and the three
     * media urls become "" when null. name, format and remark are copied as they are, so they may
     * be null.
     */
    public GiftItem(s_gift_item obj){
        this.itemId = obj.item_id;
        this.name = obj.name;
        this.price = obj.price;
        this.vipPrice = obj.vip_price;
        this.format = obj.format;
        this.giftType= obj.item_type;
        this.remark = obj.remark;
        this.specialType = obj.special_type;
        this.preFormat= obj.pre_format==null?"":obj.pre_format;
        this.picUrl = obj.picUrl==null?"":obj.picUrl;
        this.warmMsg = obj.warm_msg==null?"":obj.warm_msg;
        this.audioUrl = obj.url_audio==null?"":obj.url_audio;
        this.videoUrl = obj.url_video==null?"":obj.url_video;
        this.videoThumbnailUrl = obj.url_video_thumbnail==null?"":obj.url_video_thumbnail;
    }
    
    /**
     * Restores only id, name, picUrl, remark and giftType; other fields keep their defaults. The
     * id prefix before "_" is parsed as a long, so a non-numeric prefix or a value beyond the long
     * range throws NumberFormatException.
     */
    public GiftItem(GiftItemCacheData cache){
    	if(cache != null){
    		this.itemId = Long.parseLong(cache.id.split("_")[0]);
    		this.name = cache.name;
    		this.picUrl = cache.picUrl;
    		this.remark = cache.remark;
    		this.giftType = cache.gift_type;
    	}
    }

    public static final Parcelable.Creator CREATOR = new GiftItemCreator();

    public int describeContents()
    {
      return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
      dest.writeLong(this.itemId);
      dest.writeString(this.name);
      dest.writeString(this.remark);
      dest.writeString(this.picUrl);
      dest.writeInt(this.giftType);
    }
    
    /**
     * The argument becomes the id suffix; QzoneGiftCacheManager passes its suffix here. For
     * example, itemId 1001 and 7 give id "1001_7". typeId, category and pagenum keep their
     * defaults, for the caller to set.
     */
    public GiftItemCacheData toCacheData(int uin){
        GiftItemCacheData cacheData = new GiftItemCacheData();
        cacheData.name = this.name;
        cacheData.id = String.valueOf(this.itemId) +"_"+ uin;
        cacheData.picUrl = this.picUrl;
        cacheData.remark = this.remark;
        cacheData.specialType = this.specialType;
        cacheData.gift_type = this.giftType;
        return cacheData;
    }
}
