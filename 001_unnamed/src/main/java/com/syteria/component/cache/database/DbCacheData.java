package com.syteria.component.cache.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A row of a cache table of the plug-in's own cache component. It is the host's cache row
 * (cooperation.qzone.model.DbCacheData) as well, so one DbCacheManager keeps rows of either kind:
 * a row writes its columns into ContentValues (writeTo), and the table's creator, the class's
 * static DB_CREATOR field, names the columns, reads rows back from a cursor and gives the
 * table's version.
 *
 * The creators were written with differing method names for the same things; the interfaces
 * below take any of them: each name forwards to the next until one is implemented.
 */
public abstract class DbCacheData extends cooperation.qzone.model.DbCacheData {

    /** A column: its name and SQL type (e.g. "TEXT", "INTEGER UNIQUE", "BLOB"). */
    public static class Structure extends cooperation.qzone.model.DbCacheData.Structure {
        public Structure(String name, String type) {
            super(name, type);
        }
    }

    /** The table of any kind of object: its columns, how to read a row, its version. */
    public interface RawDbCreator<T> extends cooperation.qzone.model.DbCacheData.RawDbCreator<T> {

        // ---- columns: getStructures, getStructure, getColumns, structure

        @Override
        default cooperation.qzone.model.DbCacheData.Structure[] getStructures() {
            return getStructure();
        }

        default cooperation.qzone.model.DbCacheData.Structure[] getStructure() {
            return getColumns();
        }

        default cooperation.qzone.model.DbCacheData.Structure[] getColumns() {
            return structure();
        }

        /** The end of the chain: a creator that names no column makes a table of no data. */
        default cooperation.qzone.model.DbCacheData.Structure[] structure() {
            return new Structure[0];
        }

        // ---- reading a row: createFromCursor, buildFromCursor, fromCursor, parseCursor,
        // readRecord, createRecord

        @Override
        default T createFromCursor(Cursor cursor) {
            return buildFromCursor(cursor);
        }

        default T buildFromCursor(Cursor cursor) {
            return fromCursor(cursor);
        }

        default T fromCursor(Cursor cursor) {
            return parseCursor(cursor);
        }

        default T parseCursor(Cursor cursor) {
            return readRecord(cursor);
        }

        default T readRecord(Cursor cursor) {
            return createRecord(cursor);
        }

        /** The end of the chain: a creator that reads nothing cannot give rows back. */
        default T createRecord(Cursor cursor) {
            throw new UnsupportedOperationException(getClass().getName() + " reads no rows");
        }

        // ---- version: getVersion, version

        @Override
        default int getVersion() {
            return version();
        }

        /** The end of the chain: version 0. */
        default int version() {
            return 0;
        }

        // ---- order of reads: getSortOrder, getOrderBy, getSortColumn, getDefaultOrder, sortOrder

        @Override
        default String getSortOrder() {
            return getOrderBy();
        }

        default String getOrderBy() {
            return getSortColumn();
        }

        default String getSortColumn() {
            return getDefaultOrder();
        }

        default String getDefaultOrder() {
            return sortOrder();
        }

        /** The end of the chain: the table's own order. */
        default String sortOrder() {
            return null;
        }

        // ---- SQL run after the table is made: getIndexSql, getExtraSql, getExtra,
        // getCreateIndexSql, createIndexSql, getTableName, getTableSuffix, getDbName

        @Override
        default String getIndexSql() {
            return getExtraSql();
        }

        default String getExtraSql() {
            return getExtra();
        }

        default String getExtra() {
            return getCreateIndexSql();
        }

        default String getCreateIndexSql() {
            return createIndexSql();
        }

        default String createIndexSql() {
            return getTableName();
        }

        default String getTableName() {
            return getTableSuffix();
        }

        default String getTableSuffix() {
            return getDbName();
        }

        /** The end of the chain: no extra SQL. */
        default String getDbName() {
            return null;
        }

        /** Extra SQL run after the table of the given name is made; getIndexSql by default. */
        default String getCreateIndexSql(String table) {
            return getIndexSql();
        }

        /**
         * The query of a read of the table, for creators that read with their own SQL; null lets
         * the manager build it from selection, order and limit.
         */
        default String getQuerySql(String table, String selection, String orderBy, String limit) {
            return null;
        }

        /** Deletes the rows that match whereClause; the count. */
        default int delete(SQLiteDatabase db, String table, String whereClause) {
            return db.delete(table, whereClause, null);
        }
    }

    /** The table of a kind of cache row. */
    public interface DbCreator<T> extends RawDbCreator<T>, cooperation.qzone.model.DbCacheData.DbCreator<T> {
    }
}
