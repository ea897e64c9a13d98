/*
 * Caches the album templates the server offers as one row. writeTo encodes the whole vecItem list
 * in the protocol encoding under tag 0 into the items blob, next to the time the list was
 * received. createFromCursor decodes that blob with the same tag, using a one-element sample list
 * to tell the decoder which struct the elements are.
 */
package com.syteria.album.business.model;

import NS_MOBILE_MATERIAL.MaterialItem;

import android.content.ContentValues;
import android.database.Cursor;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.syteria.component.cache.database.DbCacheData;

import java.util.ArrayList;

/**
 * Cache row of the album templates the server offers (the materials of the album template
 * category): the list of templates, kept in the protocol's own encoding.
 */
public class MaterialCateCacheData extends DbCacheData {
    public static final String ITEMS = "items";
    public static final String UPDATE_TIME = "update_time";

    public static final DbCacheData.DbCreator<MaterialCateCacheData> DB_CREATOR = new DbCacheData.DbCreator<MaterialCateCacheData>() {
        @Override
        public cooperation.qzone.model.DbCacheData.Structure[] getStructure() {
            return new DbCacheData.Structure[]{
                new DbCacheData.Structure(ITEMS, "BLOB"),
                new DbCacheData.Structure(UPDATE_TIME, "INTEGER")};
        }

        @Override
        public MaterialCateCacheData createFromCursor(Cursor cursor) {
            MaterialCateCacheData data = new MaterialCateCacheData();
            data.updateTime = cursor.getLong(cursor.getColumnIndex(UPDATE_TIME));
            byte[] bytes = cursor.getBlob(cursor.getColumnIndex(ITEMS));
            if (bytes != null) {
                // The decoder learns the element type from the sample list, so it must hold one
                // MaterialItem; tag 0 matches the tag writeTo encodes under.
                ArrayList<MaterialItem> template = new ArrayList<MaterialItem>();
                template.add(new MaterialItem());
                Object items = new JceInputStream(bytes).read(template, 0, false);
                // Only a decoded list replaces the empty default, so vecItem stays non-null when
                // the blob decodes to anything else.
                if (items instanceof ArrayList) {
                    data.vecItem = (ArrayList<MaterialItem>) items;
                }
            }
            return data;
        }

        @Override
        public int getVersion() {
            return 1;
        }
    };

    public ArrayList<MaterialItem> vecItem = new ArrayList<MaterialItem>();
    /** When the list was received, in milliseconds. */
    public long updateTime;

    public MaterialCateCacheData() {
    }

    public MaterialCateCacheData(ArrayList<MaterialItem> items) {
        // A null list leaves the empty default in place, so writeTo always has a list to encode.
        if (items != null) {
            this.vecItem = items;
        }
        // The list is stamped with the time it is built, in milliseconds, and this is what the
        // update_time column stores.
        this.updateTime = System.currentTimeMillis();
    }

    @Override
    public void writeTo(ContentValues values) {
        JceOutputStream out = new JceOutputStream();
        out.write(this.vecItem, 0);
        values.put(ITEMS, out.toByteArray());
        values.put(UPDATE_TIME, Long.valueOf(this.updateTime));
    }
}
