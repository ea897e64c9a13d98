/*
 * A model for one gift type and its list of GiftItem objects. It can be built from a server
 * common_gift_type_item or from a cached GiftItemTypeCacheData row, and it can be turned into a
 * cache row keyed "<typeId>_<suffix>". A cached row holds no items, so callers fill items
 * separately, as QzoneGiftCacheManager.getTypes does.
 */
package com.syteria.gift.business.model;

import NS_MOBILE_TEMPLATE_GIFT.common_gift_type_item;
import NS_MOBILE_TEMPLATE_GIFT.s_gift_item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 接口返回的对象
*/
public class GiftItemType implements Parcelable{
    
    public int typeId;
    public String name="";
    public List items = new ArrayList();
    public int total;
    public int category ;
    
    public GiftItemType(){
       
    }
    
    /**
     * typeId is parsed from the part of id before the first "_", so "570_7" gives 570. A
     * non-numeric prefix throws NumberFormatException. items stays an empty list.
     */
    public GiftItemType(GiftItemTypeCacheData cacheData){
        if (cacheData != null) {
            this.typeId = Integer.parseInt(cacheData.id.split("_")[0]);
			this.name = cacheData.name;
			this.total = cacheData.total;
			this.category = cacheData.category;
        }
    }
    
    /**
     * category is not set here and stays 0.
     */
    public GiftItemType(common_gift_type_item obj){
    	this.typeId = obj.item_type_id;
    	this.name = obj.name;
    	this.items = buildItems(obj.common_gift_list);
    	this.total = obj.total;
    }
    
    /**
     * 构建items
     */
    private List buildItems(ArrayList items) {
		// A null server list is treated as empty. Items are appended to this.items, which already
		// holds the field's initial empty list, and that same list is returned.
		if(items == null)
			items = new ArrayList();
		Iterator it = items.iterator();
		while(it.hasNext())
			this.items.add(new GiftItem((s_gift_item)it.next()));
		return this.items;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		
	}

	/**
	 * For example, typeId 570 and 7 give id "570_7". pagenum is left for the caller to set.
	 */
	public GiftItemTypeCacheData toCacheData(int uin) {
        GiftItemTypeCacheData cacheData = new GiftItemTypeCacheData();
        cacheData.category = this.category;
        cacheData.name = this.name;
        cacheData.total = this.total;
        cacheData.id = String.valueOf(this.typeId) +"_"+ uin;
        return cacheData;
    }
}
