/*
 * Schema and row reader for simple user records: a unique long uin column and a nickname text
 * column at version 0 with no sort order. Each cursor row becomes a BusinessSimpleUserData built
 * from its uin and nickname.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.permissionsetting.business.BusinessSimpleUserData;

import mqq.app.MobileQQ;

public final class SimpleUserDataDbCreator implements DbCacheData.DbCreator {
    public SimpleUserDataDbCreator() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public DbCacheData.Structure[] getStructure() {
        return new DbCacheData.Structure[]{new DbCacheData.Structure("uin", "long unique"), new DbCacheData.Structure("nickname", "text")};
    }

    @Override
    public String getSortOrder() {
        return null;
    }

    @Override
    public BusinessSimpleUserData createFromCursor(Cursor c) {
        // The cursor must already be on a row; an SQL NULL uin reads as 0 and a NULL nickname as
        // null.
        long uin = c.getLong(c.getColumnIndex("uin"));
        return new BusinessSimpleUserData(uin, c.getString(c.getColumnIndex("nickname")));
    }
}
