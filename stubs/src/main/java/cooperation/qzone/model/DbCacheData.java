// Stand-in for the host messenger app's base of rows kept in the plug-in's cache database.
package cooperation.qzone.model;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A row of a cache table: the row writes its columns into ContentValues, and the table's creator
 * (DbCreator) names the columns, reads rows back from a cursor and gives the table's version.
 */
public abstract class DbCacheData {

    /** A column: its name and SQL type (e.g. "TEXT", "INTEGER UNIQUE"). */
    public static class Structure {
        private final String name;
        private final String type;

        public Structure(String name, String type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }

    /** The table of any kind of object: its columns, how to read a row, the version. */
    public interface RawDbCreator<T> {
        Structure[] getStructures();

        T createFromCursor(Cursor cursor);

        int getVersion();

        /** ORDER BY of reads; null for the table's order. */
        default String getSortOrder() {
            return null;
        }

        /** Extra SQL run after the table is made (e.g. an index); null for none. */
        default String getIndexSql() {
            return null;
        }
    }

    /** The table of a kind of cache row. */
    public interface DbCreator<T> extends RawDbCreator<T> {
    }

    public abstract void writeTo(ContentValues values);
}
