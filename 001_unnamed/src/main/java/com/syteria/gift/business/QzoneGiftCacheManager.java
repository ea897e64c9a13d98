/*
 * Caches gift types and their gift items in per-uin database tables and reads them back as
 * GiftItemType and GiftItem objects. Each of the two holders, one for type rows and one for item
 * rows, keeps the uin and cache service it was last opened for. Every read or write first locks
 * its holder and calls ensureCache, which reopens the service when needed. Row ids have the form
 * "<id>_<suffix>", so every query and delete filters with a LIKE on the suffix. saveTypes stores a
 * kept type's gifts before its type row, and getTypes rebuilds each type and fills its items
 * through getGifts.
 */
package com.syteria.gift.business;

import com.syteria.common.account.LoginData;
import com.syteria.component.cache.CacheManager;
import com.syteria.gift.business.model.GiftItem;
import com.syteria.gift.business.model.GiftItemCacheData;
import com.syteria.gift.business.model.GiftItemType;
import com.syteria.gift.business.model.GiftItemTypeCacheData;
import com.syteria.util.QZLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftTypeLoadTask;
import unnamed.GiftCacheHolder;

public class QzoneGiftCacheManager {
    
	private static final String COMMON_TYPE_KEY = "common_type";
	private static final String COMMON_LIST_KEY = "common_list";
	
	/**
	 * Within this class, the holder's uin and cacheService are read and reassigned only while this
	 * holder is locked.
	 */
	private final GiftCacheHolder typeCache = new GiftCacheHolder(COMMON_TYPE_KEY,GiftItemTypeCacheData.class);
	
	private final GiftCacheHolder giftCache = new GiftCacheHolder(COMMON_LIST_KEY,GiftItemCacheData.class);
	
	private static QzoneGiftCacheManager instance;
	
	/**
	 * A static bridge to the private countTypeItems; cut must not be null.
	 */
	public static int countTypes(QzoneGiftCacheManager cut, int suffix){
		return cut.countTypeItems(suffix);
	}
	
	private QzoneGiftCacheManager(){
    	
	}
	
	/**
	 * Reopens the cache service lazily. On first use, after the logged-in uin changes, or once the
	 * service is closed, it fetches a service for the current uin and the holder's table and
	 * reapplies the holder's cache option. A null holder is ignored. Every caller holds the
	 * holder's lock, because the check and the reassignments are not atomic on their own.
	 */
	private void ensureCache(GiftCacheHolder inCache){
		if(inCache != null){
			long newuin = LoginData.getInstance().getUin();
			if (newuin != inCache.uin || inCache.cacheService == null || inCache.cacheService.isClosed()){
				inCache.uin = newuin;
				inCache.cacheService = CacheManager.getDbCacheService().getCacheService(inCache.dataClass, newuin, inCache.tableName);
				inCache.cacheService.setCacheOption(inCache.cacheOption);
			}
		}
	}
	
	/**
	 * Lazily creates the single instance. The second null check, made inside the class lock, keeps
	 * two racing threads from both constructing one.
	 */
	public static QzoneGiftCacheManager getInstance(){
		if(instance == null){
			synchronized(QzoneGiftCacheManager.class){
				if(instance == null){
					instance = new QzoneGiftCacheManager();
				}
			}
		}
		return instance;
	}
    
    /**
     * For each kept type, its gifts are saved through saveGifts first, and then its cache row is
     * stamped with pagenum. All type rows for the suffix are then replaced in a single locked
     * delete-and-save. Nothing is written when no type matched, and a null list does nothing.
     */
    public void saveTypes(int pagenum, ArrayList types, int suffix){
        if(types != null){
            ArrayList cacheList = new ArrayList();
            int size = types.size();
            for (int i = 0; i < size; i++) {
                GiftItemType item = (GiftItemType)types.get(i);
                if(item.typeId == 570){ // only type 570 is cached
                 	saveGifts(item.items,pagenum,item.typeId,suffix);
                    GiftItemTypeCacheData cache = item.toCacheData(suffix);
                    cache.pagenum = pagenum;
                    cacheList.add(cache);
                }
            }
            if(cacheList.size() > 0){
                synchronized(typeCache){
                    ensureCache(typeCache);
                    // Ids have the form "<id>_<suffix>", so this LIKE pattern selects every row
                    // stored for this suffix. The "_" is escaped so it matches only a literal
                    // underscore.
                    typeCache.cacheService.deleteData("id like '%\\_"+suffix+"' ESCAPE '\\'");                
                    typeCache.cacheService.saveData(cacheList, 1);
                }
            }
        }
    }
    
    /**
     * Replaces the cached gifts of one type under one suffix. Each item becomes a row keyed
     * "<itemId>_<suffix>" with typeId and pagenum set. Rows matching both the suffix and type_id
     * are deleted before the new rows are saved. An empty list still deletes the old rows; a null
     * list does nothing.
     */
    public void saveGifts(List items, int pagenum,long typeId,int suffix){
        if(items != null){
            ArrayList cacheList = new ArrayList();
            for (GiftItem item:(List<GiftItem>)items) {
            	GiftItemCacheData cache = item.toCacheData(suffix);
                cache.typeId = String.valueOf(typeId);
                if(cache.typeId.equalsIgnoreCase("570")){
                	QZLog.debug("GiftCacheManager", "name="+item.name+",id="+item.itemId);
                }
                cache.pagenum = pagenum;
                cacheList.add(cache);
            }
            
            synchronized(giftCache){
                ensureCache(giftCache);
                giftCache.cacheService.deleteData("id like '%\\_"+suffix+"' ESCAPE '\\' AND type_id == "+typeId);
                giftCache.cacheService.saveData(cacheList, 1);
            }
        }
    }
    
    /**
     * Builds a selection from an optional pagenum (-1 means any page) and the suffix, then queries
     * every matching type row. Each row is rebuilt as a GiftItemType and given its gifts through
     * getGifts with the same pagenum and suffix. For example, pagenum 2 and suffix 7 give "pagenum
     * == 2 AND id LIKE '%\_7' ESCAPE '\'". The result is an empty list when nothing matches or the
     * query returns null.
     */
    public ArrayList getTypes(int pagenum,int suffix){
        ArrayList items = new ArrayList();
        StringBuilder sb = new StringBuilder();
        if(pagenum != -1){
        	sb.append(GiftItemTypeCacheData.PAGENUM).append(" == ").append(pagenum);
        	sb.append(" AND ");
        }
        sb.append(GiftItemTypeCacheData.ID).append(" LIKE '%\\_").append(suffix).append("' ESCAPE '\\'");            
        // While typeCache is locked, each getGifts call also locks giftCache, so here the two
        // locks nest in that order.
        synchronized(typeCache){
            ensureCache(typeCache);
            typeCache.cacheService.setSelection(sb.toString());
            ArrayList list = typeCache.cacheService.queryAll();
            if(list != null)
            {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    GiftItemTypeCacheData cache = (GiftItemTypeCacheData)list.get(i);
                    GiftItemType type = new GiftItemType(cache);                    
                    type.items = getGifts(pagenum,type.typeId,type.category,suffix);
                    items.add(type);
                }
            }
            return items;
        }
    }
    
    /**
     * Queries the cached gifts of one type and suffix, optionally limited to one page (-1 means
     * any page). Each row is rebuilt as a GiftItem, which restores only some fields. The result is
     * an empty list when nothing matches.
     */
    public ArrayList getGifts(int pagenum, int typeId, int category,int suffix){
        ArrayList items = new ArrayList();
        StringBuilder sb = new StringBuilder();
        if(pagenum != -1){
        	sb.append(GiftItemCacheData.PAGENUM).append(" == ").append(pagenum);
        	sb.append(" AND ");
        }
        // A category of 0 selects rows by type_id; any other value selects by category. For
        // example, pagenum -1, typeId 570, category 0 and suffix 7 give "type_id == 570 AND id
        // LIKE '%\_7' ESCAPE '\'".
        if(category == 0){
        	sb.append(GiftItemCacheData.TYPEID).append(" == ").append(typeId);
        }else{
        	sb.append(GiftItemCacheData.CATEGORY).append(" == ").append(category);
        }
        sb.append(" AND ");
        sb.append(GiftItemCacheData.ID).append(" LIKE '%\\_").append(suffix).append("' ESCAPE '\\'");
        synchronized(giftCache){
            ensureCache(giftCache);
            giftCache.cacheService.setSelection(sb.toString());
            ArrayList list = giftCache.cacheService.queryAll();
            if(list != null)
            {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    GiftItemCacheData cache = (GiftItemCacheData)list.get(i);
                    GiftItem item = new GiftItem(cache);
                    items.add(item);
                }
            }
            return items;
        }
    }
    
    /**
     * Sets the shared selection to the suffix filter alone, so the count covers type rows from
     * every page.
     */
    private int countTypeItems(int suffix){
    	StringBuilder sb = new StringBuilder();
    	sb.append(GiftItemTypeCacheData.ID).append(" LIKE '%\\_").append(suffix).append("' ESCAPE '\\'");
        synchronized(typeCache){
            ensureCache(typeCache);
            typeCache.cacheService.setSelection(sb.toString());
            return typeCache.cacheService.getCount();
        }
    }
    
    /**
     * Builds a GiftTypeLoadTask from this manager, pagenum and callback and executes it. This
     * method itself returns nothing, so results can reach the caller only through callback.
     */
    public void fetchTypes(final int pagenum, final int suffix,final QzoneGiftCacheManager.Callback callback){
        
        new GiftTypeLoadTask(this,pagenum,callback).execute(new Void[0]);
    }

    
    
    public static interface Callback{        
        public void onFetchTypes(List<GiftItemType> typeList);        
    public void onResult(Object result);
    }

}
