/*
 * Maps the cache rows of sign-in expressions to BusinessExpressionData objects: getStructures
 * gives the column layout, createFromCursor rebuilds one object from the current row, and
 * getVersion tags that layout.
 */
package unnamed;

import android.database.Cursor;

import com.syteria.component.cache.database.DbCacheData;
import com.syteria.signin.business.model.BusinessExpressionData;

/**
 * Table of the sign-in expressions: one TEXT column, "Expression", holding each expression.
 */
public final class ExpressionDataCreator implements DbCacheData.DbCreator {

    @Override
    public DbCacheData.Structure[] getStructures() {
        return new DbCacheData.Structure[] {
            new DbCacheData.Structure(BusinessExpressionData.EXPRESSION, BusinessExpressionData.TYPE_EXPRESSION)
        };
    }

    @Override
    public BusinessExpressionData createFromCursor(Cursor cursor) {
        BusinessExpressionData data = new BusinessExpressionData();
        // The cursor must hold the column named in getStructures, because getColumnIndex gives -1
        // when it is absent.
        data.expression = cursor.getString(cursor.getColumnIndex(BusinessExpressionData.EXPRESSION));
        return data;
    }

    @Override
    public int getVersion() {
        return 1;
    }
}
