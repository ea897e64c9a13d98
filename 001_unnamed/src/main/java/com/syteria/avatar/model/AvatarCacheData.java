/*
 * Maps one user's avatar decoration to a database row and back. DB_CREATOR supplies the column
 * layout and rebuilds an object from a cursor row; writeTo fills ContentValues for saving one. The
 * picture list is stored as a JCE-encoded blob under tag 0, so writeTo and createFromCursor must
 * keep using the same tag. The UNIQUE uin column is what holds the table to one row per user.
 */
package com.syteria.avatar.model;

import NS_MOBILE_CUSTOM.AvatarItemView;

import android.content.ContentValues;
import android.database.Cursor;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.syteria.component.cache.database.DbCacheData;

import java.util.ArrayList;

/**
 * Cache row of the avatar decoration a user wears on the cover (its id, its kind, and the pictures
 * it is made of, kept in the protocol's own encoding). One row per user.
 */
public class AvatarCacheData extends DbCacheData {
    public static final String UIN = "uin";
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String VIEWS = "views";

    public static final DbCacheData.DbCreator<AvatarCacheData> DB_CREATOR = new DbCacheData.DbCreator<AvatarCacheData>() {
        @Override
        public DbCacheData.Structure[] getStructure() {
            return new DbCacheData.Structure[]{
                new DbCacheData.Structure(UIN, "INTEGER UNIQUE"),
                new DbCacheData.Structure(ID, "TEXT"),
                new DbCacheData.Structure(TYPE, "INTEGER"),
                new DbCacheData.Structure(VIEWS, "BLOB")};
        }

        @Override
        public AvatarCacheData createFromCursor(Cursor cursor) {
            AvatarCacheData data = new AvatarCacheData();
            data.uin = cursor.getLong(cursor.getColumnIndex(UIN));
            data.strId = cursor.getString(cursor.getColumnIndex(ID));
            data.iType = cursor.getInt(cursor.getColumnIndex(TYPE));
            // A null blob skips decoding, so vecView stays the empty list from its field
            // initializer.
            byte[] bytes = cursor.getBlob(cursor.getColumnIndex(VIEWS));
            if (bytes != null) {
                // JCE reads a list by example: the template's single element gives the type each
                // decoded entry is read as, so the blob comes back as AvatarItemView objects.
                ArrayList<AvatarItemView> template = new ArrayList<AvatarItemView>();
                template.add(new AvatarItemView());
                Object views = new JceInputStream(bytes).read(template, 0, false);
                // Any other decoded value is ignored, leaving vecView empty rather than failing
                // the whole row.
                if (views instanceof ArrayList) {
                    data.vecView = (ArrayList) views;
                }
            }
            return data;
        }

        @Override
        public int getVersion() {
            return 1;
        }
    };

    public long uin;
    public String strId;
    /** The kind of decoration (375: a still picture, 376: an animated one). */
    public int iType;
    /** The decoration's pictures (AvatarItemView). */
    public ArrayList vecView = new ArrayList();

    public AvatarCacheData() {
    }

    @Override
    public void writeTo(ContentValues values) {
        values.put(UIN, Long.valueOf(this.uin));
        values.put(ID, this.strId);
        values.put(TYPE, Integer.valueOf(this.iType));
        JceOutputStream out = new JceOutputStream();
        // Tag 0 here must match the tag createFromCursor reads with.
        out.write(this.vecView, 0);
        values.put(VIEWS, out.toByteArray());
    }
}
